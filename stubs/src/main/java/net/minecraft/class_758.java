// Stand-in for Minecraft's class_758 (the fog renderer): works out each frame's fog colour, with a
// static switch that turns fog off.
package net.minecraft;

import org.joml.Vector4f;

/** Sets up the fog for a frame. */
public class class_758 {

    /** Whether fog is drawn at all. */
    private static boolean field_54018 = true;

    /** Whether fog is on (the switch above). */
    public static boolean isFogEnabled() {
        return field_54018;
    }

    /**
     * Sets up the fog for a frame seen from the camera at the given render distance in blocks, and
     * returns its colour (red, green, blue, alpha). The colour follows the time of day and
     * darkens in rain; with fog off it is fully transparent.
     */
    public Vector4f method_3211(class_4184 camera, int cameraSetting, class_9779 deltaTracker, float renderDistance, class_638 level) {
        float daylight = 1.0F;
        if (level != null) {
            double angle = (level.method_8532() % 24000L) / 24000.0 * 2.0 * Math.PI;
            daylight = (float) Math.max(0.1, Math.min(1.0, 0.5 + Math.cos(angle)));
            if (level.method_8419()) daylight *= 0.6F;
        }
        return new Vector4f(0.75F * daylight, 0.85F * daylight, daylight, field_54018 ? 1.0F : 0.0F);
    }
}
