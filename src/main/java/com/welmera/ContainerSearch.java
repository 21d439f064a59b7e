/*
 * Finds containers near a player that hold items an ItemMatcher accepts, and tallies the matches.
 * find walks the loaded chunks overlapping the search radius and keeps tile entities whose centre
 * lies inside the radius sphere. Each of these goes to the tile-level count, which tries the
 * compat tile counters and otherwise reads an inventory slot by slot. Each stack then goes through
 * the stack-level count, which recurses into nested storage through compat stack counters or,
 * failing those, through the stack's NBT. checkCooldown keeps its own per-player timestamps and
 * does not depend on find.
 */
package com.welmera;

import com.welmera.compat.StorageCompat;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTBase;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.tileentity.TileEntityEnderChest;
import net.minecraft.util.MathHelper;
import net.minecraft.world.World;
import net.minecraft.world.chunk.Chunk;

/**
 * Scans a player's surroundings for containers holding a given item
 * and counts how many of each matching item they hold.
 */
public final class ContainerSearch {

    /**
     * Minimum gap, in milliseconds, between two accepted searches by the same player.
     */
    private static final long COOLDOWN_MS = 250;

    /**
     * Deepest stack nesting followed: top-level slots are depth 0, and stacks at depth 4 are still
     * counted but not opened.
     */
    private static final int MAX_NESTING = 4;

    /**
     * Bounds recursion through one stack's NBT tree, separately from stack nesting; tags more than
     * 8 steps below the root tag are ignored.
     */
    private static final int MAX_NBT_DEPTH = 8;
    /**
     * NBT type ids. NBT_NUMBER makes the typed key check accept any numeric tag type.
     */
    private static final int NBT_COMPOUND = 10;
    private static final int NBT_NUMBER = 99;

    /**
     * Last accepted search time per player; WeakHashMap holds its keys weakly, so an entry alone
     * does not keep a player object alive.
     */
    private static final Map<EntityPlayer, Long> lastSearch = new WeakHashMap<>();

    private ContainerSearch() {}

    /** Whether this player is allowed to start another search. */
    public static boolean checkCooldown(EntityPlayer player) {
        // Only accepted searches update the timestamp: after one accepted at 1000 ms, a try at
        // 1200 is refused (200 < 250), and one at 1250 is accepted; a player with no entry is
        // always accepted.
        long now = System.currentTimeMillis();
        Long last = lastSearch.get(player);
        if (last != null && now - last < COOLDOWN_MS) return false;
        lastSearch.put(player, now);
        return true;
    }

    /** Scans the chunks around the player and returns every matching container. */
    public static List<FoundContainer> find(EntityPlayer player, ItemMatcher matcher) {
        List<FoundContainer> result = new ArrayList<>();
        World world = player.field_70170_p;
        int px = MathHelper.func_76128_c(player.field_70165_t);
        int pz = MathHelper.func_76128_c(player.field_70161_v);
        int radius = ModConfig.searchRadius;
        // Squared distances are compared, so no square root is needed; a radius of 20 gives 400.
        double maxDistSq = radius * radius;

        // Shifting right by 4 turns block coordinates into chunk coordinates, rounding toward
        // negative infinity; px 100 with radius 20 covers chunks 5 to 7 (80>>4 to 120>>4).
        for (int cx = (px - radius) >> 4; cx <= (px + radius) >> 4; cx++) {
            for (int cz = (pz - radius) >> 4; cz <= (pz + radius) >> 4; cz++) {
                // Chunks for which the provider's func_73149_a is false are skipped rather than
                // fetched.
                if (!world.func_72863_F().func_73149_a(cx, cz)) continue;
                Chunk chunk = world.func_72964_e(cx, cz);
                for (Object o : chunk.field_150816_i.values()) {
                    TileEntity te = (TileEntity) o;
                    if (te.func_145837_r()) continue;
                    // Distance is measured from the block's centre, hence the 0.5 offsets, and
                    // trims the box of chunks down to a sphere.
                    double dx = te.field_145851_c + 0.5 - player.field_70165_t;
                    double dy = te.field_145848_d + 0.5 - player.field_70163_u;
                    double dz = te.field_145849_e + 0.5 - player.field_70161_v;
                    if (dx * dx + dy * dy + dz * dz > maxDistSq) continue;
                    // A fresh Tally per container keeps counts and kinds apart; only containers
                    // with at least one match are reported.
                    Tally tally = new Tally();
                    count(te, player, matcher, tally);
                    if (tally.count > 0L) result.add(new FoundContainer(te.field_145851_c, te.field_145848_d, te.field_145849_e, tally));
                }
            }
        }
        return result;
    }

