// Stand-in for Forge 1.7.10 config: one named setting with its raw text value.
package net.minecraftforge.common.config;

/** A setting; all but its value are supplied by the code on each run. */
public class Property {
    public String comment, langKey, defaultValue;
    /** Bounds of an int setting; null for booleans. */
    public Integer min, max;
    private final Configuration owner;
    private final String name;
    /** The raw text as the user wrote it; null until loaded or defaulted. */
    String value;
    /** The comment lines the file holds for it, to tell when they need rewriting. */
    String written;

    Property(Configuration owner, String name) {
        this.owner = owner;
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public String getString() {
        return value;
    }

    /** Only a different value marks the configuration changed. */
    public void set(String value) {
        if (!value.equals(this.value)) owner.changed = true;
        this.value = value;
    }
}
