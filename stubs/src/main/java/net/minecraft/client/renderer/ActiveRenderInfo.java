// Stand-in for Minecraft 1.7.10: the camera's billboard axes.
package net.minecraft.client.renderer;

/** Axes that turn particles and icons towards the camera. */
public class ActiveRenderInfo {

    /** rotationX, rotationXZ, rotationZ, rotationYZ, rotationXY */
    public static float field_74588_d, field_74589_e, field_74586_f, field_74587_g, field_74596_h;

    /** Yaw 0 looks towards +z, 90 towards -x. */
    public static void update(float yawDegrees, float pitchDegrees) {
        double yaw = Math.toRadians(yawDegrees), pitch = Math.toRadians(pitchDegrees);
        field_74588_d = (float) Math.cos(yaw);
        field_74586_f = (float) Math.sin(yaw);
        field_74587_g = (float) (-field_74586_f * Math.sin(pitch));
        field_74596_h = (float) (field_74588_d * Math.sin(pitch));
        field_74589_e = (float) Math.cos(pitch);
    }
}
