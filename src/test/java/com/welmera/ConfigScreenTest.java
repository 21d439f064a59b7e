/*
 * Drives the mod's config screen through the client's commands and checks that a saved edit
 * reaches ModConfig, the file config/wheresmyitems.cfg and the search itself. A second test posts
 * config-changed events to show that only an event naming this mod reloads the settings. Both
 * tests share one client started once, so values one test leaves in ModConfig are still there for
 * whichever test runs later.
 */
package com.welmera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import cpw.mods.fml.client.event.ConfigChangedEvent;
import cpw.mods.fml.common.FMLCommonHandler;

import java.io.File;
import java.nio.file.Files;

import net.minecraft.client.Minecraft;

import org.junit.BeforeClass;
import org.junit.Test;

/** The config screen the mod list opens from the mod's guiFactory. */
public class ConfigScreenTest {

    private static Minecraft mc;

    @BeforeClass
    public static void start() throws Exception {
        // The red wool block two blocks ahead is what the find key targets, and the chest 10
        // blocks away is the only container holding it.
        mc = Host.client("player 0 64 0\nblock 0 64 -2 minecraft:wool:14\nchest 10 64 0 minecraft:wool:14*1",
                "--mods", "NotEnoughItems");
        mc.runTick();
    }

    private static String file() throws Exception {
        return new String(Files.readAllBytes(new File(Host.dir, "config/wheresmyitems.cfg").toPath()));
    }

    /**
     * Each call opens the screen, sets one entry and closes it with done, which is the step that
     * applies the value.
     */
    private static void edit(String name, String value) throws Exception {
        mc.command("config");
        mc.command("set " + name + " " + value);
        mc.command("done");
    }

    @Test
    public void anEditThroughTheScreenReachesTheModAndTheFile() throws Exception {
        String entries = Host.printed(() -> mc.command("config"));
        assertTrue(entries, entries.startsWith("[config] Highlight duration (seconds): 10\n"
                + "[config] Search radius (blocks): 20\n[config] Show lines: true\n"));
        assertEquals(9, entries.split("\n").length);
        mc.command("set searchRadius 5");
        mc.command("done");
        assertNull(mc.field_71462_r);
        assertEquals(5, ModConfig.searchRadius);
        assertTrue(file().contains("searchRadius=5\n"));

        // the chest 10 blocks away is now out of reach
        mc.command("look 0 64 -2");
        mc.command("press y");
        Host.tick(mc, 2);
        assertEquals("note.bass 0.6", mc.func_147118_V().played.get(0));

        // 500 lies above the allowed range and comes back as 64, and a value that is not a number
        // falls back to the default of 20.
        edit("searchRadius", "500");
        assertEquals(64, ModConfig.searchRadius);
        edit("searchRadius", "far");
        assertEquals(20, ModConfig.searchRadius);
    }

    @Test
    public void anotherModsChangeLeavesTheSettingsAlone() throws Exception {
        int before = ModConfig.findDurationSeconds;
        // Setting the property alone leaves ModConfig unchanged; the value reaches
        // findDurationSeconds only once an OnConfigChangedEvent carrying FindMe.MODID is posted.
        ModConfig.config.getCategory("general").get("itemFindDuration").set("42");
        FMLCommonHandler.instance().bus().post(new ConfigChangedEvent.OnConfigChangedEvent("othermod"));
        assertEquals(before, ModConfig.findDurationSeconds);
        FMLCommonHandler.instance().bus().post(new ConfigChangedEvent.OnConfigChangedEvent(FindMe.MODID));
        assertEquals(42, ModConfig.findDurationSeconds);
    }
}
