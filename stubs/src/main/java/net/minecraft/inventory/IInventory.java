// Stand-in for Minecraft 1.7.10: something with numbered slots.
package net.minecraft.inventory;

import net.minecraft.item.ItemStack;

public interface IInventory {

    /** getSizeInventory */
    int func_70302_i_();

    /** getStackInSlot */
    ItemStack func_70301_a(int slot);

    void setSlot(int slot, ItemStack stack);
}
