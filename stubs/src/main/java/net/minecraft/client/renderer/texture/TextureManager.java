// Stand-in for Minecraft 1.7.10: binds textures by resource location.
package net.minecraft.client.renderer.texture;

import static org.lwjgl.opengl.GL11.*;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.util.ResourceLocation;

/** Knows only registered dynamic textures, as this host ships no texture files. */
public class TextureManager {

    private final Map<ResourceLocation, DynamicTexture> textures = new HashMap<>();
    private final Map<String, Integer> counts = new HashMap<>();
    /** Its GL texture is only made when first bound. */
    private static final DynamicTexture WHITE = new DynamicTexture(1, 1);

    static {
        WHITE.func_110565_c()[0] = -1;
    }

    public ResourceLocation func_110578_a(String name, DynamicTexture texture) {
        ResourceLocation location = new ResourceLocation("minecraft", "dynamic/" + name + "_" + counts.merge(name, 1, Integer::sum));
        textures.put(location, texture);
        return location;
    }

    /** An unknown location binds plain white, so vertex colours show unchanged. */
    public void func_110577_a(ResourceLocation location) {
        glBindTexture(GL_TEXTURE_2D, textures.getOrDefault(location, WHITE).glId());
    }
}
