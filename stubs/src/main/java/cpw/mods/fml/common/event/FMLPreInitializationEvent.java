// Stand-in for Forge Mod Loader 1.7.10: the first loading event.
package cpw.mods.fml.common.event;

import java.io.File;

public class FMLPreInitializationEvent {

    private final File config;

    public FMLPreInitializationEvent(File config) {
        this.config = config;
    }

    /** config/MODID.cfg in the game's folder. */
    public File getSuggestedConfigurationFile() {
        return config;
    }
}
