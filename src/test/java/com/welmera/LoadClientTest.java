/*
 * Starts a client with every companion mod named and checks what loading left behind. The mod is
 * registered with its client proxy, the storage compat tables hold three tile counters and one
 * stack counter, and the generated config lists nine settings in order.
 */
package com.welmera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.welmera.client.ClientProxy;
import com.welmera.compat.StorageCompat;

import cpw.mods.fml.common.Loader;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.BeforeClass;
import org.junit.Test;

/** The mod loads in a game client as FML loads it, with every companion mod installed. */
public class LoadClientTest {

    @BeforeClass
    public static void start() throws Exception {
        Host.client("player 0 64 0", "--mods", "StorageDrawers,JABBA,appliedenergistics2,NotEnoughItems");
    }

    @Test
    public void loadsWithTheClientProxyAndEveryCompanion() {
        assertTrue(Loader.isModLoaded(FindMe.MODID));
        assertSame(FindMe.class, FindMe.instance.getClass());
        assertSame(ClientProxy.class, FindMe.proxy.getClass());
        // drawers, barrels and deep storage units; storage cells
        assertEquals(3, StorageCompat.TILE_COUNTERS.size());
        assertEquals(1, StorageCompat.STACK_COUNTERS.size());
    }

    @Test
    public void writesTheNineSettingsWithTheirDefaultsAndComments() throws Exception {
        String file = new String(Files.readAllBytes(new File(Host.dir, "config/wheresmyitems.cfg").toPath()),
                StandardCharsets.UTF_8);
        String[] settings = { "itemFindDuration=10", "searchRadius=20", "showLines=true", "showOutline=true",
                "showContainerParticles=false", "showItemCount=true", "showItemIcon=false", "showSlotOutline=true",
                "showItemParticles=false" };
        // Each setting must be found past the position of the one before it, so the loop checks
        // order as well as presence; the strict > also rejects a match at that very position.
        int at = 0;
        for (String setting : settings) {
            // in the order ModConfig gives
            assertTrue(setting, file.indexOf(setting, at) > at);
            at = file.indexOf(setting, at);
        }
        assertTrue(file.contains("# How far, in blocks, to search for containers holding the item."));
        // The range written here, 1 to 64, is the one the other tests see applied to out-of-range
        // values.
        assertTrue(file.contains("Range: 1 .. 64, default: 20"));
    }
}
