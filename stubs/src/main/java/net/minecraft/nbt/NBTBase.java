// Stand-in for Minecraft 1.7.10: the base of the NBT tag types.
package net.minecraft.nbt;

public abstract class NBTBase {

    /** The tag's type id: 4 a number, 9 a list, 10 a compound. */
    public abstract int id();
}
