/*
 * Checks, without starting the game, the byte layout of an ItemMatcher and a FoundContainer
 * written to Netty buffers, and the caps that each one keeps when built and when read back.
 */
package com.welmera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;

import org.junit.Test;

/** The bytes of a request and of a found container, and their limits. */
public class WireFormatTest {

    private static final Item WOOL = Item.byName("minecraft:wool");
    private static final Item PICKAXE = Item.byName("minecraft:iron_pickaxe");

    @Test
    public void aMatcherTravelsWithItsPairsAndHoldsAtMost2048() {
        ItemMatcher matcher = ItemMatcher.of(new ItemStack(PICKAXE, 1, 30));
        matcher.add(new ItemStack(WOOL, 1, 14));
        ByteBuf buf = Unpooled.buffer();
        matcher.write(buf);
        // The layout is an int count, then one int pair (item id, damage) per entry: 4 + 2 * 8 =
        // 20 bytes for these two entries.
        assertEquals(4 + 2 * 8, buf.readableBytes());
        ItemMatcher read = ItemMatcher.read(buf);
        // The pickaxe matches at damage 3 although it was added at 30, while wool must match its
        // exact damage.
        assertTrue(read.matches(PICKAXE, 3));
        assertTrue(read.matches(WOOL, 14));
        assertFalse(read.matches(WOOL, 13));

        ItemMatcher full = new ItemMatcher();
        Item many = Item.register("test:many", "Many", 3000, 0);
        for (int i = 0; i < ItemMatcher.MAX_ENTRIES; i++) assertTrue(full.add(new ItemStack(many, 1, i)));
        // Once the matcher is full, a pair it already holds is still accepted, and any new pair is
        // refused.
        assertTrue(full.add(new ItemStack(many, 1, 5)));
        assertFalse(full.add(new ItemStack(many, 1, ItemMatcher.MAX_ENTRIES)));
        assertFalse(full.add(new ItemStack(WOOL, 1, 0)));

        // a sender claiming more pairs is read as 2048 of them
        ByteBuf big = Unpooled.buffer().writeInt(5000);
        for (int i = 0; i < 5000; i++) big.writeInt(many.id).writeInt(i);
        ItemMatcher clamped = ItemMatcher.read(big);
        assertTrue(clamped.matches(many, ItemMatcher.MAX_ENTRIES - 1));
        assertFalse(clamped.matches(many, ItemMatcher.MAX_ENTRIES));
    }

    @Test
    public void aContainerClampsItsCountToAnIntAndListsAtMost16Kinds() {
        Tally tally = new Tally();
        for (int damage = 0; damage < 20; damage++) tally.add(WOOL, damage, 1);
        // Twenty single wool plus three billion more make a total above Integer.MAX_VALUE, which
        // the written count clamps to.
        tally.add(new ItemStack(WOOL, 1, 3), 3_000_000_000L);
        tally.add(PICKAXE, 9, 0); // nothing
        ByteBuf buf = Unpooled.buffer();
        new FoundContainer(1, 2, 3, tally).write(buf);
        // Three position ints, an int count and one kind-count byte make 17 bytes, then 8 bytes go
        // to each of the 16 kinds kept out of 20.
        assertEquals(17 + 16 * 8, buf.readableBytes());
        FoundContainer read = FoundContainer.read(buf);
        assertEquals(Integer.MAX_VALUE, read.count);
        assertEquals(16, read.kinds.size());
        assertEquals(3, read.z);

        // a sender claiming more kinds is read as 16 of them
        ByteBuf more = Unpooled.buffer().writeInt(0).writeInt(0).writeInt(0).writeInt(1).writeByte(40);
        for (int i = 0; i < 40; i++) more.writeInt(WOOL.id).writeInt(i);
        assertEquals(16, FoundContainer.read(more).kinds.size());
    }
}
