// Stand-in for Minecraft 1.7.10: a 16×16 column of the world and its tile entities.
package net.minecraft.world.chunk;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.tileentity.TileEntity;

public class Chunk {

    /** chunkTileEntityMap, by packed position */
    public final Map<Long, TileEntity> field_150816_i = new HashMap<>();
    private final boolean empty;

    public Chunk(boolean empty) {
        this.empty = empty;
    }

    /** isEmpty: true for the stand-in of a chunk that is not loaded. */
    public boolean func_76621_g() {
        return empty;
    }
}
