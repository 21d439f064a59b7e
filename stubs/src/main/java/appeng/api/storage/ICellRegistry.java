// Stand-in for Applied Energistics 2's API: knows the storage cells and opens them.
package appeng.api.storage;

import net.minecraft.item.ItemStack;

public interface ICellRegistry {

    boolean isCellHandled(ItemStack stack);

    /** The cell's inventory for that channel, or null when it holds nothing of the kind. */
    IMEInventoryHandler getCellInventory(ItemStack stack, Object host, StorageChannel channel);
}
