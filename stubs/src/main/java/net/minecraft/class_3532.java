// Stand-in for Minecraft's class_3532 (maths helpers): clamping and angle wrapping, computed for real.
package net.minecraft;

/** Small maths helpers. */
public final class class_3532 {
    /** Clamps a float to min..max. */
    public static float method_15363(float value, float min, float max) {
        return value < min ? min : Math.min(value, max);
    }

    /** Clamps an int to min..max. */
    public static int method_15340(int value, int min, int max) {
        return Math.min(Math.max(value, min), max);
    }

    /** Clamps a double to min..max. */
    public static double method_15350(double value, double min, double max) {
        return value < min ? min : Math.min(value, max);
    }

    /** Wraps an angle in degrees into -180 (inclusive) .. 180 (exclusive). */
    public static float method_15393(float degrees) {
        float wrapped = degrees % 360.0F;
        if (wrapped >= 180.0F) wrapped -= 360.0F;
        if (wrapped < -180.0F) wrapped += 360.0F;
        return wrapped;
    }
}
