// Stand-in for Minecraft 1.7.10: an NBT compound of named tags.
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class NBTTagCompound extends NBTBase {

    /** The type that func_150297_b reads as "any number". */
    private static final int ANY_NUMBER = 99;

    private final Map<String, NBTBase> tags = new LinkedHashMap<>();

    public void setTag(String key, NBTBase tag) {
        tags.put(key, tag);
    }

    public void setLong(String key, long value) {
        tags.put(key, new NBTTagLong(value));
    }

    /** The number under key, 0 when there is none. */
    public long getLong(String key) {
        NBTBase tag = tags.get(key);
        return tag instanceof NBTTagLong ? ((NBTTagLong) tag).value : 0;
    }

    /** hasKey(key, type) */
    public boolean func_150297_b(String key, int type) {
        NBTBase tag = tags.get(key);
        return tag != null && (tag.id() == type || type == ANY_NUMBER && tag instanceof NBTTagLong);
    }

    /** keySet */
    public Set<String> func_150296_c() {
        return tags.keySet();
    }

    /** getTag */
    public NBTBase func_74781_a(String key) {
        return tags.get(key);
    }

    @Override
    public int id() {
        return 10;
    }
}
