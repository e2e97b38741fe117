// Stand-in for Minecraft's class_2396 (a particle type): identified by a plain id.
package net.minecraft;

/** A particle type; compared by identity against the constants in {@link class_2398}. */
public class class_2396<T extends class_2394> {

    /** The type's id, e.g. {@code "explosion"}. */
    public final String id;

    public class_2396(String id) {
        this.id = id;
    }
}
