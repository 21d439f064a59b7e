// Stand-in for Minecraft 1.7.10: math helpers.
package net.minecraft.util;

public class MathHelper {

    /** floor_double */
    public static int func_76128_c(double value) {
        return (int) Math.floor(value);
    }

    /** sin */
    public static float func_76126_a(float value) {
        // The sine is exact, unlike Minecraft's table lookup.
        return (float) Math.sin(value);
    }

    /** sqrt_float */
    public static float func_76129_c(float value) {
        return (float) Math.sqrt(value);
    }
}
