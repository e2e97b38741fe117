// Stand-in for Minecraft's class_1291 (a status effect): its display name and colour.
package net.minecraft;

public class class_1291 {

    public final String name;
    public final int color;

    public class_1291(String name, int color) {
        this.name = name;
        this.color = color;
    }

    /** The display name. */
    public class_2561 method_5560() {
        // Gives the literal name here, unlike Minecraft, which gives a translatable text.
        return class_2561.method_43470(this.name);
    }

    /** RGB colour. */
    public int method_5556() {
        return this.color;
    }
}
