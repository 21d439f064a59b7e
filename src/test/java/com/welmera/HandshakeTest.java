/*
 * Runs the client against a server that lacks the mod and checks the red chat errors it shows. The
 * methods run in name order because the second test counts the chat lines left by the first. The
 * first test waits out the missing-server timeout, and the second hands a hello with a different
 * protocol number straight to the hello handler.
 */
package com.welmera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.welmera.network.MessageServerHello;

import io.netty.buffer.Unpooled;

import net.minecraft.client.Minecraft;
import net.minecraft.util.ChatComponentTranslation;
import net.minecraft.util.EnumChatFormatting;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/** Against a server without the mod: the warning after the wait, then a hello of another protocol. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class HandshakeTest {

    private static Minecraft mc;

    @BeforeClass
    public static void start() throws Exception {
        mc = Host.client("player 0 64 0\nblock 2 64 0 minecraft:stone\nchest 3 64 0 minecraft:stone*1",
                "--vanilla-server", "--mods", "NotEnoughItems");
    }

    private static ChatComponentTranslation lastChat() {
        return mc.field_71439_g.chat.get(mc.field_71439_g.chat.size() - 1);
    }

    @Test
    public void a_noServerIsReportedAfter100TicksAndOnEachPress() throws Exception {
        // After 99 ticks nothing has been said yet; the 100th tick adds the red noserver line.
        Host.tick(mc, 99);
        assertTrue(mc.field_71439_g.chat.isEmpty());
        mc.runTick();
        assertEquals("wheresmyitems.error.noserver", lastChat().key);
        assertEquals(EnumChatFormatting.RED, lastChat().func_150256_b().color);

        mc.command("look 2 64 0");
        mc.command("press y");
        mc.runTick();
        // Pressing the key while no server has answered adds one more noserver line and plays no
        // sound, so no search runs.
        assertEquals(2, mc.field_71439_g.chat.size());
        assertEquals("wheresmyitems.error.noserver", lastChat().key);
        assertTrue(mc.func_147118_V().played.isEmpty());
    }

    @Test
    public void b_aHelloOfAnotherProtocolIsAMismatch() throws Exception {
        MessageServerHello hello = new MessageServerHello();
        // The hello's body is a single int, the protocol; PROTOCOL + 1 makes it differ from the
        // client's own value.
        hello.fromBytes(Unpooled.buffer().writeInt(FindMe.PROTOCOL + 1));
        new MessageServerHello.Handler().onMessage(hello, null);
        assertEquals("wheresmyitems.error.mismatch", lastChat().key);
        assertEquals(EnumChatFormatting.RED, lastChat().func_150256_b().color);

        int lines = mc.field_71439_g.chat.size();
        mc.command("press y");
        mc.runTick();
        assertEquals(lines + 1, mc.field_71439_g.chat.size());
        assertEquals("wheresmyitems.error.mismatch", lastChat().key);
    }
}
