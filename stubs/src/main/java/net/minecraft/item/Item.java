// Stand-in for Minecraft 1.7.10: the item registry with numeric ids, names and display names.
package net.minecraft.item;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Item {

    private static final List<Item> BY_ID = new ArrayList<>();
    private static final Map<String, Item> BY_NAME = new HashMap<>();
    private static final String[] COLOURS = { "White", "Orange", "Magenta", "Light Blue", "Yellow", "Lime",
            "Pink", "Gray", "Light Gray", "Cyan", "Purple", "Blue", "Brown", "Green", "Red", "Black" };

    static {
        BY_ID.add(null); // id 0 is air
        register("minecraft:stone", "Stone", 1, 0);
        register("minecraft:cobblestone", "Cobblestone", 1, 0);
        register("minecraft:wool", "Wool", 16, 0);
        register("minecraft:chest", "Chest", 1, 0);
        register("minecraft:ender_chest", "Ender Chest", 1, 0);
        register("minecraft:anvil", "Anvil", 1, 0);
        register("minecraft:diamond", "Diamond", 1, 0);
        register("minecraft:iron_ingot", "Iron Ingot", 1, 0);
        register("minecraft:iron_pickaxe", "Iron Pickaxe", 1, 250);
        register("backpack", "Backpack", 1, 0);
        register("StorageDrawers:drawers", "Drawers", 1, 0);
        register("JABBA:barrel", "Barrel", 1, 0);
        register("MineFactoryReloaded:dsu", "Deep Storage Unit", 1, 0);
        register("ae2:cell", "ME Storage Cell", 1, 0);
    }

    public final int id;
    public final String name;
    private final String displayName;
    /** How many subtypes the item has; above 1 the damage value picks one. */
    public final int subtypes;
    public final int maxDamage;

    private Item(int id, String name, String displayName, int subtypes, int maxDamage) {
        this.id = id;
        this.name = name;
        this.displayName = displayName;
        this.subtypes = subtypes;
        this.maxDamage = maxDamage;
    }

    /** Adds an item under the next free id, as a mod registering its items would. */
    public static Item register(String name, String displayName, int subtypes, int maxDamage) {
        Item item = new Item(BY_ID.size(), name, displayName, subtypes, maxDamage);
        BY_ID.add(item);
        BY_NAME.put(name, item);
        return item;
    }

    public static Item byName(String name) {
        return BY_NAME.get(name);
    }

    /** Every registered item in id order. */
    public static List<Item> all() {
        return Collections.unmodifiableList(BY_ID.subList(1, BY_ID.size()));
    }

    /** getIdFromItem */
    public static int func_150891_b(Item item) {
        return item == null ? 0 : item.id;
    }

    /** getItemById: null for an unknown id. */
    public static Item func_150899_d(int id) {
        return id > 0 && id < BY_ID.size() ? BY_ID.get(id) : null;
    }

    /** getHasSubtypes */
    public boolean func_77614_k() {
        return subtypes > 1;
    }

    public String displayName(int damage) {
        return subtypes == COLOURS.length ? COLOURS[Math.floorMod(damage, 16)] + " " + displayName : displayName;
    }
}
