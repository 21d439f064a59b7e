// Stand-in for Minecraft 1.7.10: the server's player.
package net.minecraft.entity.player;

import net.minecraft.inventory.InventoryBasic;
import net.minecraft.world.World;

public class EntityPlayerMP extends EntityPlayer {

    /** Logged in from another machine (dedicated server): no client of theirs runs in this host. */
    public final boolean remote;

    public EntityPlayerMP(String name, World world, InventoryPlayer inventory, InventoryBasic enderChest,
            boolean remote) {
        super(name, world, inventory, enderChest);
        this.remote = remote;
    }
}
