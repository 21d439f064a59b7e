package com.welmera;

import static org.junit.Assert.assertEquals;

import com.welmera.network.MessageFindItem;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.main.Main;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.server.MinecraftServer;

/**
 * Starts the stand-in game with this mod as the game would, in a fresh run folder, without a window.
 * Each test class starts it once: the game loads a mod once per run.
 */
public final class Host {

    /** The run folder; a test may make it, and put a config file in it, before the start. */
    public static File dir;

    private Host() {}

    /** The host's arguments for this world and these flags, in a new run folder. */
    private static String[] args(String world, String... flags) throws Exception {
        if (dir == null) dir = Files.createTempDirectory("wmi").toFile();
        File file = new File(dir, "world.txt");
        Files.write(file.toPath(), world.getBytes(StandardCharsets.UTF_8));
        List<String> args = new ArrayList<>(Arrays.asList("--mod", FindMe.class.getName(), "--world",
                file.getPath(), "--gameDir", dir.getPath()));
        args.addAll(Arrays.asList(flags));
        return args.toArray(new String[0]);
    }

    public static Minecraft client(String world, String... flags) throws Exception {
        return Main.client(args(world, flags));
    }

    public static MinecraftServer dedicated(String world, String... flags) throws Exception {
        return Main.dedicated(args(world, flags));
    }

    /** Runs the command and returns what the host printed meanwhile. */
    public static String printed(ThrowingRunnable command) throws Exception {
        PrintStream out = System.out;
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        System.setOut(new PrintStream(bytes, true, "UTF-8"));
        try {
            command.run();
        } finally {
            System.setOut(out);
        }
        return bytes.toString("UTF-8");
    }

    /** Ticks the client n times. */
    public static void tick(Minecraft mc, int n) {
        for (int i = 0; i < n; i++) mc.runTick();
    }

    public static ItemMatcher matcher(String item, int damage) {
        return ItemMatcher.of(new ItemStack(Item.byName(item), 1, damage));
    }

    /** Sends the requests as the client does; the server's reply by "x y z", null when none came. */
    public static Map<String, FoundContainer> request(Minecraft mc, ItemMatcher... matchers) throws Exception {
        CommonProxy proxy = FindMe.proxy;
        List<List<FoundContainer>> replies = new ArrayList<>();
        FindMe.proxy = new CommonProxy() {
            @Override
            public void onFindResult(List<FoundContainer> containers) {
                replies.add(containers);
            }
        };
        try {
            for (ItemMatcher m : matchers) FindMe.NETWORK.sendToServer(new MessageFindItem(m));
            mc.runTick();
        } finally {
            FindMe.proxy = proxy;
        }
        Thread.sleep(300); // past the server's cooldown
        if (replies.isEmpty()) return null;
        assertEquals(1, replies.size());
        Map<String, FoundContainer> byPosition = new HashMap<>();
        for (FoundContainer c : replies.get(0)) byPosition.put(c.x + " " + c.y + " " + c.z, c);
        return byPosition;
    }

    /** A private field of the mod's object, for state that only drawing would show. */
    @SuppressWarnings("unchecked")
    public static <T> T field(Object owner, String name) throws Exception {
        Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return (T) f.get(owner);
    }

    public interface ThrowingRunnable {
        void run() throws Exception;
    }
}
