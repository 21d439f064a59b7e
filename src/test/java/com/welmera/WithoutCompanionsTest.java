package com.welmera;

import static org.junit.Assert.assertEquals;

import java.util.Map;

import net.minecraft.client.Minecraft;

import org.junit.Test;

/** The same world without the companion mods named: only the always-present deep storage API counts. */
public class WithoutCompanionsTest {

    @Test
    public void storageOfModsNotInstalledIsNotCounted() throws Exception {
        Minecraft mc = Host.client(CompanionStorageTest.WORLD, "--mods", "NotEnoughItems");
        mc.runTick();
        Map<String, FoundContainer> found = Host.request(mc, Host.matcher("minecraft:diamond", 0));
        assertEquals(2, found.size());
        assertEquals(100000, found.get("6 64 0").count);
        // the cell's contents are only readable through its registry
        assertEquals(1, found.get("7 64 0").count);
    }
}