    /**
     * The first compat counter that returns true has handled the tile entity, and the loop stops
     * there. Otherwise an IInventory is read slot by slot, and an ender chest is read through the
     * inventory obtained from the searching player via func_71005_bN.
     */
    private static void count(TileEntity te, EntityPlayer player, ItemMatcher matcher, Tally tally) {
        for (StorageCompat.TileCounter counter : StorageCompat.TILE_COUNTERS) {
            if (counter.count(te, matcher, tally)) return;
        }

        IInventory inv = null;
        if (te instanceof IInventory) {
            inv = (IInventory) te;
        } else if (te instanceof TileEntityEnderChest) {
            inv = player.func_71005_bN();
        }
        if (inv == null) return;

        for (int i = 0; i < inv.func_70302_i_(); i++) {
            count(inv.func_70301_a(i), matcher, tally, 0);
        }
    }

    /** How many of the searched item are inside this stack, counting nested storage items. */
    public static long count(ItemStack stack, ItemMatcher matcher) {
        // Starts at depth 0 with a private Tally and returns only its total.
        Tally tally = new Tally();
        count(stack, matcher, tally, 0);
        return tally.count;
    }

    /**
     * A matching stack is counted and, below MAX_NESTING, still opened, so a matching storage item
     * adds both itself and any matches inside it. A compat counter returning true replaces the NBT
     * walk, which passes depth + 1 so each embedded stack sits one level deeper. Null stacks, such
     * as empty slots, add nothing.
     */
    private static void count(ItemStack stack, ItemMatcher matcher, Tally tally, int depth) {
        if (stack == null) return;

        if (matcher.matches(stack)) tally.add(stack, stack.field_77994_a);
        if (depth >= MAX_NESTING) return;

        for (StorageCompat.StackCounter counter : StorageCompat.STACK_COUNTERS) {
            if (counter.count(stack, matcher, tally)) return;
        }
        if (stack.func_77942_o()) countNbt(stack.func_77978_p(), matcher, tally, depth + 1, 0);
    }

    /**
     * A compound with numeric id and Count tags is treated as a serialized stack: it is rebuilt
     * and counted at the current nesting depth, and its other tags are not walked. Other compounds
     * are walked key by key. Lists are walked only when their elements are compounds, since an
     * embedded stack is always a compound.
     */
    private static void countNbt(NBTBase tag, ItemMatcher matcher, Tally tally, int depth, int nbtDepth) {
        if (nbtDepth > MAX_NBT_DEPTH) return;
        if (tag instanceof NBTTagCompound) {
            NBTTagCompound compound = (NBTTagCompound) tag;
            if (compound.func_150297_b("id", NBT_NUMBER) && compound.func_150297_b("Count", NBT_NUMBER)) {
                count(ItemStack.func_77949_a(compound), matcher, tally, depth);
                return;
            }
            for (Object key : compound.func_150296_c()) {
                countNbt(compound.func_74781_a((String) key), matcher, tally, depth, nbtDepth + 1);
            }
        } else if (tag instanceof NBTTagList) {
            NBTTagList list = (NBTTagList) tag;
            if (list.func_150303_d() != NBT_COMPOUND) return;
            for (int i = 0; i < list.func_74745_c(); i++) {
                countNbt(list.func_150305_b(i), matcher, tally, depth, nbtDepth + 1);
            }
        }
    }
}
