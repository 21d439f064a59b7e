package com.welmera.client;

import com.welmera.FindMe;
import com.welmera.FoundContainer;
import com.welmera.ItemMatcher;
import com.welmera.network.MessageFindItem;

import cpw.mods.fml.common.eventhandler.SubscribeEvent;
import cpw.mods.fml.common.gameevent.TickEvent;
import cpw.mods.fml.common.network.FMLNetworkEvent;

import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.client.Minecraft;
import net.minecraft.client.audio.PositionedSoundRecord;
import net.minecraft.client.gui.GuiRepair;
import net.minecraft.client.gui.inventory.GuiContainer;
import net.minecraft.client.gui.inventory.GuiContainerCreative;
import net.minecraft.client.settings.KeyBinding;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ChatComponentTranslation;
import net.minecraft.util.EnumChatFormatting;
import net.minecraft.util.MovingObjectPosition;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.World;

import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;
import org.lwjgl.opengl.Display;

/**
 * Client side of item searching: the search key, the request to the server,
 * the handling of its reply and the warning when the server cannot search.
 * <p>
 * Showing the found containers is left to the owned {@link ContainerHighlighter}.
 */
public class FindKeyHandler {

    /**
     * Also read by NEICompat, which compares its key code with typed keys and, offset by 100, with
     * mouse buttons.
     */
    public static final KeyBinding KEY = new KeyBinding(
            "key.wheresmyitems.find", Keyboard.KEY_Y, "key.categories.wheresmyitems");

    /**
     * Number of frames whose mouse movement is thrown away after the screen
     * has been closed and the cursor re-centered.
     */
    private static final int MOUSE_SETTLE_FRAMES = 3;

    private static final ResourceLocation FOUND_SOUND = new ResourceLocation("random.orb");
    private static final float FOUND_SOUND_PITCH = 1.4F;
    private static final ResourceLocation NOT_FOUND_SOUND = new ResourceLocation("note.bass");
    private static final float NOT_FOUND_SOUND_PITCH = 0.6F;

    /**
     * Stays UNKNOWN until the server's hello arrives or the wait times out; only SUPPORTED lets
     * searches through.
     */
    private enum ServerStatus { UNKNOWN, SUPPORTED, MISSING, MISMATCH }

    private final ContainerHighlighter containerHighlighter;

    private ItemStack searchIcon;
    private ItemMatcher searchMatcher;
    private boolean wasKeyDown;
    private int framesToDiscardMouse;
    /**
     * Cleared by disableKeyPolling; stays cleared for the life of this handler.
     */
    private boolean pollKey = true;

    /**
     * Volatile so that a status written outside the client tick is seen by the next tick.
     */
    private volatile ServerStatus serverStatus = ServerStatus.UNKNOWN;
    private volatile int ticksSinceJoin;

    /** waited this long for the server's reply before declaring it missing */
    private static final int HELLO_TIMEOUT_TICKS = 100;

    public FindKeyHandler(ContainerHighlighter containerHighlighter) {
        this.containerHighlighter = containerHighlighter;
    }

    /**
     * Stops polling the key in container screens, for when another handler
     * takes the press there. Both handling the press would search twice.
     */
    void disableKeyPolling() {
        pollKey = false;
    }

    @SubscribeEvent
    public void onClientTick(TickEvent.ClientTickEvent event) {
        // The tick event fires in two phases; handling only END keeps key checks to once per tick.
        if (event.phase != TickEvent.Phase.END) {
            return;
        }

        Minecraft mc = Minecraft.func_71410_x();

        checkServerHello(mc);

        // presses outside of any screen search the block the player looks at
        while (KEY.func_151468_f()) {
            if (mc.field_71462_r == null) {
                searchLookedAtBlock(mc);
            }
        }

        if (!pollKey) {
            return;
        }

        // Polls the raw key state and reacts only to the down edge, so holding the key searches
        // once.
        boolean keyDown = isKeyDown(KEY.func_151463_i());
        if (keyDown && !wasKeyDown && mc.field_71462_r instanceof GuiContainer) {
            requestSearch((GuiContainer) mc.field_71462_r);
        }
        // Updated outside containers too, so opening a screen with the key held does not start a
        // search.
        wasKeyDown = keyDown;
    }

    @SubscribeEvent
    public void onRenderTick(TickEvent.RenderTickEvent event) {
        if (event.phase != TickEvent.Phase.START) {
            return;
        }
        // Mouse.getDX and getDY return the motion since their last call, so calling them drops it
        // and the camera does not jump after re-centering.
        if (framesToDiscardMouse > 0) {
            framesToDiscardMouse--;
            Mouse.getDX();
            Mouse.getDY();
        }
    }

    @SubscribeEvent
    public void onConnectedToServer(FMLNetworkEvent.ClientConnectedToServerEvent event) {
        // Reset on every connection so one server's status never carries over to the next.
        serverStatus = ServerStatus.UNKNOWN;
        ticksSinceJoin = 0;
    }

    /** Called with the protocol version the server announced. */
    void onServerHello(int protocol) {
        if (protocol == FindMe.PROTOCOL) {
            serverStatus = ServerStatus.SUPPORTED;
        } else {
            serverStatus = ServerStatus.MISMATCH;
            FindMe.LOGGER.error("Server runs Where's My Items? protocol " + protocol
                    + ", this client needs " + FindMe.PROTOCOL
                    + ". Item finding is disabled on this server.");
            reportServerProblem();
        }
    }

