// Stand-in for Forge Mod Loader 1.7.10: serves a mod's config screen to the mod list.
package cpw.mods.fml.client;

import java.util.Set;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiScreen;

public interface IModGuiFactory {

    void initialize(Minecraft minecraftInstance);

    /** The screen class, built by the mod list with its parent screen as the one argument. */
    Class<? extends GuiScreen> mainConfigGuiClass();

    Set<RuntimeOptionCategoryElement> runtimeGuiCategories();

    RuntimeOptionGuiHandler getHandlerFor(RuntimeOptionCategoryElement element);

    /** A category of in-game options; none are shown by this host. */
    class RuntimeOptionCategoryElement {}

    /** Draws a category of in-game options; none are shown by this host. */
    interface RuntimeOptionGuiHandler {}
}
