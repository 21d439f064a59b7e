// Stand-in for Minecraft 1.7.10: something placed in the world.
package net.minecraft.entity;

import net.minecraft.world.World;

public class Entity {

    /** posX, posY, posZ */
    public double field_70165_t, field_70163_u, field_70161_v;
    /** lastTickPosX, lastTickPosY, lastTickPosZ: where it was at the start of the tick */
    public double field_70142_S, field_70137_T, field_70136_U;
    /** worldObj */
    public World field_70170_p;
    /** yOffset: how far posY lies above the feet */
    public float field_70129_M;
    /** height */
    public float field_70131_O = 1.8F;
    public float yaw, pitch;

    /** Moves it, the last tick position too, so nothing is drawn in between. */
    public void setPosition(double x, double y, double z) {
        field_70165_t = field_70142_S = x;
        field_70163_u = field_70137_T = y;
        field_70161_v = field_70136_U = z;
    }
}
