// Stand-in for JABBA: the barrel's tile entity; a barrel with nothing listed has no storage.
package mcp.mobius.betterbarrels.common.blocks;

import java.util.List;

import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;

public class TileEntityBarrel extends TileEntity {

    private IBarrelStorage storage;

    public IBarrelStorage getStorage() {
        return storage;
    }

    /** The first stack's size is the barrel's amount. */
    @Override
    public void fill(List<ItemStack> stacks) {
        if (stacks.isEmpty()) return;
        ItemStack stored = stacks.get(0);
        storage = new IBarrelStorage() {
            @Override
            public ItemStack getItem() {
                return new ItemStack(stored.func_77973_b(), 1, stored.func_77960_j());
            }

            @Override
            public int getAmount() {
                return stored.field_77994_a;
            }
        };
    }
}
