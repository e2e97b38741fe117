// Stand-in for Minecraft's class_5244 (common screen texts): the ON, OFF and Done labels.
package net.minecraft;

/** Texts shared by many screens. */
public final class class_5244 {
    /**
     * Literal English here; the game uses translated texts.
     */
    public static final class_2561 field_24332 = class_2561.method_43470("ON");
    public static final class_2561 field_24333 = class_2561.method_43470("OFF");
    public static final class_2561 field_24334 = class_2561.method_43470("Done");
}
