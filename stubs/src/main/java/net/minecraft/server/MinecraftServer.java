// Stand-in for Minecraft 1.7.10: the server, integrated or dedicated, and its players.
package net.minecraft.server;

import cpw.mods.fml.common.FMLCommonHandler;
import cpw.mods.fml.common.Loader;
import cpw.mods.fml.common.gameevent.PlayerEvent;
import cpw.mods.fml.common.network.simpleimpl.IMessage;
import cpw.mods.fml.common.network.simpleimpl.SimpleNetworkWrapper;
import cpw.mods.fml.relauncher.Side;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.inventory.InventoryBasic;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

public class MinecraftServer {

    public static MinecraftServer instance;

    public final World world;
    public final Map<String, EntityPlayerMP> players = new LinkedHashMap<>();

    public MinecraftServer(World world) {
        instance = this;
        this.world = world;
    }

    /** A player at the world's start, with the world file's inventories. */
    public EntityPlayerMP newPlayer(String name, boolean remote) {
        InventoryPlayer inventory = new InventoryPlayer();
        inventory.fill(world.inventory);
        InventoryBasic ender = new InventoryBasic(27);
        ender.fill(world.ender);
        EntityPlayerMP player = new EntityPlayerMP(name, world, inventory, ender, remote);
        player.setPosition(world.spawnX, world.spawnY + EntityPlayerMP.EYE_HEIGHT, world.spawnZ);
        return player;
    }

    /** Posts the login on the FML bus, unless the server runs without the mod. */
    public EntityPlayerMP login(EntityPlayerMP player) {
        players.put(player.name, player);
        if (SimpleNetworkWrapper.serverHasMod) {
            FMLCommonHandler.instance().bus().post(new PlayerEvent.PlayerLoggedInEvent(player));
        }
        return player;
    }

    /** tp: every player here goes there. */
    public void moveAll(double x, double y, double z) {
        for (EntityPlayerMP p : players.values()) p.setPosition(x, y, z);
    }

    /**
     * The request that player's client would send for the item: the mod's own find message over
     * its channel, handled at once.
     */
    public void find(String name, String item) throws ReflectiveOperationException {
        ItemStack stack = World.stack(item);
        Class<?> matcherClass = Class.forName("com.welmera.ItemMatcher");
        Object matcher = matcherClass.getMethod("of", ItemStack.class).invoke(null, stack);
        IMessage message = (IMessage) Class.forName("com.welmera.network.MessageFindItem")
                .getConstructor(matcherClass).newInstance(matcher);
        SimpleNetworkWrapper.byName(Loader.LOADED.keySet().iterator().next()).sendFrom(players.get(name), message);
        SimpleNetworkWrapper.deliver(Side.SERVER);
    }

    /** The dedicated server's commands: login NAME, find NAME ITEM. */
    public void command(String line) throws ReflectiveOperationException {
        String[] a = line.trim().split("\\s+");
        if (a[0].equals("login")) {
            login(newPlayer(a[1], true));
        } else if (a[0].equals("find")) {
            find(a[1], a[2]);
        } else {
            System.out.println("[host] unknown command: " + line);
        }
    }
}
