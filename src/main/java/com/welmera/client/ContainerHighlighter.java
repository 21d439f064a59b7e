package com.welmera.client;

import com.welmera.FoundContainer;
import com.welmera.ItemMatcher;
import com.welmera.ModConfig;

import cpw.mods.fml.common.eventhandler.SubscribeEvent;
import cpw.mods.fml.common.gameevent.TickEvent;

import java.nio.FloatBuffer;
import java.nio.IntBuffer;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Random;

import net.minecraft.block.Block;
import net.minecraft.block.BlockChest;
import net.minecraft.block.material.Material;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.inventory.GuiContainer;
import net.minecraft.client.gui.inventory.GuiContainerCreative;
import net.minecraft.client.gui.inventory.GuiInventory;
import net.minecraft.client.renderer.ActiveRenderInfo;
import net.minecraft.client.renderer.RenderHelper;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.client.renderer.entity.RenderItem;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.AxisAlignedBB;
import net.minecraft.util.MovingObjectPosition;
import net.minecraft.world.World;
import net.minecraftforge.client.event.GuiOpenEvent;
import net.minecraftforge.client.event.RenderGameOverlayEvent;
import net.minecraftforge.client.event.RenderWorldLastEvent;

import org.lwjgl.BufferUtils;
import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL12;
import org.lwjgl.util.glu.GLU;

/**
 * Highlights every container that holds a match.
 * <p>
 * Each container gets particles around its centre, a white line from the
 * player, a red outline drawn through walls, and a floating item icon with
 * an {@code x<count>} label. Everything fades out over the configured
 * duration; opening a highlighted container removes its highlight and starts
 * the slot highlighting inside it.
 * </p>
 */
public class ContainerHighlighter {

    /** How many particles each container spawns per tick. */
    private static final int PARTICLES_PER_TICK = 1;
    /** Thickness of the player-to-container connecting lines, in pixels. */
    private static final float LINE_WIDTH = 2.5F;
    /** Where a line starts fading out, as a fraction of its length. */
    private static final float LINE_FADE_START = 0.3F;
    /** Thickness of the traced container outline, in pixels. */
    private static final float OUTLINE_WIDTH = 1.5F;
    /** Grow the outlines by this far on every side so they clear the block's faces. */
    private static final double OUTLINE_EXPAND = 0.002D;
    /** World size, in blocks, used to scale the floating icon. */
    private static final float ICON_WORLD_SIZE = 0.65F;
    /** How long each cycled item-icon stays visible before the next one shows. */
    private static final long ICON_CYCLE_MS = 1000L;

    /** Number of final ticks over which the icon shrinks away. */
    private static final float ICON_SHRINK_TICKS = 10.0F;

    /** Offsets to the four horizontal neighbours, for finding a double chest's other half. */
    private static final int[][] IMMEDIATE_NEIGHBOURS = { { 1, 0 }, { -1, 0 }, { 0, 1 }, { 0, -1 } };

    private final SlotHighlighter slotHighlighter;
    /**
     * Read and changed only from tick, render and screen events; show() replaces the whole list.
     */
    private final List<Highlight> highlights = new ArrayList<Highlight>();
    private final Random rand = new Random();
    private final RenderItem itemRenderer = new RenderItem();

    /**
     * The search that produced the current highlights, so that opening one of
     * their containers can start the slot highlighter.
     */
    private ItemMatcher matcher;

    /** The world the highlights belong to, so they are wiped when it changes. */
    private World world;

    /** Scratch buffers for projecting world positions to screen positions. */
    private final FloatBuffer modelview = BufferUtils.createFloatBuffer(16);
    private final FloatBuffer projection = BufferUtils.createFloatBuffer(16);
    private final IntBuffer viewport = BufferUtils.createIntBuffer(16);
    private final FloatBuffer screenPos = BufferUtils.createFloatBuffer(3);
    private final FloatBuffer edgePos = BufferUtils.createFloatBuffer(3);

