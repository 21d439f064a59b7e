// Stand-in for NotEnoughItems: the item panel's list, every registered item and each subtype.
package codechicken.nei;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;

public class ItemList {

    public static final List<ItemStack> items = new ArrayList<>();

    /** Lists the registry as it is now, once every mod has registered its items. */
    public static void build() {
        items.clear();
        for (Item item : Item.all()) {
            for (int damage = 0; damage < item.subtypes; damage++) items.add(new ItemStack(item, 1, damage));
        }
    }
}
