/*
 * Holds the mod's settings as static fields and fills them from a Forge Configuration file. load
 * creates and reads the file, and it must run before sync, which dereferences config. sync reads
 * each setting, records their order for the category, and saves the file only when something
 * changed. sync can be called again later to re-read the values into the fields.
 */
package com.welmera;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import net.minecraftforge.common.config.Configuration;

public final class ModConfig {

    /**
     * Prefix of each setting's language key, giving keys such as
     * wheresmyitems.config.searchRadius.
     */
    private static final String LANG = FindMe.MODID + ".config.";

    /**
     * These defaults match the ones sync passes, so the fields hold usable values before load
     * runs.
     */
    public static int findDurationSeconds = 10;
    public static int searchRadius = 20;
    public static boolean showLines = true;
    public static boolean showOutline = true;
    public static boolean showContainerParticles = false;
    public static boolean showItemCount = true;
    public static boolean showItemIcon = false;
    public static boolean showSlotOutline = true;
    public static boolean showItemParticles = false;

    /**
     * Null until load runs.
     */
    public static Configuration config;

    private ModConfig() {}

    static void load(File file) {
        config = new Configuration(file);
        config.load();
        sync();
    }

    public static void sync() {
        // Each getter appends its name, so the category lists settings in the order they are read
        // here.
        List<String> order = new ArrayList<>();
        // Forge's getInt clamps an out-of-range stored value to the bounds, so the duration stays
        // within 1 to 300 and the radius within 1 to 64.
        findDurationSeconds = getInt(order, "itemFindDuration", 10, 1, 300,
                "How long, in seconds, containers holding the searched item stay highlighted.");
        searchRadius = getInt(order, "searchRadius", 20, 1, 64,
                "How far, in blocks, to search for containers holding the item. "
                        + "On a server, the server's value is used.");
        showLines = getBoolean(order, "showLines", true,
                "Draw a line from you to each container holding the searched item.");
        showOutline = getBoolean(order, "showOutline", true,
                "Draw a thin red outline around each container holding the searched item.");
        showContainerParticles = getBoolean(order, "showContainerParticles", false,
                "Show glowing particles in the world at each container holding the searched item.");
        showItemCount = getBoolean(order, "showItemCount", true,
                "Show how many of the searched item each container holds, over the middle of the container.");
        showItemIcon = getBoolean(order, "showItemIcon", false,
                "Show the found item's icon behind the item count, cycling through every match when there are several.");
        showSlotOutline = getBoolean(order, "showSlotOutline", true,
                "Draw a red outline around the matching items inside a highlighted container until you take one.");
        showItemParticles = getBoolean(order, "showItemParticles", false,
                "Sparkle the matching items inside a highlighted container when you open it.");

        config.setCategoryPropertyOrder("general", order);
        // Writes the file only when reading added or changed something, so an up-to-date file is
        // left alone.
        if (config.hasChanged()) config.save();
    }

    private static int getInt(List<String> order, String name, int def, int min, int max, String comment) {
        order.add(name);
        return config.getInt(name, "general", def, min, max, comment, LANG + name);
    }

    private static boolean getBoolean(List<String> order, String name, boolean def, String comment) {
        order.add(name);
        return config.getBoolean(name, "general", def, comment, LANG + name);
    }

    public static int findDurationTicks() {
        // Uses 20 ticks per second: the default of 10 seconds gives 200 ticks.
        return findDurationSeconds * 20;
    }
}
