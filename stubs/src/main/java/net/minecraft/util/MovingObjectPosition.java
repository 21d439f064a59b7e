// Stand-in for Minecraft 1.7.10: what the crosshair is on.
package net.minecraft.util;

public class MovingObjectPosition {

    public enum MovingObjectType { MISS, BLOCK }

    /** typeOfHit */
    public final MovingObjectType field_72313_a;
    /** blockX, blockY, blockZ */
    public final int field_72311_b, field_72312_c, field_72309_d;

    public MovingObjectPosition(MovingObjectType type, int x, int y, int z) {
        field_72313_a = type;
        field_72311_b = x;
        field_72312_c = y;
        field_72309_d = z;
    }
}
