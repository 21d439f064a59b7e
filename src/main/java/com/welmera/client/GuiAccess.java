/*
 * Reads the hovered slot, the screen offsets and the selected creative tab, and calls the tooltip
 * renderer, through fields and a method looked up once when the class loads. Each accessor catches
 * access failures and returns a neutral value instead: null, 0, false, or no tooltip. Callers must
 * therefore tolerate those values.
 */
package com.welmera.client;

import cpw.mods.fml.relauncher.ReflectionHelper;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.gui.inventory.GuiContainer;
import net.minecraft.client.gui.inventory.GuiContainerCreative;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;

/**
 * Reflective access to members of the Minecraft GUI classes that are not
 * public, looked up under both their deobfuscated and their SRG names.
 */
final class GuiAccess {

    /**
     * Each lookup runs once and is reused by every call that follows.
     */
    private static final Field HOVERED_SLOT = ReflectionHelper.findField(GuiContainer.class,
            "theSlot", "field_147006_u");
    private static final Field GUI_LEFT = ReflectionHelper.findField(GuiContainer.class,
            "guiLeft", "field_147003_i");
    private static final Field GUI_TOP = ReflectionHelper.findField(GuiContainer.class,
            "guiTop", "field_147009_r");
    private static final Field CREATIVE_TAB = ReflectionHelper.findField(GuiContainerCreative.class,
            "selectedTabIndex", "field_147058_w");
    private static final Method RENDER_TOOLTIP = ReflectionHelper.findMethod(GuiScreen.class, null,
            new String[]{"renderToolTip", "func_146285_a"}, ItemStack.class, int.class, int.class);

    private GuiAccess() {}

    static Slot hoveredSlot(GuiContainer gui) {
        try {
            return (Slot) HOVERED_SLOT.get(gui);
        } catch (IllegalAccessException ex) {
            // null is what callers already treat as no slot being hovered, so a failed read just
            // means no search.
            return null;
        }
    }

    static int guiLeft(GuiContainer gui) {
        try {
            return GUI_LEFT.getInt(gui);
        } catch (IllegalAccessException ex) {
            // A 0 makes coordinates relative to the screen's top-left corner instead of the
            // container's.
            return 0;
        }
    }

    static int guiTop(GuiContainer gui) {
        try {
            return GUI_TOP.getInt(gui);
        } catch (IllegalAccessException ex) {
            return 0;
        }
    }

    /** The creative search tab has a text field that must not grab the key. */
    static boolean isCreativeSearchTab(GuiContainerCreative gui) {
        try {
            // selectedTabIndex is a static field, so it is read with a null receiver and compared
            // with the index of the tab held in CreativeTabs.field_78027_g.
            return CREATIVE_TAB.getInt(null) == CreativeTabs.field_78027_g.func_78021_a();
        } catch (IllegalAccessException ex) {
            return false;
        }
    }

    static void renderTooltip(GuiContainer gui, ItemStack stack, int mouseX, int mouseY) {
        try {
            // Arguments follow the ItemStack, int, int signature the method was looked up with;
            // catching Exception also covers errors thrown inside the tooltip code itself.
            RENDER_TOOLTIP.invoke(gui, stack, mouseX, mouseY);
        } catch (Exception ex) {
            // the tooltip is skipped then
        }
    }
}
