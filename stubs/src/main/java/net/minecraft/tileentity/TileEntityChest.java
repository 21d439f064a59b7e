// Stand-in for Minecraft 1.7.10: a chest's 27 slots.
package net.minecraft.tileentity;

import java.util.List;

import net.minecraft.inventory.IInventory;
import net.minecraft.inventory.InventoryBasic;
import net.minecraft.item.ItemStack;

public class TileEntityChest extends TileEntity implements IInventory {

    private final InventoryBasic slots = new InventoryBasic(27);

    /**
     * This fill is the stub's own way of stocking the chest; Minecraft's chest reads its slots
     * from NBT.
     */
    @Override
    public void fill(List<ItemStack> stacks) {
        slots.fill(stacks);
    }

    @Override
    public int func_70302_i_() {
        return slots.func_70302_i_();
    }

    @Override
    public ItemStack func_70301_a(int slot) {
        return slots.func_70301_a(slot);
    }

    @Override
    public void setSlot(int slot, ItemStack stack) {
        slots.setSlot(slot, stack);
    }
}
