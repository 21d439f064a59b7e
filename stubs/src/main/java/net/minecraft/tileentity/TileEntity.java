// Stand-in for Minecraft 1.7.10: the data of a block that holds more than its type.
package net.minecraft.tileentity;

import java.util.List;

import net.minecraft.item.ItemStack;

public class TileEntity {

    /** xCoord, yCoord, zCoord */
    public int field_145851_c, field_145848_d, field_145849_e;
    private boolean invalid;

    /** isInvalid: true once its block was removed. */
    public boolean func_145837_r() {
        return invalid;
    }

    public void invalidate() {
        invalid = true;
    }

    /** Takes what the world file lists for it; what holds nothing ignores them. */
    public void fill(List<ItemStack> stacks) {}
}
