// Stand-in for Minecraft's class_1041 (the game window): only its scaled GUI size.
package net.minecraft;

/** The window; screens are laid out in its scaled size. */
public class class_1041 {

    /**
     * GUI width and height in scaled pixels: a 1920x1080 window at GUI scale 3, where the mod's main
     * screen fits whole (its sidebar needs about 310 px of height, one card column about 455 px of width).
     */
    public int scaledWidth = 640;
    /**
     * Fixed here; the game recomputes it on resize.
     */
    public int scaledHeight = 360;
}
