// Stand-in for Minecraft 1.7.10: an NBT list whose elements share one type.
package net.minecraft.nbt;

import java.util.ArrayList;
import java.util.List;

public class NBTTagList extends NBTBase {

    private final List<NBTBase> tags = new ArrayList<>();

    public void add(NBTBase tag) {
        tags.add(tag);
    }

    /** getTagType: 0 while the list is empty. */
    public int func_150303_d() {
        return tags.isEmpty() ? 0 : tags.get(0).id();
    }

    /** tagCount */
    public int func_74745_c() {
        return tags.size();
    }

    /** getCompoundTagAt */
    public NBTTagCompound func_150305_b(int i) {
        NBTBase tag = tags.get(i);
        return tag instanceof NBTTagCompound ? (NBTTagCompound) tag : new NBTTagCompound();
    }

    @Override
    public int id() {
        return 9;
    }
}
