// Stand-in for Storage Drawers' API: a block of drawers.
package com.jaquadro.minecraft.storagedrawers.api.storage;

public interface IDrawerGroup {

    int getDrawerCount();

    boolean isDrawerEnabled(int slot);

    IDrawer getDrawer(int slot);
}
