// Stand-in for Minecraft 1.7.10: the chest block, a little smaller than a full block.
package net.minecraft.block;

import net.minecraft.tileentity.TileEntityChest;

public class BlockChest extends Block {

    BlockChest(String name) {
        super(name, TileEntityChest::new, 0.0625, 0.875);
    }
}
