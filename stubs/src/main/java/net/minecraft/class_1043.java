// Stand-in for Minecraft's class_1043 (a texture backed by a native image): the image and a debug name.
package net.minecraft;

import java.util.function.Supplier;

/** A texture made from an image held in memory. */
public class class_1043 {
    public final String name;
    public final class_1011 image;

    public class_1043(Supplier<String> name, class_1011 image) {
        this.name = name.get();
        this.image = image;
    }

    @Override
    public String toString() {
        return name + " " + image.width + "x" + image.height;
    }
}
