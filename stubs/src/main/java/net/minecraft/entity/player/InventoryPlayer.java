// Stand-in for Minecraft 1.7.10: the player's 36 slots and the stack held on the mouse.
package net.minecraft.entity.player;

import net.minecraft.inventory.InventoryBasic;
import net.minecraft.item.ItemStack;

public class InventoryPlayer extends InventoryBasic {

    private ItemStack onMouse;

    public InventoryPlayer() {
        super(36);
    }

    /** getItemStack: the stack held on the mouse. */
    public ItemStack func_70445_o() {
        return onMouse;
    }

    public void setItemStack(ItemStack stack) {
        onMouse = stack;
    }
}
