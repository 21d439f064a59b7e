// Stand-in for Forge 1.7.10 config: turns a category into config screen entries.
package net.minecraftforge.common.config;

import cpw.mods.fml.client.config.IConfigElement;
import java.util.*;

/** Shows the properties of a category as entries a config screen can edit. */
public class ConfigElement {
    private final ConfigCategory category;

    public ConfigElement(ConfigCategory category) {
        this.category = category;
    }

    /** One entry per property, in the category's order. */
    public List<IConfigElement> getChildElements() {
        List<IConfigElement> list = new ArrayList<>();
        for (Property p : category.properties()) {
            list.add(new IConfigElement() {
                public String getName() { return p.getName(); }
                public String getLanguageKey() { return p.langKey; }
                public String get() { return p.getString(); }
                public void set(String value) { p.set(value); }
            });
        }
        return list;
    }
}
