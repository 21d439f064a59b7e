// Stand-in for Minecraft 1.7.10: what a block is made of.
package net.minecraft.block.material;

public class Material {

    /** air */
    public static final Material field_151579_a = new Material();
    public static final Material SOLID = new Material();
}
