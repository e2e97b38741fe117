// Stand-in for Minecraft's class_5250 (a mutable text component): a literal string whose style can be replaced.
package net.minecraft;

/** A literal text whose style can be changed in place. */
public class class_5250 implements class_2561 {
    private final String text;
    private class_2583 style;

    public class_5250(String text, class_2583 style) {
        this.text = text == null ? "" : text;
        this.style = style == null ? class_2583.field_24360 : style;
    }

    /** Replaces the style; returns this text. */
    public class_5250 method_10862(class_2583 style) {
        this.style = style == null ? class_2583.field_24360 : style;
        return this;
    }

    @Override
    public String getString() {
        return text;
    }

    @Override
    public class_2583 method_10866() {
        return style;
    }
}
