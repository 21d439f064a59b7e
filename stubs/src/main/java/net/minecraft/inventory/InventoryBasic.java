// Stand-in for Minecraft 1.7.10: an inventory of a fixed number of slots.
package net.minecraft.inventory;

import java.util.List;

import net.minecraft.item.ItemStack;

public class InventoryBasic implements IInventory {

    private final ItemStack[] slots;

    public InventoryBasic(int size) {
        slots = new ItemStack[size];
    }

    /** Puts the stacks into the first slots, in order. */
    public void fill(List<ItemStack> stacks) {
        for (int i = 0; i < stacks.size() && i < slots.length; i++) slots[i] = stacks.get(i);
    }

    @Override
    public int func_70302_i_() {
        return slots.length;
    }

    @Override
    public ItemStack func_70301_a(int slot) {
        return slots[slot];
    }

    @Override
    public void setSlot(int slot, ItemStack stack) {
        slots[slot] = stack;
    }
}
