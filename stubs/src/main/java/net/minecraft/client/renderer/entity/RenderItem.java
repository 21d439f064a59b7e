// Stand-in for Minecraft 1.7.10: draws items in GUIs as flat coloured squares.
package net.minecraft.client.renderer.entity;

import static java.awt.Color.HSBtoRGB;

import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;

/** Draws an item as a 16x16 square with a hue from its id and damage, so subtypes differ. */
public class RenderItem {

    public void func_82406_b(FontRenderer font, TextureManager textures, ItemStack stack, int x, int y) {
        if (stack == null) return;
        float hue = (Item.func_150891_b(stack.func_77973_b()) * 37 + stack.func_77960_j() * 11) / 360f;
        Gui.func_73734_a(x, y, x + 16, y + 16, HSBtoRGB(hue, 0.6f, 0.5f));
        Gui.func_73734_a(x + 1, y + 1, x + 15, y + 15, HSBtoRGB(hue, 0.6f, 0.9f));
    }
}
