// Stand-in for Minecraft 1.7.10: the block types, each with plain bounds and its item.
package net.minecraft.block;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

import com.jaquadro.minecraft.storagedrawers.block.tile.TileEntityDrawers;

import mcp.mobius.betterbarrels.common.blocks.TileEntityBarrel;

import net.minecraft.block.material.Material;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.tileentity.TileEntityEnderChest;
import net.minecraft.util.AxisAlignedBB;
import net.minecraft.util.MovingObjectPosition;
import net.minecraft.world.World;

import powercrystals.minefactoryreloaded.tile.TileEntityDeepStorageUnit;

public class Block {

    private static final Map<String, Block> BY_NAME = new HashMap<>();

    public static final Block AIR = new Block("minecraft:air", null, 0, 0);

    static {
        for (String name : new String[] { "minecraft:stone", "minecraft:cobblestone", "minecraft:wool",
                "minecraft:anvil" }) {
            new Block(name, null, 0, 1);
        }
        new BlockChest("minecraft:chest");
        new Block("minecraft:ender_chest", TileEntityEnderChest::new, 0.0625, 0.875);
        new Block("StorageDrawers:drawers", TileEntityDrawers::new, 0, 1);
        new Block("JABBA:barrel", TileEntityBarrel::new, 0, 1);
        new Block("MineFactoryReloaded:dsu", TileEntityDeepStorageUnit::new, 0, 1);
    }

    public final String name;
    private final Supplier<TileEntity> tile;
    /** Inset of the sides and height of the top, in blocks. */
    private final double inset, top;

    Block(String name, Supplier<TileEntity> tile, double inset, double top) {
        this.name = name;
        this.tile = tile;
        this.inset = inset;
        this.top = top;
        BY_NAME.put(name, this);
    }

    public static Block byName(String name) {
        return BY_NAME.get(name);
    }

    /** A new tile entity for this block, or null when it keeps none. */
    public TileEntity createTile() {
        return tile == null ? null : tile.get();
    }

    /** getMaterial */
    public Material func_149688_o() {
        return this == AIR ? Material.field_151579_a : Material.SOLID;
    }

    public boolean isAir(World world, int x, int y, int z) {
        return this == AIR;
    }

    /**
     * setBlockBoundsBasedOnState: the bounds here are the same at every position, so there is
     * nothing to refresh.
     */
    public void func_149719_a(World world, int x, int y, int z) {}

    /** getSelectedBoundingBoxFromPool: the block's bounds at that position. */
    public AxisAlignedBB func_149633_g(World world, int x, int y, int z) {
        return new AxisAlignedBB(x + inset, y, z + inset, x + 1 - inset, y + top, z + 1 - inset);
    }

    /** The block's item; blocks with subtypes keep their metadata as the damage. */
    public ItemStack getPickBlock(MovingObjectPosition target, World world, int x, int y, int z,
            EntityPlayer player) {
        Item item = Item.byName(name);
        if (item == null) return null;
        return new ItemStack(item, 1, item.func_77614_k() ? world.meta(x, y, z) : 0);
    }
}
