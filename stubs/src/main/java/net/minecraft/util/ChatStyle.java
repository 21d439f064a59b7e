// Stand-in for Minecraft 1.7.10: the style of a chat line.
package net.minecraft.util;

public class ChatStyle {

    public EnumChatFormatting color;

    /** setColor */
    public ChatStyle func_150238_a(EnumChatFormatting color) {
        this.color = color;
        return this;
    }
}
