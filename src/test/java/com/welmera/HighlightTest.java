/*
 * Checks what the client keeps after a search for red wool: the container highlighter's list and
 * the slot highlighter's state in an open container, read through Host.field. Before each test,
 * setup waits out the server cooldown, closes any screen and searches the wool block, so every
 * test starts with fresh highlights. The duration is one second (20 ticks), and item particles are
 * switched on so that the slot highlighter makes them.
 */
package com.welmera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Method;
import java.util.Collections;
import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.inventory.GuiContainer;
import net.minecraft.client.gui.inventory.GuiContainerCreative;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.inventory.Slot;
import net.minecraft.world.World;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/** What a search leaves on the client: world highlights, and slot marks in an opened container. */
public class HighlightTest {

    /**
     * Three chests within reach hold red wool, so a search highlights three. The chest at 3 64 0
     * holds only stone but is opened as the other half of the one at 3 64 1.
     */
    private static final String WORLD = String.join("\n",
            "player 0 64 0",
            "block 0 64 -2 minecraft:wool:14",
            "block 0 64 4 minecraft:anvil",
            "inventory minecraft:wool:14*3",
            "chest 3 64 0 minecraft:stone*1",
            "chest 3 64 1 minecraft:wool:14*5 minecraft:stone*1",
            "chest -3 64 0 minecraft:wool:14*2",
            "chest 0 64 5 minecraft:wool:14*1");

    private static Minecraft mc;
    private static Object containers;
    private static Object slots;

    @BeforeClass
    public static void start() throws Exception {
        mc = Host.client(WORLD, "--mods", "NotEnoughItems");
        containers = Host.field(FindMe.proxy, "containerHighlighter");
        slots = Host.field(FindMe.proxy, "slotHighlighter");
        ModConfig.findDurationSeconds = 1;
        ModConfig.showItemParticles = true;
    }

    @Before
    public void searchRedWool() throws Exception {
        Thread.sleep(300); // past the server's cooldown
        mc.command("close");
        mc.command("look 0 64 -2");
        mc.command("press y");
        Host.tick(mc, 2);
    }

    private static List<?> highlights() throws Exception {
        return Host.field(containers, "highlights");
    }

    @Test
    public void aHighlightLastsTheConfiguredDuration() throws Exception {
        assertEquals(3, highlights().size());
        // With one second configured, the highlights must survive these 18 ticks and vanish on the
        // next, the 20th since the reply came.
        Host.tick(mc, 18);
        assertEquals(3, highlights().size());
        mc.runTick(); // the 20th tick since it came
        assertEquals(0, highlights().size());
    }

    @Test
    public void aBrokenContainerLosesItsHighlightAndAllHoldWhilePaused() throws Exception {
        // Breaking one wool chest drops its highlight on the next tick. Forty paused ticks use
        // none of the remaining time, and the 20 ticks after resuming end the rest.
        mc.command("break -3 64 0");
        mc.runTick();
        assertEquals(2, highlights().size());
        mc.command("pause");
        Host.tick(mc, 40);
        mc.command("resume");
        assertEquals(2, highlights().size());
        Host.tick(mc, 20);
        assertEquals(0, highlights().size());
        // The chest is put back with its two wool because the tests share one world and the others
        // expect three highlights.
        mc.field_71441_e.setBlock(-3, 64, 0, Block.byName("minecraft:chest"), 0)
                .fill(Collections.singletonList(World.stack("minecraft:wool:14*2")));
    }

    @Test
    public void aWorldChangeEndsThemAll() throws Exception {
        World world = mc.field_71441_e;
        // A tick that sees a different World object clears every highlight, even after the old
        // world is put back.
        mc.field_71441_e = new World();
        mc.runTick();
        mc.field_71441_e = world;
        assertEquals(0, highlights().size());
    }

    @Test
    public void openingTheOtherHalfMarksItsSlotsUntilAMatchIsTaken() throws Exception {
        mc.command("open 3 64 0"); // the highlight sits on the half at 3 64 1
        GuiContainer gui = (GuiContainer) mc.field_71462_r;
        assertEquals(2, highlights().size());
        assertSame(gui, Host.field(slots, "gui"));

        Method marked = slots.getClass().getDeclaredMethod("isHighlighted", Slot.class);
        marked.setAccessible(true);
        List<Slot> slotList = gui.field_147002_h.field_75151_b;
        assertTrue((Boolean) marked.invoke(slots, slotList.get(27))); // the wool in the second chest
        assertFalse((Boolean) marked.invoke(slots, slotList.get(28)));
        // Only the wool slot in the highlighted half is marked, not the slot beside it and not the
        // player's own wool below the chest.
        assertFalse((Boolean) marked.invoke(slots, slotList.get(54 + 27))); // the player's own wool
        mc.runTick();
        assertFalse(Host.<List<?>>field(slots, "particles").isEmpty());

        assertFalse(Host.<Boolean>field(slots, "pickedUp"));
        // Taking the marked stack sets pickedUp on the next tick, and closing the screen detaches
        // the slot highlighter from the gui.
        mc.command("take 27");
        mc.runTick();
        assertTrue(Host.<Boolean>field(slots, "pickedUp"));

        mc.command("close");
        assertNull(Host.field(slots, "gui"));
    }

    @Test
    public void theAnvilAndTheCreativeSearchTabDoNotSearch() throws Exception {
        Thread.sleep(300);
        int sounds = mc.func_147118_V().played.size();
        mc.command("open 0 64 4");
        mc.command("hover 30"); // the player's wool, below the anvil's three slots
        mc.command("press y");
        mc.command("close");
        Host.tick(mc, 2);
        // Neither the anvil nor the creative search tab lets the key search, so the sound count
        // stays the same; an ordinary creative tab, index 0, does search.
        mc.displayGuiScreen(new GuiContainerCreative(mc.field_71439_g, CreativeTabs.field_78027_g.func_78021_a()));
        mc.command("hover 27");
        mc.command("press y");
        mc.command("close");
        Host.tick(mc, 2);
        assertEquals(sounds, mc.func_147118_V().played.size());

        mc.displayGuiScreen(new GuiContainerCreative(mc.field_71439_g, 0));
        mc.command("hover 27");
        mc.command("press y");
        mc.command("close");
        Host.tick(mc, 2);
        assertEquals("random.orb 1.4", mc.func_147118_V().played.get(sounds));
    }
}
