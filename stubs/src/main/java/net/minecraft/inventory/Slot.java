// Stand-in for Minecraft 1.7.10: one slot of an inventory, placed in a screen.
package net.minecraft.inventory;

import net.minecraft.item.ItemStack;

public class Slot {

    /** inventory */
    public final IInventory field_75224_c;
    public final int index;
    /** xDisplayPosition, yDisplayPosition: the corner of its 16 px square in the screen panel */
    public final int field_75223_e, field_75221_f;

    public Slot(IInventory inventory, int index, int x, int y) {
        this.field_75224_c = inventory;
        this.index = index;
        this.field_75223_e = x;
        this.field_75221_f = y;
    }

    /** getStack */
    public ItemStack func_75211_c() {
        return field_75224_c.func_70301_a(index);
    }

    /** getHasStack */
    public boolean func_75216_d() {
        return func_75211_c() != null;
    }
}
