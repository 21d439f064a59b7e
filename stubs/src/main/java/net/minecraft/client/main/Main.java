// Stand-in for Minecraft 1.7.10: the game's main class; starts a client with a window or a dedicated server.
package net.minecraft.client.main;

import codechicken.nei.ItemList;

import cpw.mods.fml.common.FMLCommonHandler;
import cpw.mods.fml.common.Loader;
import cpw.mods.fml.common.network.FMLNetworkEvent;
import cpw.mods.fml.common.network.simpleimpl.SimpleNetworkWrapper;
import cpw.mods.fml.relauncher.Side;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.World;

/**
 * Flags: --mod CLASS, --world FILE, --mods A,B (companion mods installed), --vanilla-server (the server
 * has no mod), --dedicated, --gameDir DIR (the run folder, default the current one). Commands come
 * from standard input, one a line.
 */
public class Main {

    public static void main(String[] args) throws Exception {
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        if (options(args).containsKey("--dedicated")) {
            MinecraftServer server = dedicated(args);
            for (String line; (line = in.readLine()) != null && !line.trim().equals("quit");) {
                try {
                    if (!line.trim().isEmpty()) server.command(line);
                } catch (Exception e) {
                    System.out.println("[host] " + line + ": " + e);
                }
            }
        } else {
            Minecraft mc = client(args);
            Queue<String> commands = new ConcurrentLinkedQueue<>();
            Thread reader = new Thread(() -> {
                try {
                    for (String line; (line = in.readLine()) != null;) if (!line.trim().isEmpty()) commands.add(line);
                } catch (Exception e) {
                    commands.add("quit");
                }
            });
            reader.setDaemon(true);
            reader.start();
            mc.run(commands);
        }
        System.exit(0);
    }

    private static Map<String, String> options(String[] args) {
        Map<String, String> o = new HashMap<>();
        for (int i = 0; i < args.length; i++) {
            boolean flag = args[i].equals("--vanilla-server") || args[i].equals("--dedicated");
            o.put(args[i], flag ? "" : args[++i]);
        }
        return o;
    }

    /** Names the companion mods and reads the world. */
    private static World prepare(Map<String, String> o) throws Exception {
        for (String mod : o.getOrDefault("--mods", "").split(",")) if (!mod.isEmpty()) Loader.addCompanion(mod);
        return o.containsKey("--world") ? World.load(new File(o.get("--world"))) : new World();
    }

    /** A client with the mod loaded, connected to the integrated server; no window yet (see run). */
    public static Minecraft client(String... args) throws Exception {
        Map<String, String> o = options(args);
        World world = prepare(o);
        MinecraftServer server = new MinecraftServer(world);
        SimpleNetworkWrapper.serverHasMod = !o.containsKey("--vanilla-server");
        EntityPlayerMP serverPlayer = server.newPlayer("Player", false);
        Minecraft mc = new Minecraft(world, new EntityPlayer("Player", world, serverPlayer.field_71071_by,
                serverPlayer.func_71005_bN()));
        mc.field_71439_g.setPosition(serverPlayer.field_70165_t, serverPlayer.field_70163_u, serverPlayer.field_70161_v);
        Loader.loadMod(o.get("--mod"), Side.CLIENT, new File(o.getOrDefault("--gameDir", ".")));
        if (Loader.isModLoaded("NotEnoughItems")) ItemList.build();
        SimpleNetworkWrapper.localPlayer = serverPlayer;
        FMLCommonHandler.instance().bus().post(new FMLNetworkEvent.ClientConnectedToServerEvent());
        server.login(serverPlayer);
        return mc;
    }

    /** A dedicated server with the mod loaded through its server proxy. */
    public static MinecraftServer dedicated(String... args) throws Exception {
        Map<String, String> o = options(args);
        MinecraftServer server = new MinecraftServer(prepare(o));
        Loader.loadMod(o.get("--mod"), Side.SERVER, new File(o.getOrDefault("--gameDir", ".")));
        return server;
    }
}
