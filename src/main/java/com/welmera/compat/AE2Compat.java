/*
 * Counts matching items inside Applied Energistics 2 storage cells. A stack the cell registry does
 * not handle returns false so other counters can try it. A handled cell adds each matching stored
 * item type with its stored size.
 */
package com.welmera.compat;

import appeng.api.AEApi;
import appeng.api.storage.ICellRegistry;
import appeng.api.storage.IMEInventoryHandler;
import appeng.api.storage.StorageChannel;
import appeng.api.storage.data.IAEItemStack;
import appeng.api.storage.data.IItemList;

import com.welmera.ItemMatcher;
import com.welmera.Tally;

import net.minecraft.item.ItemStack;

// Created only when Applied Energistics 2 is present; do not reference AE2
// classes from any always-loaded code path.
final class AE2Compat implements StorageCompat.StackCounter {

    @Override
    public boolean count(ItemStack stack, ItemMatcher matcher, Tally tally) {
        ICellRegistry cells = AEApi.instance().registries().cell();
        if (!cells.isCellHandled(stack)) {
            return false;
        }
        // A handled cell returns true even without a handler, so it counts as recognized with
        // nothing added.
        IMEInventoryHandler handler = cells.getCellInventory(stack, null, StorageChannel.ITEMS);
        if (handler == null) {
            return true; // recognized cell without a readable inventory
        }
        // The stored contents are gathered into a freshly created, empty item list.
        IItemList<IAEItemStack> items = handler
                .getAvailableItems(AEApi.instance().storage().createItemList());
        for (IAEItemStack item : items) {
            // Matching uses the item and damage value only.
            if (matcher.matches(item.getItem(), item.getItemDamage())) {
                tally.add(item.getItem(), item.getItemDamage(), item.getStackSize());
            }
        }
        return true;
    }
}
