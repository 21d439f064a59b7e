// Stand-in for Forge Mod Loader 1.7.10: holds FML's own event bus.
package cpw.mods.fml.common;

import cpw.mods.fml.common.eventhandler.EventBus;

public class FMLCommonHandler {

    private static final FMLCommonHandler INSTANCE = new FMLCommonHandler();

    private final EventBus bus = new EventBus();

    public static FMLCommonHandler instance() {
        return INSTANCE;
    }

    /** Ticks, logins, connections and config changes are posted here. */
    public EventBus bus() {
        return bus;
    }
}
