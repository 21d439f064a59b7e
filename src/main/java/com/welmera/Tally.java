package com.welmera;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;

/** Running count of the searched item found inside one container, plus the variants it came in. */
public final class Tally {

    /** Bounds how many variants are recorded; the count keeps growing past it. */
    public static final int MAX_KINDS = 16;

    /**
     * A long, so sums over many stacks do not overflow. FoundContainer clamps it to an int.
     */
    public long count;

    /** {rawId, damage} per variant. */
    public final List<int[]> kinds = new ArrayList<>();

    public void add(ItemStack stack, long amount) {
        if (stack == null) return;
        add(stack.func_77973_b(), stack.func_77960_j(), amount);
    }

    public void add(Item item, int damage, long amount) {
        // Amounts of zero or less change nothing.
        if (item == null || amount <= 0) return;
        count += amount;
        // The count above keeps growing after the kinds list is full.
        if (kinds.size() >= MAX_KINDS) return;

        int id = Item.func_150891_b(item);
        // Items without subtypes are recorded with damage 0, so differently damaged tools form a
        // single kind.
        int kindDamage = item.func_77614_k() ? damage : 0;
        for (int[] kind : kinds) {
            if (kind[0] == id && kind[1] == kindDamage) return;
        }
        kinds.add(new int[] { id, kindDamage });
    }
}