    private void checkServerHello(Minecraft mc) {
        // Counting starts only once the player exists and stops as soon as any status is set.
        if (mc.field_71439_g == null || serverStatus != ServerStatus.UNKNOWN) {
            return;
        }
        // 100 ticks is about 5 seconds at 20 ticks per second. A hello arriving later still
        // replaces MISSING with the announced result.
        if (++ticksSinceJoin < HELLO_TIMEOUT_TICKS) {
            return;
        }
        serverStatus = ServerStatus.MISSING;
        FindMe.LOGGER.error("Where's My Items? is not installed on this server. "
                + "Item finding is disabled.");
        reportServerProblem();
    }

    private void reportServerProblem() {
        Minecraft mc = Minecraft.func_71410_x();
        // Without a player there is no chat, so the warning is dropped and only the log line
        // remains.
        if (mc.field_71439_g == null) {
            return;
        }
        String key = serverStatus == ServerStatus.MISMATCH
                ? "wheresmyitems.error.mismatch" : "wheresmyitems.error.noserver";
        ChatComponentTranslation msg = new ChatComponentTranslation(key);
        msg.func_150256_b().func_150238_a(EnumChatFormatting.RED);
        mc.field_71439_g.func_145747_a(msg);
    }

    private void searchLookedAtBlock(Minecraft mc) {
        MovingObjectPosition hit = mc.field_71476_x;
        if (mc.field_71439_g == null || hit == null
                || hit.field_72313_a != MovingObjectPosition.MovingObjectType.BLOCK) {
            return;
        }

        World world = mc.field_71441_e;
        Block block = world.func_147439_a(hit.field_72311_b, hit.field_72312_c, hit.field_72309_d);
        // Air gives nothing to pick, so the search is skipped.
        if (block.isAir(world, hit.field_72311_b, hit.field_72312_c, hit.field_72309_d)) {
            return;
        }

        ItemStack stack = block.getPickBlock(hit, world, hit.field_72311_b, hit.field_72312_c,
                                             hit.field_72309_d, mc.field_71439_g);
        if (stack == null || stack.func_77973_b() == null) {
            return;
        }
        search(stack, ItemMatcher.of(stack));
    }

    private void requestSearch(GuiContainer gui) {
        Slot slot = GuiAccess.hoveredSlot(gui);
        // Null when the cursor is over no slot or the reflective read failed.
        if (slot == null || !slot.func_75216_d()) {
            return;
        }
        search(gui, slot.func_75211_c());
    }

    /**
     * Starts a search for {@code stack} unless the player is typing in the GUI.
     *
     * @return whether the stack was accepted (not an empty item, not typing)
     */
    boolean search(GuiContainer gui, ItemStack stack) {
        if (isTypingInTextField(gui) || stack.func_77973_b() == null) {
            return false;
        }
        search(stack, ItemMatcher.of(stack));
        return true;
    }

    /** Remembers the exact matcher and asks the server for the inventories. */
    void search(ItemStack icon, ItemMatcher matcher) {
        // While still UNKNOWN the press is ignored silently, because the timeout in
        // checkServerHello reports the problem itself.
        if (serverStatus != ServerStatus.SUPPORTED) {
            // repeat the warning once the server is known not to support searching
            if (serverStatus != ServerStatus.UNKNOWN) {
                reportServerProblem();
            }
            return;
        }
        this.searchIcon = icon.func_77946_l();
        this.searchMatcher = matcher;
        FindMe.NETWORK.sendToServer(new MessageFindItem(matcher));
    }

    void notFound() {
        playSound(Minecraft.func_71410_x(), NOT_FOUND_SOUND, NOT_FOUND_SOUND_PITCH);
    }

    /** a GUI the user can type into must not be hijacked by the key */
    private static boolean isTypingInTextField(GuiContainer gui) {
        // The anvil screen is always treated as typing, whether or not its name field has focus.
        if (gui instanceof GuiRepair) {
            return true;
        }
        return gui instanceof GuiContainerCreative
                && GuiAccess.isCreativeSearchTab((GuiContainerCreative) gui);
    }

    private static boolean isKeyDown(int keyCode) {
        // Code 0 means unbound; negative codes are mouse buttons stored as button - 100, so -100
        // is button 0 and -99 is button 1.
        if (keyCode == 0) {
            return false;
        }
        if (keyCode < 0) {
            return Mouse.isButtonDown(keyCode + 100);
        }
        return Keyboard.isKeyDown(keyCode);
    }

    void onFindResult(List<FoundContainer> found) {
        Minecraft mc = Minecraft.func_71410_x();
        // A reply is ignored when this client never sent a search or the player is gone.
        if (mc.field_71439_g == null || searchMatcher == null) {
            return;
        }

        if (found.isEmpty()) {
            notFound();
            return;
        }

        // The cursor is centered before the screen closes; the movement this causes is dropped by
        // onRenderTick over the next frames.
        if (mc.field_71462_r instanceof GuiContainer) {
            // close the open container and put the cursor in the middle of the screen
            Mouse.setCursorPosition(Display.getWidth() / 2, Display.getHeight() / 2);
            mc.field_71439_g.func_71053_j();
            // throw away the mouse movement left over from closing the screen
            framesToDiscardMouse = MOUSE_SETTLE_FRAMES;
        }

        containerHighlighter.show(searchIcon, searchMatcher, found);
        playSound(mc, FOUND_SOUND, FOUND_SOUND_PITCH);
    }

    private static void playSound(Minecraft mc, ResourceLocation sound, float pitch) {
        mc.func_147118_V().func_147682_a(PositionedSoundRecord.func_147674_a(sound, pitch));
    }
}
