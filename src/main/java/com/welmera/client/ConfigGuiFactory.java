package com.welmera.client;

import com.welmera.FindMe;
import com.welmera.ModConfig;

import cpw.mods.fml.client.IModGuiFactory;
import cpw.mods.fml.client.config.GuiConfig;
import cpw.mods.fml.client.event.ConfigChangedEvent;
import cpw.mods.fml.common.eventhandler.SubscribeEvent;

import java.util.Set;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiScreen;
import net.minecraftforge.common.config.ConfigElement;

/**
 * Provides a config screen for Where's My Items? to the in-game mod list.
 */
public class ConfigGuiFactory implements IModGuiFactory {

    /**
     * The whole screen: one entry per setting of the general config category.
     */
    public static class ConfigScreen extends GuiConfig {
        public ConfigScreen(GuiScreen parent) {
            // The two false flags mean that no setting asks for a world or game restart when it
            // changes.
            super(parent,
                    new ConfigElement(ModConfig.config.getCategory("general"))
                            .getChildElements(),
                    // Same id the change handler checks for.
                    FindMe.MODID, false, false, FindMe.NAME);
        }
    }

    /** Nothing to set up until the screen opens. */
    @Override
    public void initialize(Minecraft minecraftInstance) {}

    @Override
    public Class<? extends GuiScreen> mainConfigGuiClass() {
        // The mod list builds this screen itself and hands it the parent screen, so ConfigScreen
        // keeps a single GuiScreen constructor.
        return ConfigScreen.class;
    }

    /** No runtime option categories. */
    @Override
    public Set<RuntimeOptionCategoryElement> runtimeGuiCategories() {
        return null;
    }

    @Override
    public RuntimeOptionGuiHandler getHandlerFor(RuntimeOptionCategoryElement element) {
        return null;
    }

    /**
     * Pushes screen edits into the live {@link ModConfig}.
     */
    public static class ChangeHandler {

        @SubscribeEvent
        public void onConfigChanged(ConfigChangedEvent.OnConfigChangedEvent event) {
            // The event fires for every mod's config screen. Only this id, the same one
            // ConfigScreen passes, reloads the values.
            if (FindMe.MODID.equals(event.modID)) {
                ModConfig.sync();
            }
        }
    }
}