    public ContainerHighlighter(SlotHighlighter slotHighlighter) {
        this.slotHighlighter = slotHighlighter;
    }

    /**
     * Starts the highlight effect over all given containers, replacing any that
     * are already running.
     *
     * @param searchIcon the item the player searched for, used as the icon
     *                   when none of a container's matched kinds resolve
     * @param matcher    the search behind this result, kept so that the slot
     *                   highlighting can start once a container is opened
     * @param containers the containers holding at least one match
     */
    public void show(ItemStack searchIcon, ItemMatcher matcher, List<FoundContainer> containers) {
        this.matcher = matcher;
        // Captured here so that onClientTick can drop every highlight once the player leaves or
        // switches world.
        this.world = Minecraft.func_71410_x().field_71441_e;
        highlights.clear();
        for (FoundContainer container : containers) {
            // Each highlight takes the configured duration as of this call, so later config
            // changes leave running highlights alone.
            highlights.add(new Highlight(container, icons(container, searchIcon), ModConfig.findDurationTicks()));
        }
    }

    /**
     * Turns a container's matched item kinds into the stacks its floating icon
     * cycles through, falling back to the searched item when none resolve.
     */
    private static ItemStack[] icons(FoundContainer container, ItemStack fallback) {
        List<ItemStack> icons = new ArrayList<ItemStack>();
        for (int[] kind : container.kinds) {
            // The first entry picks the item and the second becomes the stack's damage value. Ids
            // that resolve to no item are skipped.
            Item item = Item.func_150899_d(kind[0]);
            if (item != null) {
                icons.add(new ItemStack(item, 1, kind[1]));
            }
        }

        // The returned array is never empty, which the icon cycling in onRenderOverlay relies on
        // for its modulo.
        if (icons.isEmpty()) {
            ItemStack icon = fallback.func_77946_l();
            icon.field_77994_a = 1;
            icons.add(icon);
        }
        return icons.toArray(new ItemStack[icons.size()]);
    }

    /** Advances all running effects by one tick. */
    @SubscribeEvent
    public void onClientTick(TickEvent.ClientTickEvent event) {
        // Only the END phase counts, so each effect advances once per tick.
        if (event.phase != TickEvent.Phase.END || highlights.isEmpty()) {
            return;
        }

        Minecraft mc = Minecraft.func_71410_x();
        // Positions belong to the world they were found in, so a null or different world ends all
        // highlights.
        if (mc.field_71441_e == null || mc.field_71441_e != world) {
            highlights.clear();
            return;
        }

        // Highlights freeze while the game is paused.
        if (mc.func_147113_T()) {
            return;
        }

        Iterator<Highlight> it = highlights.iterator();
        while (it.hasNext()) {
            Highlight h = it.next();
            // Counted down before the check, so a duration of N ends on the Nth tick and a
            // duration of 0 or less ends on the first. Expired highlights skip the world lookup.
            if (--h.ticksLeft <= 0 || isGone(h)) {
                it.remove();
                continue;
            }

            // Existing particles keep ageing even when spawning is switched
            // off, so they die out on their own.
            Iterator<GlowDust> pit = h.particles.iterator();
            while (pit.hasNext()) {
                if (!pit.next().tick()) {
                    pit.remove();
                }
            }
            if (!ModConfig.showContainerParticles) {
                continue;
            }

            // Spawn new particles close around the container's centre.
            for (int i = 0; i < PARTICLES_PER_TICK; ++i) {
                // Each axis gets an offset in [-0.25, 0.25): nextDouble() gives [0, 1), minus 0.5,
                // times 0.5.
                double x = h.x + 0.5D + (rand.nextDouble() - 0.5D) * 0.5D;
                double y = h.y + 0.5D + (rand.nextDouble() - 0.5D) * 0.5D;
                double z = h.z + 0.5D + (rand.nextDouble() - 0.5D) * 0.5D;
                h.particles.add(new GlowDust(x, y, z, rand));
            }
        }
    }

