// Stand-in for Minecraft 1.7.10: the world, read from a world file; one world serves client and server.
package net.minecraft.world;

import appeng.api.AEApi;

import com.jaquadro.minecraft.storagedrawers.block.tile.TileEntityDrawers;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.block.Block;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.chunk.Chunk;
import net.minecraft.world.chunk.IChunkProvider;

/**
 * World file: one entry a line, {@code #} starts a comment. Items are {@code name[:damage]*count};
 * {@code {...}} holds what a storage item holds. In a drawers entry {@code -} is an empty drawer and a
 * leading {@code !} a disabled one.
 */
public class World {

    private static final Chunk NOT_LOADED = new Chunk(true);

    private final Map<Long, Block> blocks = new HashMap<>();
    private final Map<Long, Integer> metas = new HashMap<>();
    private final Map<Long, Chunk> chunks = new HashMap<>();
    /** Where the player's feet start. */
    public double spawnX, spawnY = 64, spawnZ;
    public final List<ItemStack> inventory = new ArrayList<>();
    public final List<ItemStack> ender = new ArrayList<>();

    private static long pos(int x, int y, int z) {
        return ((long) x & 0x3FFFFFF) << 38 | ((long) z & 0x3FFFFFF) << 12 | (y & 0xFFF);
    }

    private static long chunkKey(int cx, int cz) {
        return (long) cx << 32 | (cz & 0xFFFFFFFFL);
    }

    /** getChunkProvider: only chunks something was put in are loaded. */
    public IChunkProvider func_72863_F() {
        // This answers chunkExists only; Minecraft's provider also loads and supplies chunks.
        return (cx, cz) -> chunks.containsKey(chunkKey(cx, cz));
    }

    /** getChunkFromChunkCoords */
    public Chunk func_72964_e(int cx, int cz) {
        // A chunk that was never set gives one shared empty chunk; Minecraft asks its chunk
        // provider instead, which may load or generate it.
        return chunks.getOrDefault(chunkKey(cx, cz), NOT_LOADED);
    }

    /** getChunkFromBlockCoords */
    public Chunk func_72938_d(int x, int z) {
        return func_72964_e(x >> 4, z >> 4);
    }

    /** getBlock */
    public Block func_147439_a(int x, int y, int z) {
        // There is no height or border check; Minecraft gives air outside heights 0 to 255.
        return blocks.getOrDefault(pos(x, y, z), Block.AIR);
    }

    public int meta(int x, int y, int z) {
        return metas.getOrDefault(pos(x, y, z), 0);
    }

    /** getTileEntity */
    public TileEntity func_147438_o(int x, int y, int z) {
        // There is no height check and no tile entity is created on demand, unlike Minecraft's
        // getTileEntity.
        return func_72938_d(x, z).field_150816_i.get(pos(x, y, z));
    }

    /** Puts the block there, with a new tile entity if the block keeps one, and returns that. */
    public TileEntity setBlock(int x, int y, int z, Block block, int meta) {
        // Nothing here updates neighbours, light or clients, unlike Minecraft's setBlock, which
        // also returns a boolean rather than the tile entity.
        breakBlock(x, y, z);
        blocks.put(pos(x, y, z), block);
        metas.put(pos(x, y, z), meta);
        Chunk chunk = chunks.computeIfAbsent(chunkKey(x >> 4, z >> 4), k -> new Chunk(false));
        TileEntity te = block.createTile();
        if (te != null) {
            te.field_145851_c = x;
            te.field_145848_d = y;
            te.field_145849_e = z;
            chunk.field_150816_i.put(pos(x, y, z), te);
        }
        return te;
    }

    public void breakBlock(int x, int y, int z) {
        // Nothing is dropped and no break effect plays, unlike Minecraft's breakBlock.
        blocks.remove(pos(x, y, z));
        metas.remove(pos(x, y, z));
        TileEntity te = func_72938_d(x, z).field_150816_i.remove(pos(x, y, z));
        if (te != null) te.invalidate();
    }

    public static World load(File file) throws IOException {
        World world = new World();
        int n = 0;
        for (String line : Files.readAllLines(file.toPath())) {
            n++;
            List<String> t = split(line.replaceAll("#.*", ""));
            if (t.isEmpty()) continue;
            try {
                world.entry(t);
            } catch (RuntimeException e) {
                throw new IllegalArgumentException(file + ":" + n + ": " + e.getMessage(), e);
            }
        }
        return world;
    }

