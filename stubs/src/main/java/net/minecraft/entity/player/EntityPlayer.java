// Stand-in for Minecraft 1.7.10: a player with an inventory and an ender chest.
package net.minecraft.entity.player;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.inventory.InventoryBasic;
import net.minecraft.util.ChatComponentTranslation;
import net.minecraft.world.World;

public class EntityPlayer extends EntityLivingBase {

    /** The eyes are this high over the feet; posY is at the eyes. */
    public static final float EYE_HEIGHT = 1.62F;

    public final String name;
    /** inventory */
    public final InventoryPlayer field_71071_by;
    private final InventoryBasic enderChest;
    /** Chat lines received. */
    public final List<ChatComponentTranslation> chat = new ArrayList<>();

    /** The inventories are shared, so the client's and the server's player hold the same items. */
    public EntityPlayer(String name, World world, InventoryPlayer inventory, InventoryBasic enderChest) {
        this.name = name;
        this.field_70170_p = world;
        this.field_71071_by = inventory;
        this.enderChest = enderChest;
        this.field_70129_M = EYE_HEIGHT;
    }

    /** getInventoryEnderChest */
    public InventoryBasic func_71005_bN() {
        return enderChest;
    }

    /** addChatMessage: prints "[chat] text". */
    public void func_145747_a(ChatComponentTranslation message) {
        chat.add(message);
        System.out.println("[chat] " + message.text());
    }

    /** closeScreen: the client's player closes the open screen. */
    public void func_71053_j() {
        Minecraft mc = Minecraft.func_71410_x();
        if (mc != null && mc.field_71439_g == this) mc.displayGuiScreen(null);
    }
}
