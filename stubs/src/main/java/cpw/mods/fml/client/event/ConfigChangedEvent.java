// Stand-in for Forge Mod Loader 1.7.10: posted on the FML bus when a config screen is done.
package cpw.mods.fml.client.event;

public class ConfigChangedEvent {

    public final String modID;

    public ConfigChangedEvent(String modID) {
        this.modID = modID;
    }

    public static class OnConfigChangedEvent extends ConfigChangedEvent {
        public OnConfigChangedEvent(String modID) {
            super(modID);
        }
    }
}
