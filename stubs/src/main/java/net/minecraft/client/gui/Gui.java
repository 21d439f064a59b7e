// Stand-in for Minecraft 1.7.10: the GUI drawing helper.
package net.minecraft.client.gui;

import static org.lwjgl.opengl.GL11.*;

public class Gui {

    /** Fills the rectangle with an ARGB colour, blended by its alpha. */
    public static void func_73734_a(int x0, int y0, int x1, int y1, int argb) {
        glPushAttrib(GL_ENABLE_BIT | GL_COLOR_BUFFER_BIT | GL_CURRENT_BIT);
        glDisable(GL_TEXTURE_2D);
        glEnable(GL_BLEND);
        glBlendFunc(GL_SRC_ALPHA, GL_ONE_MINUS_SRC_ALPHA);
        glColor4ub((byte) (argb >> 16), (byte) (argb >> 8), (byte) argb, (byte) (argb >>> 24));
        // bottom-left corner first, so the quad faces the viewer in the y-down GUI projection
        glRecti(Math.min(x0, x1), Math.max(y0, y1), Math.max(x0, x1), Math.min(y0, y1));
        glPopAttrib();
    }
}
