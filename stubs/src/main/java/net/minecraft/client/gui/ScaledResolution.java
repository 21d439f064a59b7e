// Stand-in for Minecraft 1.7.10: the GUI scale for a display size.
package net.minecraft.client.gui;

/** The largest whole scale that keeps the GUI at least 320x240. */
public class ScaledResolution {

    private final int width, height;
    private int scale = 1;

    public ScaledResolution(int displayWidth, int displayHeight) {
        while (displayWidth / (scale + 1) >= 320 && displayHeight / (scale + 1) >= 240) scale++;
        width = (displayWidth + scale - 1) / scale;
        height = (displayHeight + scale - 1) / scale;
    }

    public int func_78325_e() {
        return scale;
    }

    public int width() {
        return width;
    }

    public int height() {
        return height;
    }
}
