// Stand-in for Minecraft 1.7.10: draws text rendered by java.awt.
package net.minecraft.client.gui;

import static org.lwjgl.opengl.GL11.*;

import java.awt.*;
import java.awt.image.BufferedImage;
import java.util.HashMap;
import java.util.Map;
import net.minecraft.client.renderer.texture.DynamicTexture;

/** Renders each distinct string once into a 9 px high texture, one texel per GUI pixel. */
public class FontRenderer {

    private static final Font FONT = new Font(Font.SANS_SERIF, Font.PLAIN, 9);
    private final Map<String, DynamicTexture> textures = new HashMap<>();
    private FontMetrics metrics;

    /** Draws with a shadow; returns the x after the text. */
    public int func_78261_a(String text, int x, int y, int rgb) {
        drawString(text, x + 1, y + 1, (rgb & 0xFCFCFC) >> 2 | rgb & 0xFF000000);
        drawString(text, x, y, rgb);
        return x + func_78256_a(text);
    }

    public int func_78256_a(String text) {
        if (metrics == null) metrics = new BufferedImage(1, 1, 2).createGraphics().getFontMetrics(FONT);
        return metrics.stringWidth(text);
    }

    /** Colour alpha 0 counts as opaque. */
    public void drawString(String text, int x, int y, int rgb) {
        int w = func_78256_a(text), a = rgb >>> 24;
        if (w == 0) return;
        DynamicTexture texture = textures.get(text);
        if (texture == null) {
            BufferedImage image = new BufferedImage(w, 9, BufferedImage.TYPE_INT_ARGB);
            Graphics2D g = image.createGraphics();
            g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_OFF);
            g.setFont(FONT);
            g.drawString(text, 0, 7); // white by default; baseline 7 leaves 2 rows for descenders
            texture = new DynamicTexture(w, 9);
            image.getRGB(0, 0, w, 9, texture.func_110565_c(), 0, w);
            textures.put(text, texture);
        }
        glPushAttrib(GL_ENABLE_BIT | GL_COLOR_BUFFER_BIT | GL_TEXTURE_BIT | GL_CURRENT_BIT);
        glEnable(GL_TEXTURE_2D);
        glEnable(GL_BLEND);
        glBlendFunc(GL_SRC_ALPHA, GL_ONE_MINUS_SRC_ALPHA);
        glBindTexture(GL_TEXTURE_2D, texture.glId());
        glColor4ub((byte) (rgb >> 16), (byte) (rgb >> 8), (byte) rgb, (byte) (a == 0 ? 255 : a));
        glBegin(GL_QUADS);
        for (int i = 0; i < 4; i++) { // corners (0,0) (0,1) (1,1) (1,0)
            int u = i / 2, v = (i + 1) / 2 % 2;
            glTexCoord2f(u, v);
            glVertex2f(x + u * w, y + v * 9);
        }
        glEnd();
        glPopAttrib();
    }
}
