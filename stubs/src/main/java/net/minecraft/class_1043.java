// Stand-in for Minecraft's class_1043 (a texture backed by a native image): only made and registered
// here; nothing is drawn, so it keeps nothing.
package net.minecraft;

import java.util.function.Supplier;

/** A texture made from an image held in memory. */
public class class_1043 {

    /**
     * Both arguments are dropped; the game uploads the image to the GPU.
     */
    public class_1043(Supplier<String> name, class_1011 image) {
    }
}
