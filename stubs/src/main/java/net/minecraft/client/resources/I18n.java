// Stand-in for Minecraft 1.7.10: translation from the loaded mods' en_US.lang files.
package net.minecraft.client.resources;

import cpw.mods.fml.common.Loader;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class I18n {

    private static final Map<String, String> LINES = new HashMap<>();
    private static int modsRead;

    /** The key's text with the arguments put in; an unknown key stays as it is. */
    public static synchronized String format(String key, Object... args) {
        // Mods load after the first use, so their files are read once per newly loaded mod.
        if (modsRead != Loader.LOADED.size()) {
            modsRead = Loader.LOADED.size();
            for (String modid : Loader.LOADED.keySet()) read("/assets/" + modid + "/lang/en_US.lang");
        }
        String text = LINES.get(key);
        return text == null ? key : String.format(text, args);
    }

    private static void read(String path) {
        InputStream in = I18n.class.getResourceAsStream(path);
        if (in == null) return;
        try (BufferedReader r = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
            for (String line; (line = r.readLine()) != null;) {
                int eq = line.indexOf('=');
                if (eq > 0 && !line.startsWith("#")) LINES.put(line.substring(0, eq), line.substring(eq + 1));
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
