// Stand-in for Minecraft 1.7.10: the slots of a screen, laid out as vanilla lays them.
package net.minecraft.inventory;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.entity.player.EntityPlayer;

public class Container {

    /** inventorySlots */
    public final List<Slot> field_75151_b = new ArrayList<>();
    /** The panel's height: the rows of the inventories, then the player's 36 slots. */
    public final int height;

    /** The inventories' slots in rows of nine from the top, then the player's three rows and hotbar. */
    public Container(EntityPlayer player, IInventory... inventories) {
        int y = 18;
        for (IInventory inv : inventories) {
            for (int i = 0; i < inv.func_70302_i_(); i++) {
                field_75151_b.add(new Slot(inv, i, 8 + i % 9 * 18, y + i / 9 * 18));
            }
            y += (inv.func_70302_i_() + 8) / 9 * 18;
        }
        y += 13;
        for (int i = 9; i < 36; i++) field_75151_b.add(new Slot(player.field_71071_by, i, 8 + i % 9 * 18, y + (i / 9 - 1) * 18));
        for (int i = 0; i < 9; i++) field_75151_b.add(new Slot(player.field_71071_by, i, 8 + i * 18, y + 58));
        height = y + 82;
    }
}
