// Stand-in for Minecraft's class_5134 (the attributes registry): the one attribute the mod reads.
package net.minecraft;

/**
 * Only this attribute exists here.
 */
public final class class_5134 {

    /** Armor toughness. */
    public static final class_6880<class_1320> field_23725 = new class_6880.Ref<>("minecraft:armor_toughness", new class_1320(0.0));
}
