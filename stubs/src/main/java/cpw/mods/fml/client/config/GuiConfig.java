// Stand-in for Forge Mod Loader 1.7.10: a config screen listing config elements.
package cpw.mods.fml.client.config;

import cpw.mods.fml.client.event.ConfigChangedEvent;
import cpw.mods.fml.common.FMLCommonHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.resources.I18n;

/** Edits wait in the screen until done, which stores them and tells the mod. */
public class GuiConfig extends GuiScreen {

    public final GuiScreen parentScreen;
    public final List<IConfigElement> configElements;
    public final String modID;
    public final String title;
    private final Map<String, String> edits = new HashMap<>();

    public GuiConfig(GuiScreen parentScreen, List<IConfigElement> configElements, String modID,
            boolean allRequireWorldRestart, boolean allRequireMcRestart, String title) {
        this.parentScreen = parentScreen;
        this.configElements = configElements;
        this.modID = modID;
        this.title = title;
    }

    /** "label: value" per entry, the label translated from its language key. */
    public List<String> entries() {
        List<String> out = new ArrayList<>();
        for (IConfigElement e : configElements) {
            out.add(I18n.format(e.getLanguageKey()) + ": " + edits.getOrDefault(e.getName(), e.get()));
        }
        return out;
    }

    public void edit(String name, String value) {
        for (IConfigElement e : configElements) {
            if (e.getName().equals(name)) {
                edits.put(name, value);
                return;
            }
        }
        throw new IllegalArgumentException("no setting " + name);
    }

    /** Stores the edits, posts the change for this mod id and goes back to the parent screen. */
    public void done() {
        for (IConfigElement e : configElements) if (edits.containsKey(e.getName())) e.set(edits.get(e.getName()));
        edits.clear();
        FMLCommonHandler.instance().bus().post(new ConfigChangedEvent.OnConfigChangedEvent(modID));
        mc.displayGuiScreen(parentScreen);
    }

    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTicks) {
        func_73734_a(0, 0, width, height, 0xC0101010);
        mc.field_71466_p.func_78261_a(title, (width - mc.field_71466_p.func_78256_a(title)) / 2, 10, 0xFFFFFF);
        List<String> lines = entries();
        for (int i = 0; i < lines.size(); i++) mc.field_71466_p.func_78261_a(lines.get(i), 20, 30 + i * 12, 0xE0E0E0);
    }
}
