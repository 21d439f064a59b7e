// Stand-in for Minecraft 1.7.10: the game client, its tick, its window and its commands.
package net.minecraft.client;

import codechicken.nei.LayoutManager;
import codechicken.nei.guihook.GuiContainerManager;

import cpw.mods.fml.client.IModGuiFactory;
import cpw.mods.fml.client.config.GuiConfig;
import cpw.mods.fml.common.FMLCommonHandler;
import cpw.mods.fml.common.Loader;
import cpw.mods.fml.common.Mod;
import cpw.mods.fml.common.gameevent.TickEvent;
import cpw.mods.fml.common.network.simpleimpl.SimpleNetworkWrapper;
import cpw.mods.fml.relauncher.Side;

import java.awt.Robot;
import java.awt.event.KeyEvent;
import java.util.Queue;

import net.minecraft.block.Block;
import net.minecraft.block.BlockChest;
import net.minecraft.client.audio.SoundHandler;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.GuiRepair;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.gui.ScaledResolution;
import net.minecraft.client.gui.inventory.GuiContainer;
import net.minecraft.client.gui.inventory.GuiInventory;
import net.minecraft.client.renderer.ActiveRenderInfo;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.client.settings.KeyBinding;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.IInventory;
import net.minecraft.server.MinecraftServer;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.tileentity.TileEntityEnderChest;
import net.minecraft.util.MovingObjectPosition;
import net.minecraft.world.World;
import net.minecraftforge.client.event.GuiOpenEvent;
import net.minecraftforge.client.event.GuiScreenEvent;
import net.minecraftforge.client.event.RenderGameOverlayEvent;
import net.minecraftforge.client.event.RenderWorldLastEvent;
import net.minecraftforge.common.MinecraftForge;

import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;
import org.lwjgl.opengl.Display;
import org.lwjgl.opengl.DisplayMode;
import org.lwjgl.opengl.GL11;
import org.lwjgl.util.glu.GLU;

public class Minecraft {

    private static Minecraft instance;

    /** thePlayer */
    public EntityPlayer field_71439_g;
    /** theWorld */
    public World field_71441_e;
    /** currentScreen */
    public GuiScreen field_71462_r;
    /** objectMouseOver: what the crosshair is on */
    public MovingObjectPosition field_71476_x;
    /** renderViewEntity: the camera */
    public EntityLivingBase field_71451_h;
    /** fontRenderer */
    public final FontRenderer field_71466_p = new FontRenderer();
    /** displayWidth, displayHeight */
    public int field_71443_c = 854, field_71440_d = 480;
    public boolean paused;
    /** Shift is held, as the key events said. */
    public boolean shiftDown;
    private final SoundHandler sounds = new SoundHandler();
    private final TextureManager textures = new TextureManager();
    /** Set while the window runs: key presses then go through the real keyboard. */
    private Robot robot;
    private boolean running = true;
    private int waitTicks;
    /** Keys held down by the last press. */
    private int[] held = new int[0];

    /**
     * Minecraft's own constructor takes launch settings and starts with no world or player; this
     * one is given both and makes itself the instance at once.
     */
    public Minecraft(World world, EntityPlayer player) {
        instance = this;
        field_71441_e = world;
        field_71439_g = player;
        field_71451_h = player;
    }

    public static Minecraft func_71410_x() {
        return instance;
    }

    /** isGamePaused */
    public boolean func_147113_T() {
        // Only the pause and resume commands set this here, where Minecraft works it out each tick
        // from single-player mode and whether the open screen pauses the game.
        return paused;
    }

    /** getSoundHandler */
    public SoundHandler func_147118_V() {
        return sounds;
    }

    /** getTextureManager */
    public TextureManager func_110434_K() {
        return textures;
    }

    /** getSystemTime, in milliseconds */
    public static long func_71386_F() {
        return System.currentTimeMillis();
    }

    /** Opens a screen, or closes the open one with null; the Forge bus hears of it first. */
    public void displayGuiScreen(GuiScreen screen) {
        GuiOpenEvent event = new GuiOpenEvent(screen);
        // The post's result is not checked here, where Forge's Minecraft returns without changing
        // the screen when the event is cancelled; the old screen also gets no onGuiClosed call in
        // this stub.
        MinecraftForge.EVENT_BUS.post(event);
        screen = event.gui;
        if (screen != null) {
            ScaledResolution res = new ScaledResolution(field_71443_c, field_71440_d);
            screen.init(this, res.width(), res.height());
        } else {
            // NotEnoughItems' panel belongs to the closed screen.
            LayoutManager.searchField.blur();
            GuiContainerManager.panelHover = null;
        }
        field_71462_r = screen;
    }

