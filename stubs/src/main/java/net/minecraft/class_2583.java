// Stand-in for Minecraft's class_2583 (a text style): bold flag and font, immutable.
package net.minecraft;

/** How a text is drawn. Each "with" call returns a new style. */
public final class class_2583 {
    /** The empty style: not bold, default font. */
    public static final class_2583 field_24360 = new class_2583(false, null);

    public final boolean bold;
    /** The font, or null for the default font. */
    public final class_11719 font;

    private class_2583(boolean bold, class_11719 font) {
        this.bold = bold;
        this.font = font;
    }

    /** This style with bold set (null counts as not bold). */
    public class_2583 method_10982(Boolean bold) {
        // Null becomes false here; Minecraft keeps null, meaning the text inherits boldness from
        // its parent.
        return new class_2583(Boolean.TRUE.equals(bold), font);
    }

    /** This style with another font. */
    public class_2583 method_27704(class_11719 font) {
        return new class_2583(bold, font);
    }

    /** "bold font cyvaza:x", or "" for the empty style. */
    @Override
    public String toString() {
        StringBuilder out = new StringBuilder();
        if (bold) out.append("bold");
        if (font != null) out.append(out.length() > 0 ? " " : "").append("font ").append(font);
        return out.toString();
    }
}
