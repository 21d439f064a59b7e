// Stand-in for Minecraft 1.7.10: the creative inventory, on one of its tabs.
package net.minecraft.client.gui.inventory;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.Container;

public class GuiContainerCreative extends GuiContainer {

    /** selectedTabIndex: static, so the tab stays chosen between openings. */
    private static int field_147058_w;

    public GuiContainerCreative(EntityPlayer player, int tab) {
        super(new Container(player));
        field_147058_w = tab;
    }
}
