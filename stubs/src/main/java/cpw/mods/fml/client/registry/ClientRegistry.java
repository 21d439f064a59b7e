// Stand-in for Forge Mod Loader 1.7.10: client registrations.
package cpw.mods.fml.client.registry;

import net.minecraft.client.settings.KeyBinding;

public class ClientRegistry {

    /** Only registered bindings receive key presses. */
    public static void registerKeyBinding(KeyBinding key) {
        if (!KeyBinding.REGISTERED.contains(key)) KeyBinding.REGISTERED.add(key);
    }
}
