// Stand-in for Minecraft's class_9334 (the data component types): the component types the mod sets.
package net.minecraft;

/** Component types by field. */
public final class class_9334 {
    /** Potion contents: the potion HUD tints its icons with this. */
    public static final class_9331<class_1844> field_49651 = new class_9331<>("potion_contents");
}
