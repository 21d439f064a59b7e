// Stand-in for Forge 1.7.10 config: a settings file of categories of properties.
package net.minecraftforge.common.config;

import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.*;

/** Settings in a file of {@code name { key=value }} blocks, each key after its comment lines. */
public class Configuration {
    private final File file;
    private final Map<String, ConfigCategory> categories = new LinkedHashMap<>();
    /** True when save would write something new. */
    boolean changed;

    public Configuration(File file) {
        this.file = file;
    }

    /** Reads the file, if there is one. */
    public void load() {
        if (!file.isFile()) return;
        try {
            String cat = null;
            String notes = "";
            for (String line : Files.readAllLines(file.toPath(), StandardCharsets.UTF_8)) {
                line = line.trim();
                int eq = line.indexOf('=');
                if (line.startsWith("#")) {
                    notes += "    " + line + "\n";
                    continue;
                }
                if (line.endsWith("{")) {
                    notes = "";
                    cat = line.substring(0, line.length() - 1).trim();
                } else if (line.equals("}")) {
                    cat = null;
                } else if (cat != null && eq > 0) {
                    Property p = property(cat, line.substring(0, eq).trim());
                    p.value = line.substring(eq + 1).trim();
                    p.written = notes;
                    notes = "";
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Writes the file, creating its folder, and clears the changed flag. */
    public void save() {
        StringBuilder out = new StringBuilder("# Configuration file\n");
        for (ConfigCategory cat : categories.values()) {
            out.append('\n').append(cat.name).append(" {\n");
            String gap = "";
            for (Property p : cat.properties()) {
                out.append(gap).append(notes(p)).append("    " + p.getName() + "=" + p.value + "\n");
                gap = "\n";
            }
            out.append("}\n");
        }
        try {
            file.getAbsoluteFile().getParentFile().mkdirs();
            Files.write(file.toPath(), out.toString().getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        changed = false;
    }

    /** The comment lines written above a property: its comment, then its range and default. */
    private static String notes(Property p) {
        String out = p.comment == null ? "" : "    # " + p.comment.replace("\n", "\n    # ") + "\n";
        String note = p.min == null ? "Default: " : "Range: " + p.min + " .. " + p.max + ", default: ";
        return p.defaultValue == null ? out : out + "    # " + note + p.defaultValue + "\n";
    }

    public boolean hasChanged() {
        return changed;
    }

    public ConfigCategory getCategory(String name) {
        return categories.computeIfAbsent(name, ConfigCategory::new);
    }

    private Property property(String category, String name) {
        return getCategory(category).byName.computeIfAbsent(name, n -> new Property(this, n));
    }

    public void setCategoryPropertyOrder(String category, List<String> names) {
        getCategory(category).order = new ArrayList<>(names);
    }

    /** The stored value clamped to [min, max], or def when it is no number. */
    public int getInt(String name, String category, int def, int min, int max, String comment,
            String langKey) {
        Property p = define(name, category, "" + def, min, max, comment, langKey);
        try {
            return Math.max(min, Math.min(max, Integer.parseInt(p.value)));
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** The stored value, or def when it is neither true nor false. */
    public boolean getBoolean(String name, String category, boolean def, String comment,
            String langKey) {
        String v = define(name, category, "" + def, null, null, comment, langKey).value;
        return "true".equalsIgnoreCase(v) || !"false".equalsIgnoreCase(v) && def;
    }

    /** Gets or creates the property and stores the code's details on it. */
    private Property define(String name, String category, String def, Integer min, Integer max,
            String comment, String langKey) {
        Property p = property(category, name);
        if (p.value == null) p.set(def);
        p.comment = comment;
        p.langKey = langKey;
        p.defaultValue = def;
        p.min = min;
        p.max = max;
        // Comment or range text that differs from what the file holds is a change too.
        changed |= !notes(p).equals(p.written);
        p.written = notes(p);
        return p;
    }
}