    private void entry(List<String> t) {
        String kind = t.get(0);
        if (kind.equals("ender") || kind.equals("inventory")) {
            (kind.equals("ender") ? ender : inventory).addAll(stacks(t.subList(1, t.size())));
            return;
        }
        int x = Integer.parseInt(t.get(1)), y = Integer.parseInt(t.get(2)), z = Integer.parseInt(t.get(3));
        List<String> rest = t.subList(4, t.size());
        switch (kind) {
            case "player":
                spawnX = x + 0.5;
                spawnY = y;
                spawnZ = z + 0.5;
                return;
            case "block":
                ItemStack b = stack(rest.get(0));
                setBlock(x, y, z, Block.byName(b.func_77973_b().name), b.func_77960_j());
                return;
            case "drawers":
                TileEntityDrawers drawers = (TileEntityDrawers) setBlock(x, y, z, Block.byName("StorageDrawers:drawers"), 0);
                for (String s : rest) {
                    ItemStack stack = s.equals("-") ? null : stack(s.replace("!", ""));
                    drawers.addDrawer(stack, stack == null ? 0 : stack.field_77994_a, !s.startsWith("!"));
                }
                return;
            default:
                String name = kind.equals("barrel") ? "JABBA:barrel" : kind.equals("dsu") ? "MineFactoryReloaded:dsu"
                        : kind.equals("enderchest") ? "minecraft:ender_chest" : kind.equals("chest") ? "minecraft:chest" : null;
                if (name == null) throw new IllegalArgumentException("unknown entry " + kind);
                setBlock(x, y, z, Block.byName(name), 0).fill(stacks(rest));
        }
    }

    private static List<ItemStack> stacks(List<String> specs) {
        List<ItemStack> out = new ArrayList<>();
        for (String s : specs) out.add(stack(s));
        return out;
    }

    /** Parses {@code name[:damage][{...}][*count]}. */
    public static ItemStack stack(String spec) {
        String s = spec;
        int count = 1;
        int star = s.lastIndexOf('*');
        if (star > s.lastIndexOf('}')) {
            count = Integer.parseInt(s.substring(star + 1));
            s = s.substring(0, star);
        }
        List<ItemStack> inner = null;
        if (s.indexOf('{') >= 0) {
            inner = stacks(split(s.substring(s.indexOf('{') + 1, s.lastIndexOf('}'))));
            s = s.substring(0, s.indexOf('{'));
        }
        int damage = 0;
        if (s.matches(".*:\\d+")) {
            damage = Integer.parseInt(s.substring(s.lastIndexOf(':') + 1));
            s = s.substring(0, s.lastIndexOf(':'));
        }
        Item item = Item.byName(s);
        if (item == null) throw new IllegalArgumentException("unknown item " + s);
        ItemStack stack = new ItemStack(item, count, damage);
        if (inner != null) stack.setTag(s.equals("ae2:cell") ? AEApi.cellTag(inner) : storedStacks(inner));
        return stack;
    }

    /** A storage item's contents: a list of stored-stack compounds (id, Count, Damage, tag). */
    private static NBTTagCompound storedStacks(List<ItemStack> stacks) {
        NBTTagList list = new NBTTagList();
        for (ItemStack stack : stacks) {
            NBTTagCompound c = new NBTTagCompound();
            c.setLong("id", stack.func_77973_b().id);
            c.setLong("Count", stack.field_77994_a);
            c.setLong("Damage", stack.func_77960_j());
            if (stack.func_77942_o()) c.setTag("tag", stack.func_77978_p());
            list.add(c);
        }
        NBTTagCompound tag = new NBTTagCompound();
        tag.setTag("Items", list);
        return tag;
    }

    /** Splits at white space and commas outside braces. */
    private static List<String> split(String s) {
        List<String> out = new ArrayList<>();
        StringBuilder cur = new StringBuilder();
        int depth = 0;
        for (char c : (s + " ").toCharArray()) {
            if ((Character.isWhitespace(c) || c == ',') && depth == 0) {
                if (cur.length() > 0) out.add(cur.toString());
                cur.setLength(0);
            } else {
                depth += c == '{' ? 1 : c == '}' ? -1 : 0;
                cur.append(c);
            }
        }
        return out;
    }
}