    /**
     * Whether the highlighted container no longer exists in the world.
     */
    private boolean isGone(Highlight h) {
        if (world.func_72938_d(h.x, h.z).func_76621_g()) {
            // An empty (not loaded) chunk tells nothing, so the highlight stays.
            return false;
        }
        // A null lookup at a loaded position counts as the container having been removed.
        return world.func_147438_o(h.x, h.y, h.z) == null;
    }

    /** Draws the lines, outlines and particles of every highlight. */
    @SubscribeEvent
    public void onRenderWorldLast(RenderWorldLastEvent event) {
        if (highlights.isEmpty()) {
            return;
        }

        Minecraft mc = Minecraft.func_71410_x();
        float partialTicks = event.partialTicks;
        // The camera entity can differ from the player, and the lines start at the player's
        // position.
        EntityLivingBase viewer = mc.field_71451_h;

        // Interpolated camera position, since the world is rendered relative to it.
        double camX = viewer.field_70142_S + (viewer.field_70165_t - viewer.field_70142_S) * partialTicks;
        double camY = viewer.field_70137_T + (viewer.field_70163_u - viewer.field_70137_T) * partialTicks;
        double camZ = viewer.field_70136_U + (viewer.field_70161_v - viewer.field_70136_U) * partialTicks;

        // Every state change below, up to glPopAttrib, is undone there, so later rendering gets
        // its usual state back.
        GL11.glPushAttrib(GL11.GL_CURRENT_BIT | GL11.GL_LINE_BIT | GL11.GL_LIGHTING_BIT
                | GL11.GL_DEPTH_BUFFER_BIT | GL11.GL_VIEWPORT_BIT | GL11.GL_TRANSFORM_BIT
                | GL11.GL_ENABLE_BIT | GL11.GL_COLOR_BUFFER_BIT);
        // With depth testing and depth writes off, all effects show through blocks.
        GL11.glDisable(GL11.GL_DEPTH_TEST);
        GL11.glDepthMask(false);
        GL11.glDisable(GL11.GL_FOG);
        GL11.glDisable(GL11.GL_LIGHTING);
        GL11.glEnable(GL11.GL_BLEND);
        GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
        // The threshold is 1/255, so only nearly or fully transparent fragments are dropped and
        // almost-faded lines still draw.
        GL11.glAlphaFunc(GL11.GL_GREATER, 1.0F / 255.0F);

        if (ModConfig.showLines) {
            renderLines(mc.field_71439_g, partialTicks, camX, camY, camZ);
        }
        if (ModConfig.showOutline) {
            renderOutlines(partialTicks, camX, camY, camZ);
        }
        if (ModConfig.showContainerParticles) {
            renderParticles(partialTicks, camX, camY, camZ);
        }

        GL11.glPopAttrib();

        // Screen position and size for the overlay icons, from the world's matrices.
        projectIndicators(camX, camY, camZ);
    }

