// Stand-in for Minecraft's class_11908 (a key press): GLFW key code, scan code and modifier bits.
package net.minecraft;

/** A key press, with the GLFW key code (256 is Escape). */
public final class class_11908 implements class_11907 {
    public final int key;
    public final int scancode;
    public final int modifiers;

    public class_11908(int key, int scancode, int modifiers) {
        this.key = key;
        this.scancode = scancode;
        this.modifiers = modifiers;
    }
}
