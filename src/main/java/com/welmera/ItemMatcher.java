/*
 * Set of item ids, each with the damage values it accepts, used to test stacks and to carry a
 * search over the network. Entries map a raw item id to a set of damages, and size counts the
 * distinct id and damage pairs, capped at MAX_ENTRIES. A stack matches when its id is present and
 * the set holds either its damage or ANY_DAMAGE.
 */
package com.welmera;

import io.netty.buffer.ByteBuf;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;

public final class ItemMatcher {

    /** Bounds both the wire payload and the per stack matching cost. */
    public static final int MAX_ENTRIES = 2048;

    /** Any variant of an item: used when the searched item has no subtypes. */
    private static final int ANY_DAMAGE = -1;

    private final Map<Integer, Set<Integer>> entries = new HashMap<>();
    /**
     * Total number of pairs across all sets; write relies on it being the number of pairs it
     * emits.
     */
    private int size;

    public static ItemMatcher of(ItemStack stack) {
        ItemMatcher matcher = new ItemMatcher();
        matcher.add(stack);
        return matcher;
    }

    public boolean add(ItemStack stack) {
        // A null stack or item adds nothing but still reports success. Items for which
        // func_77981_g is false are stored as ANY_DAMAGE, so every damage of them matches.
        if (stack == null || stack.func_77973_b() == null) return true;
        return add(Item.func_150891_b(stack.func_77973_b()), stack.func_77981_g() ? stack.func_77960_j() : ANY_DAMAGE);
    }

    /**
     * Returns false only when the cap blocks a new pair; a pair already present returns true even
     * at the cap. At size 2048, a new damage for a known id is refused.
     */
    private boolean add(int id, int damage) {
        Set<Integer> damages = entries.get(id);
        if (damages == null) {
            if (size >= MAX_ENTRIES) return false;
            damages = new HashSet<>();
            entries.put(id, damages);
        } else if (damages.contains(damage)) {
            return true; // already present, not a failure
        } else if (size >= MAX_ENTRIES) {
            return false;
        }
        damages.add(damage);
        size++;
        return true;
    }

    public boolean isEmpty() {
        return size == 0;
    }

    public boolean matches(ItemStack stack) {
        return stack != null && matches(stack.func_77973_b(), stack.func_77960_j());
    }

    public boolean matches(Item item, int damage) {
        if (item == null) return false;
        Set<Integer> damages = entries.get(Item.func_150891_b(item));
        return damages != null && (damages.contains(ANY_DAMAGE) || damages.contains(damage));
    }

    public void write(ByteBuf buf) {
        // Writes the pair count, then each pair as two ints.
        buf.writeInt(size);
        for (Map.Entry<Integer, Set<Integer>> e : entries.entrySet()) {
            for (int damage : e.getValue()) {
                buf.writeInt(e.getKey());
                buf.writeInt(damage);
            }
        }
    }

    public static ItemMatcher read(ByteBuf buf) {
        ItemMatcher matcher = new ItemMatcher();
        // The declared count is capped at MAX_ENTRIES, and a negative count reads nothing.
        // Repeated pairs collapse, so size can end up below count.
        int count = Math.min(buf.readInt(), MAX_ENTRIES);
        for (int i = 0; i < count; i++) matcher.add(buf.readInt(), buf.readInt());
        return matcher;
    }
}
