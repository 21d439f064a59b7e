// Stand-in for Minecraft 1.7.10: a chat line given by a language key and its arguments.
package net.minecraft.util;

import net.minecraft.client.resources.I18n;

public class ChatComponentTranslation {

    public final String key;
    private final Object[] args;
    private final ChatStyle style = new ChatStyle();

    public ChatComponentTranslation(String key, Object... args) {
        this.key = key;
        this.args = args;
    }

    /** getChatStyle */
    public ChatStyle func_150256_b() {
        return style;
    }

    /** The line in the player's language. */
    public String text() {
        return I18n.format(key, args);
    }
}
