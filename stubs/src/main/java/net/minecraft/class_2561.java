// Stand-in for Minecraft's class_2561 (a text component): a plain string with a style.
package net.minecraft;

/** A piece of text shown to the player. */
public interface class_2561 {

    /** A text of the given literal string, with the empty style. */
    static class_5250 method_43470(String text) {
        return new class_5250(text, class_2583.field_24360);
    }

    /** The empty text. */
    static class_5250 method_43473() {
        return method_43470("");
    }

    /** The plain string of this text. */
    String getString();

    /** The style of this text. */
    class_2583 method_10866();
}
