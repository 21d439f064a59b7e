/*
 * Mod entry point that ties configuration, networking, events and compat support to the FML
 * lifecycle. Pre-init loads the config, opens the message channel, registers its three messages
 * and the login handler, and then runs the proxy's pre-init. Init sets up storage compat, and
 * post-init hands off to the proxy. SidedProxy picks the proxy class per side, so side-specific
 * work lives in the proxy's hooks.
 */
package com.welmera;

import com.welmera.compat.StorageCompat;
import com.welmera.network.MessageFindItem;
import com.welmera.network.MessageFindResult;
import com.welmera.network.MessageServerHello;

import cpw.mods.fml.common.FMLCommonHandler;
import cpw.mods.fml.common.Mod;
import cpw.mods.fml.common.SidedProxy;
import cpw.mods.fml.common.event.FMLInitializationEvent;
import cpw.mods.fml.common.event.FMLPostInitializationEvent;
import cpw.mods.fml.common.event.FMLPreInitializationEvent;
import cpw.mods.fml.common.network.NetworkRegistry;
import cpw.mods.fml.common.network.simpleimpl.SimpleNetworkWrapper;
import cpw.mods.fml.relauncher.Side;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * An acceptableRemoteVersions of "*" lets a client and server connect whatever version of this mod
 * the other side has, or none.
 */
@Mod(
        modid = FindMe.MODID,
        name = FindMe.NAME,
        version = Tags.VERSION,
        acceptedMinecraftVersions = "[1.7.10]",
        acceptableRemoteVersions = "*",
        guiFactory = "com.welmera.client.ConfigGuiFactory"
)
public class FindMe {

    public static final String MODID = "wheresmyitems";
    public static final String NAME = "Where's My Items?";

    /** Version of the network protocol. */
    public static final int PROTOCOL = 4;

    public static final Logger LOGGER = LogManager.getLogger(NAME);

    @Mod.Instance(MODID)
    public static FindMe instance;

    @SidedProxy(
            clientSide = "com.welmera.client.ClientProxy",
            serverSide = "com.welmera.CommonProxy"
    )
    public static CommonProxy proxy;

    /**
     * Null until preInit creates the channel, so sending a message only works after that.
     */
    public static SimpleNetworkWrapper NETWORK;

    @Mod.EventHandler
    public void preInit(FMLPreInitializationEvent event) {
        // Loaded first so the settings are in place before the rest of pre-init runs.
        ModConfig.load(event.getSuggestedConfigurationFile());

        NETWORK = NetworkRegistry.INSTANCE.newSimpleChannel(MODID);
        // Discriminators 0 to 2 identify each message on the channel and must be registered the
        // same way on client and server. The Side argument says where the handler runs: the find
        // request on the server, the result and hello on the client.
        NETWORK.registerMessage(MessageFindItem.Handler.class, MessageFindItem.class, 0, Side.SERVER);
        NETWORK.registerMessage(MessageFindResult.Handler.class, MessageFindResult.class, 1, Side.CLIENT);
        NETWORK.registerMessage(MessageServerHello.Handler.class, MessageServerHello.class, 2, Side.CLIENT);

        FMLCommonHandler.instance().bus().register(new ServerEvents());
        // Runs after the channel and handlers exist, so the proxy's pre-init can use NETWORK.
        proxy.preInit();
    }

    @Mod.EventHandler
    public void init(FMLInitializationEvent event) {
        StorageCompat.init();
        LOGGER.info("{} loaded", NAME);
    }

    @Mod.EventHandler
    public void postInit(FMLPostInitializationEvent event) {
        proxy.postInit();
    }
}
