package com.welmera.compat;

import com.welmera.FindMe;
import com.welmera.ItemMatcher;
import com.welmera.Tally;

import cpw.mods.fml.common.Loader;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;

/**
 * Companion-mod support. Each supported mod lives in its own <em>Compat</em>
 * class, and {@link #init()} registers a counter only for mods that are
 * present.
 *
 * <p>Adapters fall into two shapes. <em>Tile counters</em> ({@link TileCounter})
 * inspect a single {@link TileEntity}: Storage Drawers, Jabba, deep storage units.
 * <em>Stack counters</em> ({@link StackCounter}) inspect an
 * {@link ItemStack}: Applied Energistics 2 storage cells.
 */
public final class StorageCompat {

    /** Counters for block inventories. */
    public static final List<TileCounter> TILE_COUNTERS = new ArrayList<TileCounter>();

    /** Counters for item stacks that hold their own inventory. */
    public static final List<StackCounter> STACK_COUNTERS = new ArrayList<StackCounter>();

    /**
     * Holds only static registries; never instantiated.
     */
    private StorageCompat() {
    }

    /** Register a counter for each supported mod that is present. Call once. */
    public static void init() {
        // Tile-based storage: mods that add blocks holding their own item stacks.
        if (Loader.isModLoaded("StorageDrawers")) {
            // DrawersCompat references Storage Drawers types directly, so it is built only behind
            // this check. A second init call would register every counter again and count matches
            // twice.
            TILE_COUNTERS.add(new DrawersCompat());
            FindMe.LOGGER.info("Storage Drawers found, searching drawers");
        }
        if (Loader.isModLoaded("JABBA")) {
            // create can still return null with the mod loaded if its classes or methods are not
            // found.
            JabbaCompat jabba = JabbaCompat.create();
            if (jabba != null) {
                TILE_COUNTERS.add(jabba);
                FindMe.LOGGER.info("JABBA found, searching barrels");
            }
        }
        // There is no loaded-mod check here: registration depends only on the API class being
        // found.
        DeepStorageCompat deepStorage = DeepStorageCompat.create();
        if (deepStorage != null) {
            TILE_COUNTERS.add(deepStorage);
            FindMe.LOGGER.info("Deep storage API found, searching deep storage units");
        }

        // Item-based storage: a stack whose contents live in an external inventory.
        if (Loader.isModLoaded("appliedenergistics2")) {
            // AE2Compat references Applied Energistics 2 classes directly, so it must only be
            // built behind this check.
            STACK_COUNTERS.add(new AE2Compat());
            FindMe.LOGGER.info("Applied Energistics 2 found, searching storage cells");
        }
    }

    /** Counts matches inside one block's inventory. */
    public interface TileCounter {

        /** @return true if this counter recognized {@code te} */
        boolean count(TileEntity te, ItemMatcher matcher, Tally tally);
    }

    /** Counts matches inside one stack's external inventory. */
    public interface StackCounter {

        /** @return true if this counter recognized {@code stack} */
        boolean count(ItemStack stack, ItemMatcher matcher, Tally tally);
    }
}
