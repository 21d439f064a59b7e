// Stand-in for Minecraft 1.7.10: collects vertices and draws them in immediate mode.
package net.minecraft.client.renderer;

import static org.lwjgl.opengl.GL11.*;

import java.util.ArrayList;
import java.util.List;

/** Collects the vertices of one GL primitive, then draws them. */
public class Tessellator {

    public static final Tessellator field_78398_a = new Tessellator();

    /** {x, y, z, u, v, r, g, b, a}; u is NaN when there are no texture coordinates. */
    private final List<double[]> vertices = new ArrayList<>();
    private int mode;
    private float[] colour;

    public void func_78371_b(int glMode) {
        mode = glMode;
        vertices.clear();
        colour = new float[] { 1, 1, 1, 1 };
    }

    public void func_78382_b() {
        func_78371_b(GL_QUADS);
    }

    public void func_78369_a(float r, float g, float b, float a) {
        colour = new float[] { r, g, b, a };
    }

    public void func_78377_a(double x, double y, double z) {
        func_78374_a(x, y, z, Double.NaN, 0);
    }

    public void func_78374_a(double x, double y, double z, double u, double v) {
        vertices.add(new double[] { x, y, z, u, v, colour[0], colour[1], colour[2], colour[3] });
    }

    public void func_78381_a() {
        glBegin(mode);
        for (double[] v : vertices) {
            glColor4d(v[5], v[6], v[7], v[8]);
            if (!Double.isNaN(v[3])) glTexCoord2d(v[3], v[4]);
            glVertex3d(v[0], v[1], v[2]);
        }
        glEnd();
        vertices.clear();
    }
}
