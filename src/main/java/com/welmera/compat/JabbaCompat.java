/*
 * Counts the stack held in a Jabba barrel through reflection. create resolves the barrel class,
 * its getStorage method, and the storage's getItem and getAmount methods, returning null when any
 * of them is missing. count claims only barrel tiles and then reads the storage, item and amount
 * in that order.
 */
package com.welmera.compat;

import com.welmera.ItemMatcher;
import com.welmera.Tally;

import java.lang.reflect.Method;

import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;

// Reached through reflection so Jabba stays optional; see DeepStorageCompat.
final class JabbaCompat implements StorageCompat.TileCounter {

    private final Class<?> barrelClass;
    private final Method getStorage;
    private final Method getItem;
    private final Method getAmount;

    private JabbaCompat(Class<?> barrelClass, Method getStorage, Method getItem, Method getAmount) {
        this.barrelClass = barrelClass;
        this.getStorage = getStorage;
        this.getItem = getItem;
        this.getAmount = getAmount;
    }

    static JabbaCompat create() {
        try {
            Class<?> barrel = Class.forName("mcp.mobius.betterbarrels.common.blocks.TileEntityBarrel");
            Class<?> storage = Class.forName("mcp.mobius.betterbarrels.common.blocks.IBarrelStorage");
            // All lookups must succeed; one missing method makes the whole adapter null, and init
            // then skips registering it.
            return new JabbaCompat(barrel, barrel.getMethod("getStorage"), storage.getMethod("getItem"),
                    storage.getMethod("getAmount"));
        } catch (Exception e) {
            return null; // jabba absent or changed; barrel support just turns off
        }
    }

    @Override
    public boolean count(TileEntity te, ItemMatcher matcher, Tally tally) {
        if (!barrelClass.isInstance(te)) {
            return false;
        }
        try {
            // Fetched on each call, since a barrel's storage can change.
            Object storage = getStorage.invoke(te);
            if (storage == null) {
                return true; // barrel without storage
            }
            ItemStack stored = (ItemStack) getItem.invoke(storage);
            if (matcher.matches(stored)) {
                // getAmount is invoked only after a match, and its result is cast to Integer; any
                // other return type throws, and the catch turns that into false.
                tally.add(stored, ((Integer) getAmount.invoke(storage)).intValue());
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
