// Stand-in for Minecraft's class_3414 (a sound event): the id of a sound.
package net.minecraft;

/** A sound that can be played. */
public final class class_3414 {
    public final class_2960 id;

    public class_3414(class_2960 id) {
        this.id = id;
    }

    @Override
    public String toString() {
        return id.toString();
    }
}
