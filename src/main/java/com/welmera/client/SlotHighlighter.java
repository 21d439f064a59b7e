/*
 * Highlights the slots of an open container whose stacks match a search. start records the gui and
 * matcher. The client-tick handler ages the dust and spawns new dust on highlighted slots. The
 * draw handler renders the outlines and dust over the finished container. Both handlers do nothing
 * until start has set a gui, and stop clears that state once the tracked screen is no longer
 * current. The outline is dropped when the player's match count rises above the count taken at
 * start.
 */
package com.welmera.client;

import com.welmera.ContainerSearch;
import com.welmera.ItemMatcher;
import com.welmera.ModConfig;

import cpw.mods.fml.common.eventhandler.SubscribeEvent;
import cpw.mods.fml.common.gameevent.TickEvent;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.inventory.GuiContainer;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.inventory.Slot;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.client.event.GuiScreenEvent;

import org.lwjgl.opengl.GL11;

/**
 * Marks slots holding searched items in the open container GUI. Fading dust
 * rises from each highlighted slot for a few seconds. The outline stays until
 * the player picks up a matching item.
 */
public class SlotHighlighter {

    private static final ResourceLocation PARTICLE_TEXTURE = new ResourceLocation("textures/particle/particles.png");
    /**
     * Ticks during which new dust may spawn after start; at 20 client ticks per second this is 4
     * seconds.
     */
    private static final int DURATION_TICKS = 80;
    /**
     * Over the last 30 ticks the spawn chance falls linearly as ticksLeft / 30; with 15 ticks left
     * it is 0.5, and above 30 it is capped at 1.
     */
    private static final int FADE_TICKS = 30;
    /**
     * Packed ARGB with alpha 0xFF, so the outline is fully opaque.
     */
    private static final int OUTLINE_COLOR = 0xFFFF2626;

    private final List<GuiDust> particles = new ArrayList<GuiDust>();
    private final Random rand = new Random();
    private GuiContainer gui;
    private ItemMatcher matcher;
    private int ticksLeft;
    /**
     * Match count on the cursor and in the player's inventory when start ran; it is the baseline
     * for pickup detection.
     */
    private long carriedAtStart;
    /**
     * Once set it stays true until the next start, and it hides the outline.
     */
    private boolean pickedUp;

    /**
     * When both effects are disabled this only stops, so no tracking stays alive. matcher must be
     * assigned before carried is called, because carried counts with it.
     */
    void start(GuiContainer gui, ItemMatcher matcher) {
        if (!ModConfig.showItemParticles && !ModConfig.showSlotOutline) {
            stop();
            return;
        }
        this.gui = gui;
        this.matcher = matcher;
        this.ticksLeft = DURATION_TICKS;
        particles.clear();
        carriedAtStart = carried(Minecraft.func_71410_x());
        pickedUp = false;
    }

    void stop() {
        gui = null;
        matcher = null;
        particles.clear();
    }

    @SubscribeEvent
    public void onClientTick(TickEvent.ClientTickEvent e) {
        // Only the END phase is handled, so the work runs once per tick.
        if (e.phase != TickEvent.Phase.END || gui == null) {
            return;
        }
        Minecraft mc = Minecraft.func_71410_x();
        // Highlighting ends as soon as the current screen is anything but the tracked gui, so
        // reopening the container needs a new start.
        if (mc.field_71462_r != gui) {
            stop();
            return;
        }
        // Existing dust keeps ageing after ticksLeft reaches zero, so it finishes its animation
        // even though no new dust spawns.
        for (Iterator<GuiDust> it = particles.iterator(); it.hasNext();) {
            if (!it.next().tick()) {
                it.remove();
            }
        }
        // Only a rise above the baseline counts as a pickup; an equal or lower count keeps the
        // outline.
        if (!pickedUp && carried(mc) > carriedAtStart) {
            pickedUp = true;
        }
        if (ticksLeft <= 0 || !ModConfig.showItemParticles) {
            return;
        }
        ticksLeft--;
        // ticksLeft is decremented first: on the first tick 79/30 is clamped to 1, and on the last
        // tick 0/30 gives no spawn.
        float spawnChance = Math.min(1f, ticksLeft / (float) FADE_TICKS);
        // Each slot gets its own roll, so a highlighted slot gains at most one particle per tick.
        for (Object o : gui.field_147002_h.field_75151_b) {
            Slot slot = (Slot) o;
            if (isHighlighted(slot) && rand.nextFloat() < spawnChance) {
                particles.add(new GuiDust(slot, rand));
            }
        }
    }

