// Stand-in for Applied Energistics 2's API: an item and an amount beyond a stack.
package appeng.api.storage.data;

import net.minecraft.item.Item;

public interface IAEItemStack {

    Item getItem();

    int getItemDamage();

    long getStackSize();
}