    /** One client tick: the packets that arrived, then the tick events. */
    public void runTick() {
        SimpleNetworkWrapper.deliver(Side.SERVER);
        SimpleNetworkWrapper.deliver(Side.CLIENT);
        EntityPlayer p = field_71439_g;
        // A tick starts where the last one ended: frames interpolate from here.
        p.setPosition(p.field_70165_t, p.field_70163_u, p.field_70161_v);
        // The start and end events follow each other with nothing between, where Minecraft ticks
        // the screen, world and player between them.
        FMLCommonHandler.instance().bus().post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        FMLCommonHandler.instance().bus().post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
    }

    /** A key went up or down: in game it feeds the key bindings, with a screen open the screen. */
    public void keyEvent(char c, int code, boolean down) {
        // Shift is kept from key events here, where Minecraft's isShiftKeyDown reads
        // Keyboard.isKeyDown for either shift key each time.
        if (code == Keyboard.KEY_LSHIFT || code == Keyboard.KEY_RSHIFT) shiftDown = down;
        if (!down) return;
        // E is fixed as the inventory key here, where Minecraft uses the rebindable inventory key
        // binding.
        if (field_71462_r == null && code == Keyboard.KEY_E) {
            displayGuiScreen(new GuiInventory(field_71439_g)); // the inventory key
        } else if (field_71462_r == null) {
            KeyBinding.onPress(code);
        } else {
            field_71462_r.keyTyped(c, code);
        }
    }

    /** Faces the block's centre; the crosshair is then on it, or on nothing where there is air. */
    public void look(int x, int y, int z) {
        EntityPlayer p = field_71439_g;
        double dx = x + 0.5 - p.field_70165_t, dy = y + 0.5 - p.field_70163_u, dz = z + 0.5 - p.field_70161_v;
        p.yaw = (float) Math.toDegrees(Math.atan2(-dx, dz));
        p.pitch = (float) -Math.toDegrees(Math.atan2(dy, Math.sqrt(dx * dx + dz * dz)));
        boolean air = field_71441_e.func_147439_a(x, y, z) == Block.AIR;
        field_71476_x = new MovingObjectPosition(air ? MovingObjectPosition.MovingObjectType.MISS
                : MovingObjectPosition.MovingObjectType.BLOCK, x, y, z);
    }

    /** Opens the container there as right-clicking it would; two chests side by side open as one. */
    public void open(int x, int y, int z) {
        look(x, y, z);
        World w = field_71441_e;
        Block block = w.func_147439_a(x, y, z);
        TileEntity te = w.func_147438_o(x, y, z);
        if (block instanceof BlockChest) {
            int[][] sides = { { -1, 0 }, { 0, -1 }, { 1, 0 }, { 0, 1 } };
            for (int[] d : sides) {
                if (w.func_147439_a(x + d[0], y, z + d[1]) != block) continue;
                IInventory other = (IInventory) w.func_147438_o(x + d[0], y, z + d[1]);
                // The half at the lower coordinate shows first.
                boolean otherFirst = d[0] + d[1] < 0;
                displayGuiScreen(new GuiContainer(new Container(field_71439_g, otherFirst ? other : (IInventory) te,
                        otherFirst ? (IInventory) te : other)));
                return;
            }
        }
        if (te instanceof IInventory) {
            displayGuiScreen(new GuiContainer(new Container(field_71439_g, (IInventory) te)));
        } else if (te instanceof TileEntityEnderChest) {
            displayGuiScreen(new GuiContainer(new Container(field_71439_g, field_71439_g.func_71005_bN())));
        } else if (block.name.equals("minecraft:anvil")) {
            displayGuiScreen(new GuiRepair(field_71439_g));
        } else {
            System.out.println("[host] nothing to open at " + x + " " + y + " " + z);
        }
    }

