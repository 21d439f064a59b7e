// Stand-in for Minecraft 1.7.10: chat colours.
package net.minecraft.util;

public enum EnumChatFormatting { RED, YELLOW }
