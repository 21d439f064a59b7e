// Stand-in for Applied Energistics 2's API: the storage cell registry and item lists.
package appeng.api;

import appeng.api.storage.ICellRegistry;
import appeng.api.storage.IMEInventoryHandler;
import appeng.api.storage.StorageChannel;
import appeng.api.storage.data.IAEItemStack;
import appeng.api.storage.data.IItemList;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;

/**
 * One object serves as the API, its registries and its storage helper. A cell keeps its entries under
 * "Cell" as {id, Damage, Amount} compounds, which only the cell registry reads.
 */
public class AEApi implements ICellRegistry {

    private static final AEApi INSTANCE = new AEApi();

    public static AEApi instance() {
        return INSTANCE;
    }

    public AEApi registries() {
        return this;
    }

    public AEApi storage() {
        return this;
    }

    public ICellRegistry cell() {
        return this;
    }

    /** A cell's tag holding these stacks, their sizes as the amounts. */
    public static NBTTagCompound cellTag(List<ItemStack> stacks) {
        NBTTagList list = new NBTTagList();
        for (ItemStack stack : stacks) {
            NBTTagCompound entry = new NBTTagCompound();
            entry.setLong("id", stack.func_77973_b().id);
            entry.setLong("Damage", stack.func_77960_j());
            entry.setLong("Amount", stack.field_77994_a);
            list.add(entry);
        }
        NBTTagCompound tag = new NBTTagCompound();
        tag.setTag("Cell", list);
        return tag;
    }

    public IItemList<IAEItemStack> createItemList() {
        List<IAEItemStack> entries = new ArrayList<>();
        return new IItemList<IAEItemStack>() {
            @Override
            public void add(IAEItemStack entry) {
                // Each add appends, so two entries of the same item stay separate here; AE2's item
                // list merges an added stack into an equal one it already holds.
                entries.add(entry);
            }

            @Override
            public Iterator<IAEItemStack> iterator() {
                return entries.iterator();
            }
        };
    }

    @Override
    public boolean isCellHandled(ItemStack stack) {
        return stack != null && stack.func_77973_b().name.equals("ae2:cell");
    }

    @Override
    public IMEInventoryHandler getCellInventory(ItemStack stack, Object host, StorageChannel channel) {
        // The host argument is ignored here, whereas AE2 uses it to report changes to the cell's
        // owner for saving.
        if (channel != StorageChannel.ITEMS || !stack.func_77942_o()) return null;
        NBTTagList list = (NBTTagList) stack.func_77978_p().func_74781_a("Cell");
        return out -> {
            for (int i = 0; i < list.func_74745_c(); i++) {
                NBTTagCompound e = list.func_150305_b(i);
                Item item = Item.func_150899_d((int) e.getLong("id"));
                int damage = (int) e.getLong("Damage");
                long amount = e.getLong("Amount");
                out.add(new IAEItemStack() {
                    @Override
                    public Item getItem() {
                        return item;
                    }

                    @Override
                    public int getItemDamage() {
                        return damage;
                    }

                    @Override
                    public long getStackSize() {
                        return amount;
                    }
                });
            }
            return out;
        };
    }
}
