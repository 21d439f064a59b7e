// Stand-in for the deep storage unit API: a block storing one item in any amount.
package powercrystals.minefactoryreloaded.api;

import net.minecraft.item.ItemStack;

public interface IDeepStorageUnit {

    /** The stored item, its stack size the whole amount; null when empty. */
    ItemStack getStoredItemType();
}
