// Stand-in for Minecraft's class_702 (the particle engine): makes particles.
package net.minecraft;

/** Makes particles. */
public class class_702 {

    /** Makes one particle of the given options at a position with a motion. */
    public class_703 method_3056(class_2394 options, double x, double y, double z, double xd, double yd, double zd) {
        // Never null here; the game can return null.
        return new class_703();
    }
}
