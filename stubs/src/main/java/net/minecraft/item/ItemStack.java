// Stand-in for Minecraft 1.7.10: a stack of one item with a damage value and optional NBT.
package net.minecraft.item;

import net.minecraft.nbt.NBTTagCompound;

public final class ItemStack {

    /** stackSize */
    public int field_77994_a;
    private final Item item;
    private final int damage;
    private NBTTagCompound tag;

    public ItemStack(Item item, int size, int damage) {
        this.item = item;
        this.field_77994_a = size;
        this.damage = damage;
    }

    /** loadItemStackFromNBT: reads a stored-stack compound; an unknown id gives null. */
    public static ItemStack func_77949_a(NBTTagCompound compound) {
        Item item = Item.func_150899_d((int) compound.getLong("id"));
        if (item == null) return null;
        ItemStack stack = new ItemStack(item, (int) compound.getLong("Count"), (int) compound.getLong("Damage"));
        if (compound.func_150297_b("tag", 10)) stack.tag = (NBTTagCompound) compound.func_74781_a("tag");
        return stack;
    }

    /** getItem */
    public Item func_77973_b() {
        return item;
    }

    /** getItemDamage */
    public int func_77960_j() {
        return damage;
    }

    /** getHasSubtypes */
    public boolean func_77981_g() {
        return item != null && item.func_77614_k();
    }

    /** copy: the tag is shared, as nothing here changes a tag after it is built. */
    public ItemStack func_77946_l() {
        ItemStack copy = new ItemStack(item, field_77994_a, damage);
        copy.tag = tag;
        return copy;
    }

    /** hasTagCompound */
    public boolean func_77942_o() {
        return tag != null;
    }

    /** getTagCompound */
    public NBTTagCompound func_77978_p() {
        return tag;
    }

    public void setTag(NBTTagCompound tag) {
        this.tag = tag;
    }

    public String displayName() {
        return item.displayName(damage);
    }

    @Override
    public String toString() {
        return field_77994_a + "x" + item.name + ":" + damage;
    }
}
