// Stand-in for Storage Drawers' API: one drawer, which holds one item in any amount.
package com.jaquadro.minecraft.storagedrawers.api.storage;

import net.minecraft.item.ItemStack;

public interface IDrawer {

    boolean isEmpty();

    /** The stored item; its stack size says nothing of the amount. */
    ItemStack getStoredItemPrototype();

    int getStoredItemCount();
}
