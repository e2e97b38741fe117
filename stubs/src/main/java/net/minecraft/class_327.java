// Stand-in for Minecraft's class_327 (the text renderer): text widths by a fixed rule, since there are no glyphs.
package net.minecraft;

/**
 * Measures text. Every character is 6 pixels wide, 7 when bold; colour codes
 * ("\u00a7" and the letter after it) take no space.
 */
public class class_327 {
    /** Pixels per character. */
    private static final int CHAR_WIDTH = 6;

    /** Width of a plain string. */
    public int method_1727(String text) {
        return width(text, false);
    }

    /** Width of a text, honouring its bold style. */
    public int method_27525(class_2561 text) {
        if (text == null) return 0;
        class_2583 style = text.method_10866();
        return width(text.getString(), style != null && style.bold);
    }

    private static int width(String text, boolean bold) {
        if (text == null) return 0;
        int chars = 0;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c == '\u00a7' && i + 1 < text.length()) {
                i++;
                continue;
            }
            if (Character.isLowSurrogate(c)) continue;
            chars++;
        }
        return chars * (bold ? CHAR_WIDTH + 1 : CHAR_WIDTH);
    }
}
