// Stand-in for Minecraft's class_1041 (the game window): only its scaled GUI size.
package net.minecraft;

/** The window; screens are laid out in its scaled size. */
public class class_1041 {

    /** GUI width and height in scaled pixels. */
    public int scaledWidth = 427;
    public int scaledHeight = 240;
}
