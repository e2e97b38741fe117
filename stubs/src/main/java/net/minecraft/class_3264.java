// Stand-in for Minecraft's class_3264 (the kind of pack resources): here only client assets.
package net.minecraft;

/** Which top folder of a pack a resource lives in. */
public enum class_3264 {
    /** Client resources, under {@code assets/}. */
    field_14188("assets");

    /** The folder inside a pack. */
    public final String directory;

    class_3264(String directory) {
        this.directory = directory;
    }
}
