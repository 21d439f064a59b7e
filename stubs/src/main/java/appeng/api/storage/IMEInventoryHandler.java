// Stand-in for Applied Energistics 2's API: the inventory inside a storage cell.
package appeng.api.storage;

import appeng.api.storage.data.IAEItemStack;
import appeng.api.storage.data.IItemList;

public interface IMEInventoryHandler {

    /** Adds what it holds to the list and returns the list. */
    IItemList<IAEItemStack> getAvailableItems(IItemList<IAEItemStack> out);
}
