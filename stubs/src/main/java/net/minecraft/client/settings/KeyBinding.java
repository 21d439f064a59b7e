// Stand-in for Minecraft 1.7.10: a named key that counts its presses.
package net.minecraft.client.settings;

import java.util.ArrayList;
import java.util.List;

public class KeyBinding {

    public static final List<KeyBinding> REGISTERED = new ArrayList<>();

    public final String description;
    public final String category;
    private final int keyCode;
    private int presses;

    public KeyBinding(String description, int keyCode, String category) {
        this.description = description;
        this.keyCode = keyCode;
        this.category = category;
    }

    /** A key went down in game: every registered binding of that key counts a press. */
    public static void onPress(int keyCode) {
        for (KeyBinding key : REGISTERED) if (key.keyCode == keyCode) key.presses++;
    }

    /** isPressed: true once per press not yet taken. */
    public boolean func_151468_f() {
        if (presses == 0) return false;
        presses--;
        return true;
    }

    /** getKeyCode */
    public int func_151463_i() {
        return keyCode;
    }
}