    /**
     * Projects each container's centre to the screen so the overlay can draw
     * its icon and count label in 2D.
     */
    private void projectIndicators(double camX, double camY, double camZ) {
        // Must run during world rendering, while these are still the world's perspective matrices;
        // the 2D overlay no longer has them.
        GL11.glGetFloat(GL11.GL_MODELVIEW_MATRIX, modelview);
        GL11.glGetFloat(GL11.GL_PROJECTION_MATRIX, projection);
        GL11.glGetInteger(GL11.GL_VIEWPORT, viewport);

        for (Highlight h : highlights) {
            // Camera-relative, matching the world modelview, which is set up relative to the
            // camera.
            float x = (float) (h.x + 0.5D - camX);
            float y = (float) (h.y + 0.5D - camY);
            float z = (float) (h.z + 0.5D - camZ);

            // A second point a fixed world size to the side of the centre, along
            // the camera's horizontal axis: the screen distance between the two
            // gives the icon's size.
            float edgeX = x + ActiveRenderInfo.field_74588_d * ICON_WORLD_SIZE;
            float edgeZ = z + ActiveRenderInfo.field_74586_f * ICON_WORLD_SIZE;

            // A depth outside 0..1 means the centre lies behind the camera or past the far plane,
            // so no icon is drawn.
            h.onScreen = GLU.gluProject(x, y, z, modelview, projection, viewport, screenPos)
                    && GLU.gluProject(edgeX, y, edgeZ, modelview, projection, viewport, edgePos)
                    && screenPos.get(2) > 0.0F && screenPos.get(2) < 1.0F;
            h.screenX = screenPos.get(0);
            h.screenY = screenPos.get(1);

            float dx = edgePos.get(0) - h.screenX;
            float dy = edgePos.get(1) - h.screenY;
            // For example, an edge point projected 30 px right and 40 px up gives a size of 50 px.
            h.screenSize = (float) Math.sqrt(dx * dx + dy * dy);
        }
    }

    /** Draws each container's floating item icon and count label. */
    @SubscribeEvent
    public void onRenderOverlay(RenderGameOverlayEvent.Post event) {
        // ALL fires once after the whole HUD, so the icons are drawn once per frame, on top of it.
        if (event.type != RenderGameOverlayEvent.ElementType.ALL || highlights.isEmpty()) {
            return;
        }
        if (!ModConfig.showItemIcon && !ModConfig.showItemCount) {
            return;
        }

        Minecraft mc = Minecraft.func_71410_x();
        FontRenderer font = mc.field_71466_p;
        // The projected positions are in window pixels; the overlay works in
        // scaled GUI coordinates.
        int scale = event.resolution.func_78325_e();

        GL11.glPushAttrib(GL11.GL_CURRENT_BIT | GL11.GL_LIGHTING_BIT | GL11.GL_DEPTH_BUFFER_BIT
                | GL11.GL_ENABLE_BIT | GL11.GL_COLOR_BUFFER_BIT);
        for (Highlight h : highlights) {
            if (!h.onScreen) {
                continue;
            }

            // The icon shrinks away over the highlight's last ticks.
            float shrink = Math.min(1.0F, (h.ticksLeft - event.partialTicks) / ICON_SHRINK_TICKS);
            // For example, screenSize 64 at GUI scale 2 is 32 GUI px; over the 16 px item that
            // gives size 2. With 5 ticks left, shrink 0.5 brings it to 1.
            float size = (h.screenSize / scale) / 16.0F * shrink;
            // Reached once the last tick has run out, and for zero-size projections.
            if (size <= 0.0F) {
                continue;
            }

            GL11.glPushMatrix();
            // Window y grows up from the bottom and GUI y grows down from the top, hence the
            // subtraction from the display height.
            GL11.glTranslatef(h.screenX / scale, (mc.field_71440_d - h.screenY) / scale, 0.0F);
            GL11.glScalef(size, size, 1.0F);

            if (ModConfig.showItemIcon) {
                GL11.glEnable(GL11.GL_DEPTH_TEST);
                // Rescales normals that glScalef has shrunk or grown, so the item's lighting stays
                // right.
                GL11.glEnable(GL12.GL_RESCALE_NORMAL);
                GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);

                RenderHelper.func_74520_c();
                // Cycles by clock, one icon per ICON_CYCLE_MS. With three icons at 7,500 ms the
                // index is 7 % 3 = 1. All containers switch in step.
                ItemStack icon = h.icons[(int) (Minecraft.func_71386_F() / ICON_CYCLE_MS % h.icons.length)];
                // Drawn at -8,-8 so the 16 px item is centred on the projected point.
                itemRenderer.func_82406_b(font, mc.func_110434_K(), icon, -8, -8);
                RenderHelper.func_74518_a();
            }

            if (ModConfig.showItemCount) {
                // The label is drawn over the icon regardless of depth.
                GL11.glDisable(GL11.GL_DEPTH_TEST);
                GL11.glDisable(GL11.GL_LIGHTING);
                GL11.glEnable(GL11.GL_BLEND);
                GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);

                String text = formatCount(h.count);
                // Centred horizontally on the point and raised 4 px from it.
                font.func_78261_a(text, -font.func_78256_a(text) / 2, -4, 0xFFFFFF);
            }