    /** The mod list's config button: builds the mod's config screen from its guiFactory. */
    public GuiConfig openConfig() throws Exception {
        // The first loaded mod is taken, whereas Minecraft's mod list opens the config of
        // whichever mod is selected.
        Mod mod = Loader.LOADED.values().iterator().next();
        IModGuiFactory factory = (IModGuiFactory) Class.forName(mod.guiFactory()).getDeclaredConstructor().newInstance();
        factory.initialize(this);
        GuiScreen screen = factory.mainConfigGuiClass().getConstructor(GuiScreen.class).newInstance(field_71462_r);
        displayGuiScreen(screen);
        return (GuiConfig) screen;
    }

    /** Runs one command of HOST.md's list. */
    public void command(String line) throws Exception {
        String[] a = line.trim().split("\\s+", 3);
        int[] p = line.trim().matches("\\S+( -?\\d+){3}") ? parse(line) : null;
        GuiScreen screen = field_71462_r;
        switch (a[0]) {
            case "tp":
                field_71439_g.setPosition(p[0] + 0.5, p[1] + EntityPlayer.EYE_HEIGHT, p[2] + 0.5);
                MinecraftServer.instance.moveAll(p[0] + 0.5, p[1] + EntityPlayer.EYE_HEIGHT, p[2] + 0.5);
                break;
            case "look":
                look(p[0], p[1], p[2]);
                break;
            case "open":
                open(p[0], p[1], p[2]);
                break;
            case "break":
                field_71441_e.breakBlock(p[0], p[1], p[2]);
                break;
            case "hover":
                GuiContainerManager.panelHover = null;
                ((GuiContainer) screen).hover(Integer.parseInt(a[1]));
                break;
            case "take":
                ((GuiContainer) screen).take(Integer.parseInt(a[1]));
                break;
            case "close":
                field_71439_g.func_71053_j();
                break;
            case "pause":
            case "resume":
                paused = a[0].equals("pause");
                break;
            case "wait":
                waitTicks = Integer.parseInt(a[1]);
                break;
            case "press":
                press(a[1]);
                break;
            case "config":
                for (String entry : openConfig().entries()) System.out.println("[config] " + entry);
                break;
            case "set":
                ((GuiConfig) screen).edit(a[1], a[2]);
                break;
            case "done":
                ((GuiConfig) screen).done();
                break;
            case "nei":
                if (a[1].equals("hover")) {
                    GuiContainerManager.panelHover = World.stack(a[2]);
                } else {
                    LayoutManager.searchField.focus(a[2]);
                }
                break;
            case "quit":
                running = false;
                break;
            default:
                System.out.println("[host] unknown command: " + line);
        }
    }

    private static int[] parse(String line) {
        String[] a = line.trim().split("\\s+");
        return new int[] { Integer.parseInt(a[1]), Integer.parseInt(a[2]), Integer.parseInt(a[3]) };
    }

    /**
     * Presses keys such as "y" or "shift+return": through the real keyboard while the window runs,
     * held for a few ticks as a hand would, else as the same key events at once.
     */
    private void press(String keys) {
        String[] names = keys.toUpperCase().replace("RETURN", "ENTER").split("\\+");
        held = new int[names.length];
        for (int i = 0; i < names.length; i++) {
            String name = names[i];
            if (robot != null) {
                try {
                    held[i] = name.length() == 1 ? KeyEvent.getExtendedKeyCodeForChar(name.toLowerCase().charAt(0))
                            : KeyEvent.class.getField("VK_" + name).getInt(null);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalArgumentException("no key " + name);
                }
                robot.keyPress(held[i]);
            } else {
                held[i] = Keyboard.getKeyIndex(name.equals("ENTER") ? "RETURN" : name.equals("SHIFT") ? "LSHIFT" : name);
                keyEvent(name.length() == 1 ? name.toLowerCase().charAt(0) : name.equals("ENTER") ? '\r' : 0, held[i], true);
            }
        }
        waitTicks = robot != null ? 3 : 0;
        if (robot == null) release();
    }

    /** Lets go of the pressed keys, the last pressed first. */
    private void release() {
        for (int i = held.length - 1; i >= 0; i--) {
            if (robot != null) robot.keyRelease(held[i]); else keyEvent((char) 0, held[i], false);
        }
        held = new int[0];
    }

