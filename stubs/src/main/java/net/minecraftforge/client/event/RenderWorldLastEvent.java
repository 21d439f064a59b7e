// Stand-in for Forge 1.7.10: posted once the world is drawn, with the world's camera still set.
package net.minecraftforge.client.event;

public class RenderWorldLastEvent {

    public final float partialTicks;

    public RenderWorldLastEvent(float partialTicks) {
        this.partialTicks = partialTicks;
    }
}
