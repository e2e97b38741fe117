// Stand-in for Minecraft's class_10799 (the render pipelines): each pipeline is a named constant of this class.
package net.minecraft;

/** A way of drawing; here only a name that draw calls record. */
public final class class_10799 {
    /** Textured GUI quads. */
    public static final class_10799 field_56883 = new class_10799("gui_textured");

    private final String name;

    private class_10799(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
