// Stand-in for Minecraft 1.7.10: the anvil screen, two inputs and the result.
package net.minecraft.client.gui;

import net.minecraft.client.gui.inventory.GuiContainer;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.InventoryBasic;

public class GuiRepair extends GuiContainer {

    public GuiRepair(EntityPlayer player) {
        super(new Container(player, new InventoryBasic(3)));
    }
}
