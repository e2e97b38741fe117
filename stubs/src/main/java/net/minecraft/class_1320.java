// Stand-in for Minecraft's class_1320 (an attribute): the value an entity has by default.
package net.minecraft;

public class class_1320 {

    public final double defaultValue;

    public class_1320(double defaultValue) {
        this.defaultValue = defaultValue;
    }
}
