// Stand-in for Minecraft's class_758 (the fog renderer): works out each frame's fog colour and
// distances, with a static switch that turns fog off.
package net.minecraft;

import org.joml.Vector4f;

/** Sets up the fog for a frame. */
public class class_758 {

    /** Whether fog is drawn at all. */
    private static boolean field_54018 = true;

    /** What the last set-up produced: fog start and end distance in blocks, and the colour. */
    public float fogStart;
    public float fogEnd;
    public Vector4f fogColor = new Vector4f();

    /** Whether fog is on (the switch above). */
    public static boolean isFogEnabled() {
        return field_54018;
    }

    /**
     * Sets up the fog for a frame seen from the camera at the given render distance in blocks, and
     * returns its colour (red, green, blue, alpha). With fog off the fog starts and ends at
     * infinity and the colour is fully transparent. The colour follows the time of day and
     * darkens in rain.
     */
    public Vector4f method_3211(class_4184 camera, int cameraSetting, class_9779 deltaTracker, float renderDistance, class_638 level) {
        float daylight = 1.0F;
        if (level != null) {
            double angle = (level.method_8532() % 24000L) / 24000.0 * 2.0 * Math.PI;
            daylight = (float) Math.max(0.1, Math.min(1.0, 0.5 + Math.cos(angle)));
            if (level.method_8419()) daylight *= 0.6F;
        }
        if (field_54018) {
            float fade = Math.max(4.0F, Math.min(64.0F, renderDistance / 10.0F));
            this.fogStart = Math.max(0.0F, renderDistance - fade);
            this.fogEnd = renderDistance;
            this.fogColor = new Vector4f(0.75F * daylight, 0.85F * daylight, daylight, 1.0F);
        } else {
            this.fogStart = Float.MAX_VALUE;
            this.fogEnd = Float.MAX_VALUE;
            this.fogColor = new Vector4f(0.75F * daylight, 0.85F * daylight, daylight, 0.0F);
        }
        return this.fogColor;
    }
}
