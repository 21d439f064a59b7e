// Stand-in for Forge 1.7.10 config: one editable entry of a config screen.
package cpw.mods.fml.client.config;

/** A setting as a config screen sees it: a name, a language key and a raw text value. */
public interface IConfigElement {
    String getName();

    String getLanguageKey();

    String get();

    void set(String value);
}
