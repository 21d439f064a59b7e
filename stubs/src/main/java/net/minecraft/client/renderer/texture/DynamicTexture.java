// Stand-in for Minecraft 1.7.10: a texture filled from an int array.
package net.minecraft.client.renderer.texture;

import static org.lwjgl.opengl.GL11.*;

import java.nio.ByteBuffer;
import org.lwjgl.BufferUtils;

/** ARGB pixels, uploaded to a GL texture on request. */
public class DynamicTexture {

    private final int width, height;
    private final int[] pixels;
    private int id; // 0 until the first upload

    public DynamicTexture(int width, int height) {
        this.width = width;
        this.height = height;
        pixels = new int[width * height];
    }

    public int[] func_110565_c() {
        return pixels;
    }

    /** Uploads the pixels; leaves this texture bound. */
    public void func_110564_a() {
        if (id == 0) id = glGenTextures();
        ByteBuffer rgba = BufferUtils.createByteBuffer(pixels.length * 4);
        for (int p : pixels) rgba.put((byte) (p >> 16)).put((byte) (p >> 8)).put((byte) p).put((byte) (p >>> 24));
        rgba.flip();
        glBindTexture(GL_TEXTURE_2D, id);
        glTexParameteri(GL_TEXTURE_2D, GL_TEXTURE_MIN_FILTER, GL_NEAREST);
        glTexParameteri(GL_TEXTURE_2D, GL_TEXTURE_MAG_FILTER, GL_NEAREST);
        glTexImage2D(GL_TEXTURE_2D, 0, GL_RGBA, width, height, 0, GL_RGBA, GL_UNSIGNED_BYTE, rgba);
    }

    public int glId() {
        if (id == 0) func_110564_a();
        return id;
    }
}