            GL11.glPopMatrix();
        }
        GL11.glPopAttrib();
    }

    /** Draws the connecting line segments from the player to each container. */
    private void renderLines(EntityPlayer player, float partialTicks, double camX, double camY, double camZ) {
        // Start point: the middle of the player's body, in camera space.
        double fromX = player.field_70142_S + (player.field_70165_t - player.field_70142_S) * partialTicks - camX;
        double fromY = player.field_70137_T + (player.field_70163_u - player.field_70137_T) * partialTicks - camY
                - player.field_70129_M + player.field_70131_O / 2.0F;
        double fromZ = player.field_70136_U + (player.field_70161_v - player.field_70136_U) * partialTicks - camZ;

        GL11.glDisable(GL11.GL_TEXTURE_2D);
        GL11.glEnable(GL11.GL_LINE_SMOOTH);
        GL11.glLineWidth(LINE_WIDTH);
        Tessellator t = Tessellator.field_78398_a;

        // Each line is solid for its first part and then fades out towards
        // the container.
        GL11.glShadeModel(GL11.GL_SMOOTH);
        // GL_LINES pairs up vertices, so each highlight adds two separate segments.
        t.func_78371_b(GL11.GL_LINES);

        for (Highlight h : highlights) {
            float alpha = h.fade(partialTicks);

            double toX = h.x + 0.5D - camX;
            double toY = h.y + 0.5D - camY;
            double toZ = h.z + 0.5D - camZ;
            double midX = fromX + (toX - fromX) * LINE_FADE_START;
            double midY = fromY + (toY - fromY) * LINE_FADE_START;
            double midZ = fromZ + (toZ - fromZ) * LINE_FADE_START;

            // A colour applies to the vertices after it. The first segment is solid at the fade
            // alpha for the first 30% of the way.
            t.func_78369_a(1.0F, 1.0F, 1.0F, alpha);
            t.func_78377_a(fromX, fromY, fromZ);
            t.func_78377_a(midX, midY, midZ);

            // The midpoint is repeated to start the second segment. Its colour is still the fade
            // alpha, and smooth shading runs it down to 0 at the container.
            t.func_78377_a(midX, midY, midZ);
            t.func_78369_a(1.0F, 1.0F, 1.0F, 0.0F);
            t.func_78377_a(toX, toY, toZ);
        }

        t.func_78381_a();
        GL11.glEnable(GL11.GL_TEXTURE_2D);
    }

    /**
     * Traces a red outline around every highlighted container.
     */
    private void renderOutlines(float partialTicks, double camX, double camY, double camZ) {
        GL11.glDisable(GL11.GL_TEXTURE_2D);
        GL11.glEnable(GL11.GL_LINE_SMOOTH);
        GL11.glLineWidth(OUTLINE_WIDTH);

        Tessellator t = Tessellator.field_78398_a;
        t.func_78371_b(GL11.GL_LINES);

        for (Highlight h : highlights) {
            AxisAlignedBB box = outlineBox(h);
            if (box == null) {
                continue;
            }

            // One colour per box, fading with its highlight.
            t.func_78369_a(1.0F, 0.15F, 0.15F, h.fade(partialTicks));
            addBoxEdges(t, box.func_72314_b(OUTLINE_EXPAND, OUTLINE_EXPAND, OUTLINE_EXPAND)
                    .func_72317_d(-camX, -camY, -camZ));
        }

        t.func_78381_a();
        GL11.glEnable(GL11.GL_TEXTURE_2D);
    }

    /**
     * Selection box of the container, extended to cover the other half of a
     * double chest (the first horizontal neighbour of the same chest block).
     */
    private AxisAlignedBB outlineBox(Highlight h) {
        AxisAlignedBB box = selectionBox(h.x, h.y, h.z);
        if (box == null) {
            return null;
        }

        Block block = world.func_147439_a(h.x, h.y, h.z);
        if (!(block instanceof BlockChest)) {
            return box;
        }

        for (int[] d : IMMEDIATE_NEIGHBOURS) {
            int nx = h.x + d[0];
            int nz = h.z + d[1];
            // Only the first neighbour holding the same block is merged; any others are ignored.
            if (world.func_147439_a(nx, h.y, nz) != block) {
                continue;
            }
            AxisAlignedBB other = selectionBox(nx, h.y, nz);
            if (other != null) {
                // The box grows to span both halves.
                box = box.func_111270_a(other);
            }
            break;
        }

        return box;
    }

    /** Selection box of the block at the given position, or null for air. */
    private AxisAlignedBB selectionBox(int x, int y, int z) {
        Block block = world.func_147439_a(x, y, z);
        // Air yields no box, and callers then skip the outline.
        if (block.func_149688_o() == Material.field_151579_a) {
            return null;
        }
        // The bounds are refreshed for this position before they are read, because one block
        // object serves every position.
        block.func_149719_a(world, x, y, z);
        return block.func_149633_g(world, x, y, z);
    }

    /** Adds the 12 edges of the given box to an OpenGL line list. */
    private static void addBoxEdges(Tessellator t, AxisAlignedBB b) {
        // For each y level, the first loops add 2 edges along x and 2 along z, 8 over both levels.
        // The last loop adds the 4 vertical edges, 12 in all.
        double[] xs = { b.field_72340_a, b.field_72336_d };
        double[] ys = { b.field_72338_b, b.field_72337_e };
        double[] zs = { b.field_72339_c, b.field_72334_f };

        for (double y : ys) {
            for (double z : zs) {
                t.func_78377_a(b.field_72340_a, y, z);
                t.func_78377_a(b.field_72336_d, y, z);
            }
            for (double x : xs) {
                t.func_78377_a(x, y, b.field_72339_c);
                t.func_78377_a(x, y, b.field_72334_f);
            }
        }
        for (double x : xs) {
            for (double z : zs) {
                t.func_78377_a(x, b.field_72338_b, z);
                t.func_78377_a(x, b.field_72337_e, z);
            }
        }
    }

    /**
     * Draws all live particles in one batch, sharing a single texture bind.
     */
    private void renderParticles(float partialTicks, double camX, double camY, double camZ) {
        // The blend function changed here is restored by the caller's glPopAttrib.
        GlowTexture.bind();
        // The particles glow, so blend them additively.
        GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE);

        Tessellator t = Tessellator.field_78398_a;
        t.func_78382_b();

        for (Highlight h : highlights) {
            float alpha = h.fade(partialTicks);
            for (GlowDust p : h.particles) {
                p.render(t, partialTicks, camX, camY, camZ, alpha,
                        ActiveRenderInfo.field_74588_d,
                        ActiveRenderInfo.field_74589_e,
                        ActiveRenderInfo.field_74586_f,
                        ActiveRenderInfo.field_74587_g,
                        ActiveRenderInfo.field_74596_h);
            }
        }

        t.func_78381_a();
    }

    /**
     * Formats the floating count: plain below 1000, then abbreviated as
     * {@code x1.5k}, {@code x1.5M} so it stays compact.
     */
    private static String formatCount(int count) {
        // Negative counts also land here and print as they are.
        if (count < 1000) {
            return "x" + count;
        }
        if (count < 1000000) {
            // Locale.ROOT keeps '.' as the separator. %.1f rounds, so 1,500 gives x1.5k but
            // 999,950 gives x1000.0k.
            return String.format(Locale.ROOT, "x%.1fk", count / 1000.0F);
        }
        return String.format(Locale.ROOT, "x%.1fM", count / 1000000.0F);
    }

    /**
     * When a highlighted container is opened, removes its highlight and starts
     * the slot highlighting inside it; any other screen stops the slot
     * highlighting.
     */
    @SubscribeEvent
    public void onGuiOpen(GuiOpenEvent event) {
        // Closing a screen (a null gui), opening any non-container screen and opening the player's
        // own inventory (no block's container, whatever the crosshair rests on) stop the slot
        // highlighting.
        boolean ownInventory = event.gui instanceof GuiInventory || event.gui instanceof GuiContainerCreative;
        Highlight opened = (event.gui instanceof GuiContainer && !ownInventory) ? findOpenedContainer() : null;
        if (opened == null) {
            slotHighlighter.stop();
            return;
        }

        // Removed by identity, so the opened container loses its world highlight.
        highlights.remove(opened);
        // Uses the matcher from the most recent show().
        slotHighlighter.start((GuiContainer) event.gui, matcher);
    }

    /**
     * The highlight of the container under the crosshair, or of the chest
     * whose other half is under it, or null if there is none.
     */
    private Highlight findOpenedContainer() {
        Minecraft mc = Minecraft.func_71410_x();
        MovingObjectPosition hit = mc.field_71476_x;
        // The opened container is taken to be the block under the crosshair at the moment the
        // screen opens.
        if (highlights.isEmpty() || hit == null
                || hit.field_72313_a != MovingObjectPosition.MovingObjectType.BLOCK) {
            return null;
        }

        for (Highlight h : highlights) {
            if (h.x == hit.field_72311_b && h.y == hit.field_72312_c && h.z == hit.field_72309_d) {
                return h;
            }

            // A double chest is one container, but the highlight may sit on
            // the half next to the one that was clicked.
            boolean adjacent = h.y == hit.field_72312_c
                    && Math.abs(h.x - hit.field_72311_b) + Math.abs(h.z - hit.field_72309_d) == 1;
            if (adjacent) {
                Block block = world.func_147439_a(hit.field_72311_b, hit.field_72312_c, hit.field_72309_d);
                // Counts only when both positions hold the same chest block.
                if (block instanceof BlockChest && block == world.func_147439_a(h.x, h.y, h.z)) {
                    return h;
                }
            }
        }

        return null;
    }

    /** Remaining effects for a single container. */
    private static class Highlight {
        final int x;
        final int y;
        final int z;
        final int count;
        final ItemStack[] icons;
        /**
         * Kept as the denominator of fade(); ticksLeft counts down from it.
         */
        final int durationTicks;
        int ticksLeft;
        final List<GlowDust> particles = new ArrayList<GlowDust>();

        /** Whether the icon is currently inside the viewport. */
        boolean onScreen;
        /** Where the icon sits, in window pixels (origin bottom-left). */
        float screenX, screenY;
        /** Icon size in window pixels, from projecting {@link #ICON_WORLD_SIZE}. */
        float screenSize;

        Highlight(FoundContainer container, ItemStack[] icons, int durationTicks) {
            this.x = container.x;
            this.y = container.y;
            this.z = container.z;
            this.count = container.count;
            this.icons = icons;
            this.durationTicks = durationTicks;
            this.ticksLeft = durationTicks;
        }

        /** Fade multiplier in the range 0..1 for the given partial tick. */
        float fade(float partialTicks) {
            // Interpolated within the tick. With duration 200, 50 ticks left and partial 0.5, this
            // gives 49.5 / 200 = 0.2475.
            return Math.max(0.0F, (ticksLeft - partialTicks) / durationTicks);
        }
    }
}
