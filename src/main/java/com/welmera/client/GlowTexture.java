/*
 * Builds a 32×32 white sprite whose alpha falls off softly from the center, registers it with the
 * texture manager on the first call, and only binds it on later calls.
 */
package com.welmera.client;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.texture.DynamicTexture;
import net.minecraft.util.ResourceLocation;

import org.lwjgl.opengl.GL11;

/** the round, soft falloff sprite that makes a glow blob look like a glow */
final class GlowTexture {

    private static final int SIZE = 32;

    private static ResourceLocation location;

    private GlowTexture() {}

    static void bind() {
        Minecraft mc = Minecraft.func_71410_x();
        if (location == null) {
            location = mc.func_110434_K().func_110578_a(
                    "wheresmyitems_glow", create());
            // smooth the blob out
            mc.func_110434_K().func_110577_a(location);
            // Filter parameters apply to the currently bound texture, hence the bind just above;
            // they stay with the texture, so later binds skip them.
            GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MIN_FILTER, GL11.GL_LINEAR);
            GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MAG_FILTER, GL11.GL_LINEAR);
        } else {
            mc.func_110434_K().func_110577_a(location);
        }
    }

    private static DynamicTexture create() {
        DynamicTexture texture = new DynamicTexture(SIZE, SIZE);
        int[] pixels = texture.func_110565_c();
        // center is 15.5, so dx and dy put the middles of the edges at a distance of about 1.
        float center = (SIZE - 1) / 2F;
        for (int y = 0; y < SIZE; y++) {
            for (int x = 0; x < SIZE; x++) {
                float dx = (x - center) / center;
                float dy = (y - center) / center;
                float falloff = Math.max(0, 1 - (float) Math.sqrt(dx * dx + dy * dy));
                // Squaring steepens the fade: the center pixel has a falloff of about 0.95, giving
                // alpha 232; half radius (0.5) gives 63; the corners, at √2, clamp to 0.
                int alpha = (int) (falloff * falloff * 255);
                pixels[y * SIZE + x] = alpha << 24 | 0xFFFFFF;
            }
        }
        // Called once the array is filled, so the written pixels reach the texture.
        texture.func_110564_a();
        return texture;
    }
}
