/*
 * Simulates and draws one short-lived glow mote. The constructor gives it a random drift, mostly
 * upward. tick advances it one game tick and reports whether it is still alive. render draws it as
 * a quad placed between its last two positions, fading in and out over its life and growing with
 * camera distance.
 */
package com.welmera.client;

import java.util.Random;

import net.minecraft.client.renderer.Tessellator;
import net.minecraft.util.MathHelper;

/** one mote of glow dust, drifting slowly upwards */
class GlowDust {

    /**
     * From this camera distance on the motes grow with the distance so that
     * they keep their apparent size.
     */
    private static final float CONSTANT_SIZE_DISTANCE = 6.0F;

    /**
     * Positions from the previous tick let render interpolate smoothly between ticks with
     * partialTicks.
     */
    private double x, y, z;
    private double prevX, prevY, prevZ;
    private double motionX, motionY, motionZ;
    private final float size;
    private final int maxAge;
    private int age;

    GlowDust(double x, double y, double z, Random rand) {
        prevX = this.x = x;
        prevY = this.y = y;
        prevZ = this.z = z;

        // Sideways speed stays within ±0.01 blocks per tick and upward speed within 0.02 to 0.04;
        // tick scales all three by 0.96 each time, so the drift slows.
        motionX = (rand.nextDouble() - 0.5) * 0.02;
        motionY = 0.02 + rand.nextDouble() * 0.02;
        motionZ = (rand.nextDouble() - 0.5) * 0.02;

        size = 0.12F + rand.nextFloat() * 0.08F;
        // A mote lives 20 to 39 ticks.
        maxAge = 20 + rand.nextInt(20);
    }

    /**
     * Returns false on the tick age reaches maxAge, which marks the last tick of its life.
     */
    boolean tick() {
        prevX = x;
        prevY = y;
        prevZ = z;
        x += motionX;
        y += motionY;
        z += motionZ;
        motionX *= 0.96;
        motionY *= 0.96;
        motionZ *= 0.96;
        return ++age < maxAge;
    }

    void render(Tessellator t, float partialTicks, double camX, double camY, double camZ,
                float alpha, float rotX, float rotXZ, float rotZ, float rotYZ, float rotXY) {

        float px = (float) (prevX + (x - prevX) * partialTicks - camX);
        float py = (float) (prevY + (y - prevY) * partialTicks - camY);
        float pz = (float) (prevZ + (z - prevZ) * partialTicks - camZ);

        // life runs from 0 to about 1; clamping it at 1 makes the sine of life·π rise from 0 to 1
        // at mid-life and fall back to 0.
        float life = (age + partialTicks) / maxAge;
        float lifeAlpha = MathHelper.func_76126_a(Math.min(1, life) * (float) Math.PI);

        float distance = MathHelper.func_76129_c(px * px + py * py + pz * pz);
        // Example: at 12 blocks s is twice size, so the mote covers the same screen area as at 6
        // blocks; nearer than 6 it keeps its own size.
        float s = size * Math.max(1, distance / CONSTANT_SIZE_DISTANCE);

        t.func_78369_a(0.7F, 0.7F, 0.7F, alpha * lifeAlpha * 0.8F);
        // The caller's rot values span the quad's two axes, and the four UVs cover the whole
        // texture.
        t.func_78374_a(px - rotX * s - rotYZ * s, py - rotXZ * s, pz - rotZ * s - rotXY * s, 1, 1);
        t.func_78374_a(px - rotX * s + rotYZ * s, py + rotXZ * s, pz - rotZ * s + rotXY * s, 1, 0);
        t.func_78374_a(px + rotX * s + rotYZ * s, py + rotXZ * s, pz + rotZ * s + rotXY * s, 0, 0);
        t.func_78374_a(px + rotX * s - rotYZ * s, py - rotXZ * s, pz + rotZ * s - rotXY * s, 0, 1);
    }
}
