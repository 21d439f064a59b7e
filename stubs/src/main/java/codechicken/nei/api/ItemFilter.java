// Stand-in for NotEnoughItems' API: a filter over the item panel.
package codechicken.nei.api;

import net.minecraft.item.ItemStack;

public interface ItemFilter {

    boolean matches(ItemStack stack);
}
