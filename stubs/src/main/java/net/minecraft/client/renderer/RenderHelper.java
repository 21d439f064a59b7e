// Stand-in for Minecraft 1.7.10: GL lighting around item drawing.
package net.minecraft.client.renderer;

import static org.lwjgl.opengl.GL11.*;

/** Items are flat squares here, so both before and after drawing them lighting just stays off. */
public class RenderHelper {

    public static void func_74520_c() {
        glDisable(GL_LIGHTING);
    }

    public static void func_74518_a() {
        glDisable(GL_LIGHTING);
    }
}
