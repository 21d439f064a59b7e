// Stand-in for Forge 1.7.10 config: a named group of properties.
package net.minecraftforge.common.config;

import java.util.*;

/** A named group of properties. */
public class ConfigCategory {
    final String name;
    final Map<String, Property> byName = new LinkedHashMap<>();
    /** Names to list first; the others follow in first-seen order. */
    List<String> order = new ArrayList<>();

    ConfigCategory(String name) {
        this.name = name;
    }

    /** The properties in listing order. */
    public List<Property> properties() {
        List<Property> list = new ArrayList<>(byName.values());
        // The sort is stable, so unlisted names keep their first-seen order at the end.
        list.sort(Comparator.comparingInt(p -> {
            int i = order.indexOf(p.getName());
            return i < 0 ? order.size() : i;
        }));
        return list;
    }

    /** The property of that name, or null. */
    public Property get(String name) {
        return byName.get(name);
    }
}
