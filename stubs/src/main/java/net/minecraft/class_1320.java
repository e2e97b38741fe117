// Stand-in for Minecraft's class_1320 (an attribute): its name and the value an entity has by default.
package net.minecraft;

public class class_1320 {

    public final String name;
    public final double defaultValue;

    public class_1320(String name, double defaultValue) {
        this.name = name;
        this.defaultValue = defaultValue;
    }
}
