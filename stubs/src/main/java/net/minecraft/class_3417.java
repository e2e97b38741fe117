// Stand-in for Minecraft's class_3417 (the sound event constants): only the two the mod plays, named after their fields.
package net.minecraft;

/** Sound event constants. */
public final class class_3417 {
    /** Played by the hit marker on a hit. */
    public static final class_3414 field_14627 = new class_3414(class_2960.method_60656("field_14627"));
    /** Played by the hit marker on a kill. */
    public static final class_3414 field_14709 = new class_3414(class_2960.method_60656("field_14709"));
}
