// Stand-in for Minecraft's class_1144 (the sound manager): remembers each sound it was asked to play.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/** Plays sounds; here it only keeps them in a list the console can print and clear. */
public class class_1144 {
    public final List<class_1109> played = new ArrayList<>();

    /** Plays a sound. */
    public void method_4873(class_1109 sound) {
        // Only records the sound here, unlike Minecraft, which actually plays it.
        played.add(sound);
    }
}
