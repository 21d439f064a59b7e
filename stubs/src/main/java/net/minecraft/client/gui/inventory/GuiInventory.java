// Stand-in for Minecraft 1.7.10: the player's own inventory screen, opened by the inventory key.
package net.minecraft.client.gui.inventory;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.Container;

public class GuiInventory extends GuiContainer {

    public GuiInventory(EntityPlayer player) {
        super(new Container(player));
    }
}