    /** The client loop: 20 ticks a second, one command a tick from the queue, a frame whenever it can. */
    public void run(Queue<String> commands) throws Exception {
        Display.setDisplayMode(new DisplayMode(field_71443_c, field_71440_d));
        Display.setTitle("Minecraft 1.7.10");
        Display.create();
        robot = new Robot();
        long nextTick = System.currentTimeMillis();
        int lastX = -1, lastY = -1;
        while (running && !Display.isCloseRequested()) {
            while (Keyboard.next()) keyEvent(Keyboard.getEventCharacter(), Keyboard.getEventKey(), Keyboard.getEventKeyState());
            ScaledResolution res = new ScaledResolution(field_71443_c, field_71440_d);
            int scale = res.func_78325_e();
            int mx = Mouse.getX() / scale, my = (field_71440_d - Mouse.getY() - 1) / scale;
            while (Mouse.next()) {
                if (field_71462_r != null && Mouse.getEventButtonState()) field_71462_r.mouseClicked(mx, my, Mouse.getEventButton());
            }
            if (field_71462_r != null && (mx != lastX || my != lastY)) field_71462_r.mouseMoved(mx, my);
            lastX = mx;
            lastY = my;
            for (long now = System.currentTimeMillis(); now >= nextTick; nextTick += 50) {
                runTick();
                if (waitTicks > 0) {
                    if (--waitTicks == 0) release();
                } else if (!commands.isEmpty()) {
                    String line = commands.poll();
                    try {
                        command(line);
                    } catch (Exception | LinkageError e) {
                        System.out.println("[host] " + line + ": " + e);
                    }
                }
            }
            renderFrame(1 - (nextTick - System.currentTimeMillis()) / 50F, res);
            Display.update();
            Display.sync(60);
        }
        Display.destroy();
    }

    /** A frame as the game draws it, but with no world blocks. */
    private void renderFrame(float partial, ScaledResolution res) {
        FMLCommonHandler.instance().bus().post(new TickEvent.RenderTickEvent(TickEvent.Phase.START, partial));
        EntityPlayer p = field_71439_g;
        GL11.glViewport(0, 0, field_71443_c, field_71440_d);
        GL11.glClearColor(0.45F, 0.6F, 0.9F, 1);
        GL11.glClear(GL11.GL_COLOR_BUFFER_BIT | GL11.GL_DEPTH_BUFFER_BIT);
        GL11.glMatrixMode(GL11.GL_PROJECTION);
        GL11.glLoadIdentity();
        GLU.gluPerspective(70, field_71443_c / (float) field_71440_d, 0.05F, 256);
        GL11.glMatrixMode(GL11.GL_MODELVIEW);
        GL11.glLoadIdentity();
        GL11.glRotatef(p.pitch, 1, 0, 0);
        GL11.glRotatef(p.yaw + 180, 0, 1, 0);
        ActiveRenderInfo.update(p.yaw, p.pitch);
        MinecraftForge.EVENT_BUS.post(new RenderWorldLastEvent(partial));

        GL11.glClear(GL11.GL_DEPTH_BUFFER_BIT);
        GL11.glMatrixMode(GL11.GL_PROJECTION);
        GL11.glLoadIdentity();
        GL11.glOrtho(0, res.width(), res.height(), 0, 1000, 3000);
        GL11.glMatrixMode(GL11.GL_MODELVIEW);
        GL11.glLoadIdentity();
        GL11.glTranslatef(0, 0, -2000);
        // Only one Post event for ALL is posted, with no Pre events and no HUD drawn, where
        // Forge's in-game GUI posts Pre and Post around each HUD element as well.
        MinecraftForge.EVENT_BUS.post(new RenderGameOverlayEvent.Post(partial, res, RenderGameOverlayEvent.ElementType.ALL));
        GuiScreen screen = field_71462_r;
        if (screen == null) {
            int cx = res.width() / 2, cy = res.height() / 2;
            // The crosshair is two white bars here, where Minecraft draws it from its icons
            // texture with inverting blending.
            GuiScreen.func_73734_a(cx - 4, cy, cx + 5, cy + 1, 0xFFFFFFFF);
            GuiScreen.func_73734_a(cx, cy - 4, cx + 1, cy + 5, 0xFFFFFFFF);
        } else {
            screen.drawScreen(screen.mouseX, screen.mouseY, partial);
            MinecraftForge.EVENT_BUS.post(new GuiScreenEvent.DrawScreenEvent.Post(screen, screen.mouseX, screen.mouseY, partial));
        }
        FMLCommonHandler.instance().bus().post(new TickEvent.RenderTickEvent(TickEvent.Phase.END, partial));
    }
}
