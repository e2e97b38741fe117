// Stand-in for Minecraft's class_3675 (keyboard and mouse input): the kinds of input a key binding can use.
package net.minecraft;

/** Input constants. */
public final class class_3675 {

    /** The kind of input a key code belongs to. */
    public enum class_307 {
        /** A keyboard key, by GLFW key code. */
        field_1668,
        /** A mouse button, by GLFW button number (0 left, 1 right, 2 middle). */
        MOUSE
    }
}
