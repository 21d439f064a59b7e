package com.welmera;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.List;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.item.Item;

import org.junit.BeforeClass;
import org.junit.Test;

/** The find key in the world, and the server's count over the mod's channel. */
public class SearchTest {

    private static final String WORLD = String.join("\n",
            "player 0 64 0",
            "block 2 64 -2 minecraft:wool:14",
            "block 2 64 2 minecraft:cobblestone",
            // 5 + 3 nested diamonds; the 100 in the fifth nested backpack lie past the nesting limit
            "chest 3 64 0 minecraft:diamond*5 minecraft:wool:14*2 "
                    + "backpack{minecraft:diamond*3 backpack{backpack{backpack{backpack{minecraft:diamond*100}}}}}*1",
            "enderchest 6 64 0",
            "ender minecraft:diamond*7",
            "chest -5 64 3 minecraft:wool:14*4 minecraft:iron_pickaxe:30*1 minecraft:iron_pickaxe:7*1",
            // its centre lies 20.5 blocks away: outside the radius of 20
            "chest 20 64 0 minecraft:diamond*9");

    private static Minecraft mc;

    @BeforeClass
    public static void start() throws Exception {
        mc = Host.client(WORLD, "--mods", "NotEnoughItems");
        mc.runTick(); // the server's hello arrives
    }

    private static String lastSound() {
        List<String> played = mc.func_147118_V().played;
        return played.isEmpty() ? null : played.get(played.size() - 1);
    }

    @Test
    public void theKeyOnABlockSearchesItsItem() throws Exception {
        mc.command("look 2 64 -2");
        mc.command("press y");
        Host.tick(mc, 2); // the request goes out, then the reply comes back
        assertEquals("random.orb 1.4", lastSound());
        Thread.sleep(300);

        mc.command("look 2 64 2");
        mc.command("press y");
        Host.tick(mc, 2);
        assertEquals("note.bass 0.6", lastSound());
        Thread.sleep(300);

        int sounds = mc.func_147118_V().played.size();
        mc.command("look 1 64 1"); // air
        mc.command("press y");
        Host.tick(mc, 2);
        assertEquals(sounds, mc.func_147118_V().played.size());
    }

    @Test
    public void countsEachContainerWithinTheRadiusNestedAndEnderChestIncluded() throws Exception {
        Map<String, FoundContainer> found = Host.request(mc, Host.matcher("minecraft:diamond", 0));
        assertEquals(2, found.size());
        assertEquals(8, found.get("3 64 0").count);
        assertEquals(7, found.get("6 64 0").count);
        assertArrayEquals(new int[] { Item.byName("minecraft:diamond").id, 0 }, found.get("3 64 0").kinds.get(0));

        // a matching storage item counts itself, and its contents are still searched
        assertEquals(5, Host.request(mc, Host.matcher("backpack", 0)).get("3 64 0").count);
    }

    @Test
    public void subtypesMatchTheirDamageAndOtherItemsAnyDamage() throws Exception {
        Map<String, FoundContainer> pickaxes = Host.request(mc, Host.matcher("minecraft:iron_pickaxe", 0));
        assertEquals(2, pickaxes.get("-5 64 3").count);
        assertEquals(1, pickaxes.get("-5 64 3").kinds.size());

        Map<String, FoundContainer> redWool = Host.request(mc, Host.matcher("minecraft:wool", 14));
        assertEquals(2, redWool.get("3 64 0").count);
        assertEquals(4, redWool.get("-5 64 3").count);
        assertEquals(0, Host.request(mc, Host.matcher("minecraft:wool", 0)).size());
    }

    @Test
    public void aSecondRequestWithinTheCooldownAndAnEmptyRequestGetNoAnswer() throws Exception {
        // two requests in one tick: only the first is answered
        assertEquals(2, Host.request(mc, Host.matcher("minecraft:diamond", 0), Host.matcher("minecraft:diamond", 0)).size());
        assertNull(Host.request(mc, new ItemMatcher()));
    }
}
