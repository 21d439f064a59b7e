/*
 * Boots a dedicated server over a run folder whose config file is written beforehand with an
 * out-of-range radius and a duration that is not a number. The tests then check the proxy the
 * server loaded, the values the mod read, and the packets printed for a remote player's login and
 * search.
 */
package com.welmera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import net.minecraft.server.MinecraftServer;

import org.junit.BeforeClass;
import org.junit.Test;

/** On a dedicated server: the server proxy, a config edited by hand, and a remote player's search. */
public class DedicatedServerTest {

    private static MinecraftServer server;

    @BeforeClass
    public static void start() throws Exception {
        // Host.dir is set before the start, so Host reuses this folder and the mod finds the
        // prepared config.
        Host.dir = Files.createTempDirectory("wmi").toFile();
        new File(Host.dir, "config").mkdirs();
        Files.write(new File(Host.dir, "config/wheresmyitems.cfg").toPath(),
                "general {\n    searchRadius=500\n    itemFindDuration=ten\n    showLines=false\n}\n".getBytes());
        // The chest at 40 lies inside the clamped radius of 64 and the one at 70 lies outside it,
        // so the find reply lists exactly one container.
        server = Host.dedicated("player 0 64 0\nchest 40 64 0 minecraft:diamond*5\nchest 70 64 0 minecraft:diamond*5",
                "--dedicated");
    }

    @Test
    public void loadsWithTheServerProxy() {
        assertSame(CommonProxy.class, FindMe.proxy.getClass());
    }

    @Test
    public void clampsAnOutOfRangeValueAndReadsNoNumberAsTheDefault() {
        assertEquals(64, ModConfig.searchRadius);
        assertEquals(10, ModConfig.findDurationSeconds);
        assertEquals(false, ModConfig.showLines);
    }

    @Test
    public void sendsTheHelloOnLoginAndAnswersTheFindRequest() throws Exception {
        assertEquals("[packet] to Steve: MessageServerHello, 5 bytes\n",
                Host.printed(() -> server.command("login Steve")));
        // one container within the radius of 64, one kind: 1 + 4 + (4 * 4 + 1 + 8) bytes
        assertEquals("[packet] to Steve: MessageFindResult, 30 bytes\n",
                Host.printed(() -> server.command("find Steve minecraft:diamond")));
    }
}
