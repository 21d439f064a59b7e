// Stand-in for Minecraft 1.7.10: the one numeric NBT tag of this host.
package net.minecraft.nbt;

public class NBTTagLong extends NBTBase {

    public final long value;

    public NBTTagLong(long value) {
        this.value = value;
    }

    @Override
    public int id() {
        return 4;
    }
}
