// Stand-in for Minecraft 1.7.10: plays sounds; here each prints as "[sound] name pitch".
package net.minecraft.client.audio;

import java.util.ArrayList;
import java.util.List;

public class SoundHandler {

    /** Every sound played, as printed. */
    public final List<String> played = new ArrayList<>();

    /** playSound */
    public void func_147682_a(PositionedSoundRecord sound) {
        String line = sound.location.path + " " + sound.pitch;
        played.add(line);
        System.out.println("[sound] " + line);
    }
}
