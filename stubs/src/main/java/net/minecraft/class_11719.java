// Stand-in for Minecraft's class_11719 (a font description) with its nested class_11721 (a font named by id).
package net.minecraft;

/** Which font a text is drawn with. */
public interface class_11719 {

    /** A font given by its resource id, e.g. minecraft:uniform. */
    record class_11721(class_2960 id) implements class_11719 {
        @Override
        public String toString() {
            return String.valueOf(id);
        }
    }
}
