// Stand-in for Minecraft's class_1294 (the status effects registry): the effects the mod names.
package net.minecraft;

public final class class_1294 {

    public static final class_6880<class_1291> field_5910 = new class_6880.Ref<>("minecraft:speed", new class_1291("Speed", 0x33EBFF));
    public static final class_6880<class_1291> field_5919 = new class_6880.Ref<>("minecraft:blindness", new class_1291("Blindness", 0x1F1F23));
}