    /**
     * Sums matches in the stack held on the cursor plus each slot of the player's inventory.
     */
    private long carried(Minecraft mc) {
        // The count is a long so that the sum over many stacks cannot overflow an int.
        InventoryPlayer inv = mc.field_71439_g.field_71071_by;
        long count = ContainerSearch.count(inv.func_70445_o(), matcher);
        for (int i = 0; i < inv.func_70302_i_(); i++) {
            count += ContainerSearch.count(inv.func_70301_a(i), matcher);
        }
        return count;
    }

    private boolean isHighlighted(Slot slot) {
        // Recomputed from the current slot contents on each call, so moving a matching stack out
        // of a slot drops its outline and its spawning at once. Slots whose inventory is the
        // player's own are never highlighted.
        return slot.field_75224_c != Minecraft.func_71410_x().field_71439_g.field_71071_by
            && slot.func_75216_d()
            && ContainerSearch.count(slot.func_75211_c(), matcher) > 0;
    }

    /**
     * Runs after the container has drawn: draws the slot outlines and dust,
     * then redraws any tooltip so it renders on top.
     */
    @SubscribeEvent
    public void onDrawScreen(GuiScreenEvent.DrawScreenEvent.Post e) {
        // Draw events for any other screen are ignored.
        if (gui == null || e.gui != gui) {
            return;
        }
        boolean outline = ModConfig.showSlotOutline && !pickedUp;
        boolean sparkle = ModConfig.showItemParticles && !particles.isEmpty();
        if (!outline && !sparkle) {
            return;
        }
        // Slot coordinates are relative to these offsets.
        int guiLeft = GuiAccess.guiLeft(gui);
        int guiTop = GuiAccess.guiTop(gui);
        if (outline) {
            renderOutlines(guiLeft, guiTop);
        }
        if (sparkle) {
            renderParticles(guiLeft, guiTop, e.renderPartialTicks);
        }
        // Outlines and dust were drawn after the container's own tooltip and would otherwise cover
        // it.
        redrawTooltip(GuiAccess.hoveredSlot(gui), e.mouseX, e.mouseY);
    }

    private void renderOutlines(int guiLeft, int guiTop) {
        GL11.glPushMatrix();
        // Lift above the slot contents so the outlines draw over the items.
        GL11.glTranslatef(0, 0, 300);
        for (Object o : gui.field_147002_h.field_75151_b) {
            Slot slot = (Slot) o;
            if (!isHighlighted(slot)) {
                continue;
            }
            // The box starts one pixel up and left of the slot and spans 18 pixels. For a slot at
            // (8,18) with offsets 100 and 50, x0=107, y0=67, x1=125 and y1=85. The side bars skip
            // the corner pixels already covered by the top and bottom bars.
            int x0 = guiLeft + slot.field_75223_e - 1;
            int y0 = guiTop + slot.field_75221_f - 1;
            int x1 = x0 + 18;
            int y1 = y0 + 18;
            Gui.func_73734_a(x0, y0, x1, y0 + 1, OUTLINE_COLOR);
            Gui.func_73734_a(x0, y1 - 1, x1, y1, OUTLINE_COLOR);
            Gui.func_73734_a(x0, y0 + 1, x0 + 1, y1 - 1, OUTLINE_COLOR);
            Gui.func_73734_a(x1 - 1, y0 + 1, x1, y1 - 1, OUTLINE_COLOR);
        }
        GL11.glPopMatrix();
    }

