// Stand-in for Minecraft's class_11905 (a typed character): the code point.
package net.minecraft;

/** One typed character. */
public final class class_11905 {
    public final int codepoint;

    public class_11905(int codepoint) {
        this.codepoint = codepoint;
    }
}
