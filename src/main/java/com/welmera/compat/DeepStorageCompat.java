/*
 * Counts the item held by a deep storage unit tile. The API interface and its getStoredItemType
 * method are looked up once by reflection in create. count returns false for tiles that are not
 * units, and also when the reflective call fails, so a failure looks like an unrecognized tile
 * rather than an empty one.
 */
package com.welmera.compat;

import com.welmera.ItemMatcher;
import com.welmera.Tally;

import java.lang.reflect.Method;

import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;

// Deep storage units are reached through the IDeepStorageUnit API by
// reflection, so the API stays optional.
final class DeepStorageCompat implements StorageCompat.TileCounter {

    private final Class<?> unitClass;
    private final Method getStoredItemType;

    private DeepStorageCompat(Class<?> unitClass, Method getStoredItemType) {
        this.unitClass = unitClass;
        this.getStoredItemType = getStoredItemType;
    }

    static DeepStorageCompat create() {
        try {
            Class<?> unitClass = Class.forName("powercrystals.minefactoryreloaded.api.IDeepStorageUnit");
            return new DeepStorageCompat(unitClass, unitClass.getMethod("getStoredItemType"));
        } catch (Exception e) {
            return null; // API absent or changed; deep storage counting stays off
        }
    }

    @Override
    public boolean count(TileEntity te, ItemMatcher matcher, Tally tally) {
        if (!unitClass.isInstance(te)) {
            return false;
        }
        try {
            // Re-read on each call, since a unit's contents change.
            ItemStack stored = (ItemStack) getStoredItemType.invoke(te);
            if (matcher.matches(stored)) {
                // The amount is taken from the returned stack itself rather than from a separate
                // call.
                tally.add(stored, stored.field_77994_a);
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
