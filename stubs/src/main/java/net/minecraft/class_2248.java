// Stand-in for Minecraft's class_2248 (a block type): its display name.
package net.minecraft;

public class class_2248 {

    public final String name;

    public class_2248(String name) {
        this.name = name;
    }

    /** The display name. */
    public class_2561 method_9518() {
        // A literal name here; Minecraft gives the block name as a translatable text.
        return class_2561.method_43470(this.name);
    }
}
