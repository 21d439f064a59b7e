/*
 * Tests the find key over NotEnoughItems' item panel and Shift+Enter in its search field, each
 * with a chest open. Before each test, setup waits out the server cooldown and reopens the chest
 * at 3 64 0. Each check closes the screen and ticks so the reply can land, then reads the sound
 * list and the container highlighter. random.orb marks a hit, and note.bass marks a miss or a
 * filter that matches nothing.
 */
package com.welmera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import codechicken.nei.LayoutManager;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.item.Item;
import net.minecraft.util.ChatComponentTranslation;
import net.minecraft.util.EnumChatFormatting;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/** NotEnoughItems: the key over its item panel, and Shift+Enter in its search field. */
public class NEITest {

    private static Minecraft mc;

    @BeforeClass
    public static void start() throws Exception {
        // as another mod would register it: more subtypes than a search may hold
        Item.register("test:many", "Many Thing", 3000, 0);
        // Both chests hold some wool, so a wool filter highlights two containers, while the
        // diamonds lie in only one.
        mc = Host.client("player 0 64 0\nchest 3 64 0 minecraft:diamond*5 minecraft:wool:14*2 minecraft:wool:3*1\n"
                + "chest -3 64 0 minecraft:wool*4", "--mods", "NotEnoughItems");
        mc.runTick();
    }

    @Before
    public void openTheChest() throws Exception {
        Thread.sleep(300); // past the server's cooldown
        mc.command("open 3 64 0");
    }

    private static List<String> sounds() {
        return mc.func_147118_V().played;
    }

    /** Closes the screen before the reply comes, as the stand-in's mouse exists only with the window. */
    private static void closeAndTick() throws Exception {
        mc.command("close");
        mc.runTick();
    }

    private static int highlights() throws Exception {
        return Host.<List<?>>field(Host.field(FindMe.proxy, "containerHighlighter"), "highlights").size();
    }

    @Test
    public void theKeyOverThePanelSearchesUnlessTheSearchFieldHasFocus() throws Exception {
        int played = sounds().size();
        mc.command("nei search dia");
        mc.command("nei hover minecraft:diamond");
        mc.command("press y");
        // While the search field has focus, the key types y into it instead of searching, so no
        // sound follows.
        assertEquals("diay", LayoutManager.searchField.text());
        closeAndTick();
        assertEquals(played, sounds().size());

        openTheChest();
        mc.command("nei hover minecraft:diamond");
        mc.command("press y");
        closeAndTick();
        assertEquals(played + 1, sounds().size());
        assertEquals("random.orb 1.4", sounds().get(played));
        assertEquals(1, highlights());
    }

    @Test
    public void shiftEnterSearchesEveryItemMatchingTheFilter() throws Exception {
        mc.command("nei search WOOL");
        mc.command("press shift+return");
        closeAndTick();
        assertEquals("random.orb 1.4", sounds().get(sounds().size() - 1));
        assertEquals(2, highlights());
    }

    @Test
    public void overMaxEntriesWarnsAndStillSearchesTheFirst2048() throws Exception {
        int played = sounds().size();
        mc.command("nei search many");
        mc.command("press shift+return");
        ChatComponentTranslation warning = mc.field_71439_g.chat.get(mc.field_71439_g.chat.size() - 1);
        // The yellow warning comes before any sound. The request still goes out for the first
        // 2048, and the reply a tick later is a miss because no chest holds any of them.
        assertEquals("Too many items match; searching for the first 2048 only.", warning.text());
        assertEquals(EnumChatFormatting.YELLOW, warning.func_150256_b().color);
        assertEquals(played, sounds().size());
        closeAndTick(); // the server's answer: none of them is here
        assertEquals("note.bass 0.6", sounds().get(played));
    }

    @Test
    public void noMatchBlankTextAndPlainEnter() throws Exception {
        int played = sounds().size();
        mc.command("nei search nothing-like-it");
        mc.command("press shift+return");
        // A filter matching nothing plays note.bass at once without sending anything, so closing
        // and ticking adds no second sound.
        assertEquals("note.bass 0.6", sounds().get(played)); // at once: no request
        closeAndTick();
        assertEquals(played + 1, sounds().size());

        openTheChest();
        // A blank filter with Shift+Enter and a plain Enter without Shift both do nothing, so the
        // count stays at played + 1.
        LayoutManager.searchField.focus("   ");
        mc.command("press shift+return");
        mc.command("nei search wool");
        mc.command("press return");
        closeAndTick();
        assertEquals(played + 1, sounds().size());
        assertTrue(mc.field_71462_r == null);
    }
}
