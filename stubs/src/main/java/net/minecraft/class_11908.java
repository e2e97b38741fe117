// Stand-in for Minecraft's class_11908 (a key press): the GLFW key code.
package net.minecraft;

/** A key press, with the GLFW key code (256 is Escape). */
public final class class_11908 implements class_11907 {
    public final int key;

    public class_11908(int key) {
        this.key = key;
    }
}
