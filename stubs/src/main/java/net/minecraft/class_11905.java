// Stand-in for Minecraft's class_11905 (a typed character): the code point and modifier bits.
package net.minecraft;

/** One typed character. */
public final class class_11905 {
    public final int codepoint;
    public final int modifiers;

    public class_11905(int codepoint, int modifiers) {
        this.codepoint = codepoint;
        this.modifiers = modifiers;
    }
}
