// Stand-in for Minecraft's class_11909 (a mouse click): pointer position and mouse button.
package net.minecraft;

/** A mouse button event at a pointer position. Button 0 is left, 1 right, 2 middle. */
public final class class_11909 implements class_11907 {
    private final double x;
    private final double y;
    private final int button;

    public class_11909(double x, double y, int button) {
        this.x = x;
        this.y = y;
        this.button = button;
    }

    /** Pointer x. */
    public double comp_4798() {
        return x;
    }

    /** Pointer y. */
    public double comp_4799() {
        return y;
    }

    /** The mouse button. */
    public int method_74245() {
        return button;
    }
}