    private void renderParticles(int guiLeft, int guiTop, float partialTicks) {
        Minecraft.func_71410_x().func_110434_K().func_110577_a(PARTICLE_TEXTURE);
        // The saved enable, blend and colour state is restored by glPopAttrib, so rendering that
        // follows is unaffected.
        GL11.glPushAttrib(GL11.GL_ENABLE_BIT | GL11.GL_COLOR_BUFFER_BIT | GL11.GL_CURRENT_BIT);
        GL11.glDisable(GL11.GL_LIGHTING);
        GL11.glDisable(GL11.GL_DEPTH_TEST);
        GL11.glEnable(GL11.GL_TEXTURE_2D);
        GL11.glEnable(GL11.GL_BLEND);
        GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);

        // Drawn at z 300, above the slot contents.
        Tessellator t = Tessellator.field_78398_a;
        t.func_78382_b();
        for (GuiDust p : particles) {
            // The frame counts down from 7 to 0 as the dust ages; progress 0.5 gives 7-4=3. The
            // clamp covers progress past 1 caused by partialTicks. Each frame is one 1/16-wide
            // cell in the texture's top row.
            float progress = (p.age + partialTicks) / p.maxAge;
            int frame = Math.max(0, Math.min(7, 7 - (int) (progress * 8)));
            float u0 = frame / 16f;
            float u1 = u0 + 1 / 16f;
            float v0 = 0;
            float v1 = 1 / 16f;
            float half = p.size / 2;
            // Interpolates between the previous and current offsets by partialTicks, relative to
            // the slot's corner.
            float x = guiLeft + p.slot.field_75223_e + p.prevX + (p.x - p.prevX) * partialTicks;
            float y = guiTop + p.slot.field_75221_f + p.prevY + (p.y - p.prevY) * partialTicks;
            // Alpha falls from 1 toward 0.5 over the particle's life.
            t.func_78369_a(p.shade, p.shade, p.shade, 1f - progress * 0.5f);
            t.func_78374_a(x - half, y + half, 300, u0, v1);
            t.func_78374_a(x + half, y + half, 300, u1, v1);
            t.func_78374_a(x + half, y - half, 300, u1, v0);
            t.func_78374_a(x - half, y - half, 300, u0, v0);
        }
        t.func_78381_a();

        GL11.glPopAttrib();
    }

    private void redrawTooltip(Slot hovered, int mouseX, int mouseY) {
        Minecraft mc = Minecraft.func_71410_x();
        // No tooltip is drawn when the hovered slot is empty or a stack is held on the cursor.
        if (hovered == null || !hovered.func_75216_d() || mc.field_71439_g.field_71071_by.func_70445_o() != null) {
            return;
        }
        GuiAccess.renderTooltip(gui, hovered.func_75211_c(), mouseX, mouseY);
    }

    /**
     * Position and velocity are in pixels relative to the slot's top-left corner.
     */
    private static class GuiDust {
        final Slot slot;
        final int maxAge;
        final float size;
        final float shade;
        float x;
        float y;
        float prevX;
        float prevY;
        float vx;
        float vy;
        int age;

        GuiDust(Slot slot, Random rand) {
            this.slot = slot;
            // Spawns within 2 to 14 pixels of the corner, inside the slot area.
            this.x = this.prevX = 2 + rand.nextFloat() * 12;
            this.y = this.prevY = 2 + rand.nextFloat() * 12;
            this.vx = (rand.nextFloat() - 0.5f) * 0.3f;
            // Negative vy moves the dust up the screen.
            this.vy = -0.15f - rand.nextFloat() * 0.15f;
            // Lives 10 to 20 ticks.
            this.maxAge = 10 + rand.nextInt(11);
            this.size = 3 + rand.nextFloat() * 2;
            this.shade = 0.9f + rand.nextFloat() * 0.1f;
        }

        boolean tick() {
            prevX = x;
            prevY = y;
            x += vx;
            y += vy;
            vx *= 0.9f;
            vy *= 0.96f;
            // Returns false on the tick when age reaches maxAge; with maxAge 10 the particle is
            // removed on its tenth tick.
            return ++age < maxAge;
        }
    }
}
