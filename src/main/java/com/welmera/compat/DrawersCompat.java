/*
 * Counts matching items in Storage Drawers tiles by walking the drawers of each IDrawerGroup. The
 * tile class is resolved by name once in the constructor; if that fails, count returns false for
 * every tile. A tile is claimed only when it is both an instance of that class and an
 * IDrawerGroup.
 */
package com.welmera.compat;

import com.welmera.ItemMatcher;
import com.welmera.Tally;
import com.jaquadro.minecraft.storagedrawers.api.storage.IDrawer;
import com.jaquadro.minecraft.storagedrawers.api.storage.IDrawerGroup;

import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;

// Registered by StorageCompat.init() only when Storage Drawers is loaded.
final class DrawersCompat implements StorageCompat.TileCounter {

    private final Class<?> drawersClass;

    DrawersCompat() {
        Class<?> clazz;
        try {
            clazz = Class.forName("com.jaquadro.minecraft.storagedrawers.block.tile.TileEntityDrawers");
        } catch (ClassNotFoundException e) {
            clazz = null; // shouldn't happen with the mod on the classpath
        }
        this.drawersClass = clazz;
    }

    @Override
    public boolean count(TileEntity te, ItemMatcher matcher, Tally tally) {
        if (drawersClass == null || !drawersClass.isInstance(te) || !(te instanceof IDrawerGroup)) {
            return false;
        }
        IDrawerGroup group = (IDrawerGroup) te;
        // Disabled, missing and empty drawers are skipped. Each remaining drawer whose prototype
        // matches adds its own stored count, so two drawers holding the same item both add to the
        // tally.
        for (int i = 0; i < group.getDrawerCount(); i++) {
            if (!group.isDrawerEnabled(i)) {
                continue;
            }
            IDrawer drawer = group.getDrawer(i);
            if (drawer == null || drawer.isEmpty()) {
                continue;
            }
            ItemStack stored = drawer.getStoredItemPrototype();
            if (matcher.matches(stored)) {
                tally.add(stored, drawer.getStoredItemCount());
            }
        }
        // True even with no matches, so the tile counts as recognized.
        return true;
    }
}
