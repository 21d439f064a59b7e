/*
 * Client-side proxy that builds the find-key handler and highlighters, registers them on the event
 * buses during preInit, and forwards server messages to the key handler. When Not Enough Items is
 * loaded, postInit hands the find key over to that integration instead of polling.
 */
package com.welmera.client;

import com.welmera.CommonProxy;
import com.welmera.FindMe;
import com.welmera.FoundContainer;

import cpw.mods.fml.client.registry.ClientRegistry;
import cpw.mods.fml.common.FMLCommonHandler;
import cpw.mods.fml.common.Loader;

import java.util.List;

import net.minecraftforge.common.MinecraftForge;

/**
 * Client-side implementation of {@link CommonProxy}.
 */
public class ClientProxy extends CommonProxy {

    /**
     * These initialisers must stay in this order: the container highlighter needs the slot
     * highlighter, and the key handler needs the container highlighter.
     */
    private final SlotHighlighter slotHighlighter = new SlotHighlighter();
    private final ContainerHighlighter containerHighlighter = new ContainerHighlighter(slotHighlighter);
    private final FindKeyHandler keyHandler = new FindKeyHandler(containerHighlighter);

    @Override
    public void preInit() {
        ClientRegistry.registerKeyBinding(FindKeyHandler.KEY);
        FMLCommonHandler.instance().bus().register(keyHandler);
        // Client ticks arrive on the FML bus, so the container highlighter needs this registration
        // for its per-tick update.
        FMLCommonHandler.instance().bus().register(containerHighlighter);
        FMLCommonHandler.instance().bus().register(slotHighlighter);
        FMLCommonHandler.instance().bus().register(new ConfigGuiFactory.ChangeHandler());
        // Render and GUI-open events arrive on the Forge bus, so the container highlighter must be
        // registered on both buses.
        MinecraftForge.EVENT_BUS.register(containerHighlighter);
        MinecraftForge.EVENT_BUS.register(slotHighlighter);
    }

    @Override
    public void postInit() {
        // With NEI installed, the find key is handled through its integration
        // instead of being polled here.
        if (Loader.isModLoaded("NotEnoughItems")) {
            NEICompat.register(keyHandler);
            keyHandler.disableKeyPolling();
            FindMe.LOGGER.info("Not Enough Items found, enabling NEI integration");
        }
    }

    @Override
    public void onServerHello(int protocolVersion) {
        keyHandler.onServerHello(protocolVersion);
    }

    @Override
    public void onFindResult(List<FoundContainer> containers) {
        keyHandler.onFindResult(containers);
    }
}
