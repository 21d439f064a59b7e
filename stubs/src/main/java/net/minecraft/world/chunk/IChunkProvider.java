// Stand-in for Minecraft 1.7.10: tells which chunks are loaded.
package net.minecraft.world.chunk;

public interface IChunkProvider {

    /** chunkExists */
    boolean func_73149_a(int chunkX, int chunkZ);
}
