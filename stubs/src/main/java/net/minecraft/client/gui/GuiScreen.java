// Stand-in for Minecraft 1.7.10: a screen shown over the world.
package net.minecraft.client.gui;

import net.minecraft.client.Minecraft;
import net.minecraft.item.ItemStack;

public class GuiScreen extends Gui {

    protected Minecraft mc;
    /** Size in GUI pixels. */
    public int width, height;
    /** Where the mouse is, in GUI pixels. */
    public int mouseX, mouseY;

    public void init(Minecraft mc, int width, int height) {
        this.mc = mc;
        this.width = width;
        this.height = height;
    }

    public void drawScreen(int mouseX, int mouseY, float partialTicks) {}

    /** Escape closes the screen. */
    public void keyTyped(char c, int code) {
        if (code == 1) mc.field_71439_g.func_71053_j();
    }

    public void mouseClicked(int x, int y, int button) {}

    public void mouseMoved(int x, int y) {
        mouseX = x;
        mouseY = y;
    }

    /** renderToolTip: the stack's name in a dark box beside the mouse. */
    protected void func_146285_a(ItemStack stack, int x, int y) {
        String name = stack.displayName();
        int w = mc.field_71466_p.func_78256_a(name);
        func_73734_a(x + 9, y - 15, x + w + 15, y - 1, 0xF0100010);
        mc.field_71466_p.func_78261_a(name, x + 12, y - 12, 0xFFFFFF);
    }

    /** isShiftKeyDown */
    public static boolean func_146272_n() {
        return Minecraft.func_71410_x().shiftDown;
    }
}
