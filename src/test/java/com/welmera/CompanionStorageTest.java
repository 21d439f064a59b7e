package com.welmera;

import static org.junit.Assert.assertEquals;

import java.util.Map;

import net.minecraft.client.Minecraft;

import org.junit.BeforeClass;
import org.junit.Test;

/** Storage Drawers, JABBA barrels, deep storage units and AE2 cells, with those mods installed. */
public class CompanionStorageTest {

    /** Shared with the test without the mods. */
    static final String WORLD = String.join("\n",
            "player 0 64 0",
            // a disabled drawer and an empty one count nothing
            "drawers 3 64 0 minecraft:cobblestone*5000 minecraft:diamond*2 !minecraft:diamond*9 -",
            "barrel 4 64 0 minecraft:diamond*300",
            "barrel 5 64 0",
            "dsu 6 64 0 minecraft:diamond*100000",
            "chest 7 64 0 ae2:cell{minecraft:diamond*5000 minecraft:cobblestone*7}*1 minecraft:diamond*1");

    private static Minecraft mc;

    @BeforeClass
    public static void start() throws Exception {
        mc = Host.client(WORLD, "--mods", "StorageDrawers,JABBA,appliedenergistics2,NotEnoughItems");
        mc.runTick();
    }

    @Test
    public void countsDrawersBarrelsUnitsAndCellsWithTheirWholeAmounts() throws Exception {
        Map<String, FoundContainer> found = Host.request(mc, Host.matcher("minecraft:diamond", 0));
        assertEquals(4, found.size());
        assertEquals(2, found.get("3 64 0").count);
        assertEquals(300, found.get("4 64 0").count);
        assertEquals(100000, found.get("6 64 0").count);
        assertEquals(5001, found.get("7 64 0").count);
        assertEquals(5000, Host.request(mc, Host.matcher("minecraft:cobblestone", 0)).get("3 64 0").count);
    }
}
