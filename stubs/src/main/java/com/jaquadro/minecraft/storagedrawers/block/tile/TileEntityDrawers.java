// Stand-in for Storage Drawers: the drawers block's tile entity.
package com.jaquadro.minecraft.storagedrawers.block.tile;

import com.jaquadro.minecraft.storagedrawers.api.storage.IDrawer;
import com.jaquadro.minecraft.storagedrawers.api.storage.IDrawerGroup;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;

public class TileEntityDrawers extends TileEntity implements IDrawerGroup {

    private final List<Drawer> drawers = new ArrayList<>();

    /** A drawer holding count of the item; a null item is an empty drawer. */
    public void addDrawer(ItemStack item, int count, boolean enabled) {
        drawers.add(new Drawer(item, count, enabled));
    }

    @Override
    public int getDrawerCount() {
        return drawers.size();
    }

    @Override
    public boolean isDrawerEnabled(int slot) {
        return drawers.get(slot).enabled;
    }

    @Override
    public IDrawer getDrawer(int slot) {
        return drawers.get(slot);
    }

    private static class Drawer implements IDrawer {
        final ItemStack prototype;
        final int count;
        final boolean enabled;

        Drawer(ItemStack item, int count, boolean enabled) {
            this.prototype = item == null ? null : new ItemStack(item.func_77973_b(), 1, item.func_77960_j());
            this.count = count;
            this.enabled = enabled;
        }

        @Override
        public boolean isEmpty() {
            return prototype == null || count == 0;
        }

        @Override
        public ItemStack getStoredItemPrototype() {
            return prototype;
        }

        @Override
        public int getStoredItemCount() {
            return count;
        }
    }
}
