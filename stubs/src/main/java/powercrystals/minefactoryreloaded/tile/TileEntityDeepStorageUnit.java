// Stand-in for a deep storage unit's tile entity.
package powercrystals.minefactoryreloaded.tile;

import java.util.List;

import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;

import powercrystals.minefactoryreloaded.api.IDeepStorageUnit;

public class TileEntityDeepStorageUnit extends TileEntity implements IDeepStorageUnit {

    private ItemStack stored;

    @Override
    public void fill(List<ItemStack> stacks) {
        stored = stacks.isEmpty() ? null : stacks.get(0);
    }

    @Override
    public ItemStack getStoredItemType() {
        return stored == null ? null : stored.func_77946_l();
    }
}
