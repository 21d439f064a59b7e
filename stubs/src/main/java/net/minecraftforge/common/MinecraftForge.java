// Stand-in for Forge 1.7.10: holds Forge's event bus.
package net.minecraftforge.common;

import cpw.mods.fml.common.eventhandler.EventBus;

public class MinecraftForge {

    /** Rendering and screen events are posted here. */
    public static final EventBus EVENT_BUS = new EventBus();
}
