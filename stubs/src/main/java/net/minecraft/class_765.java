// Stand-in for Minecraft's class_765 (the light texture): works out how bright the light at the
// player's feet looks from the block light, the brightness (gamma) option and the darkness effect.
package net.minecraft;

/** Turns light levels into on-screen brightness. */
public class class_765 {

    private final class_310 client;

    /** The result of the last update, from 0 (black) to 1 (full bright). */
    public float brightness;
    /** The light level (0 to 15) the last update used. */
    public int lightLevel;
    /** Strength of the darkness effect on the player, 0 to 1. */
    public float darkness;
    /** Brightness added by a lightning flash, 0 to 1. */
    public float lightningFlash;

    public class_765(class_310 client) {
        this.client = client;
    }

    /**
     * Updates {@link #brightness} for the block light at the player's feet: the light level's
     * brightness lifted by the gamma option, minus the darkness effect; a lightning flash adds
     * light unless flashes are hidden.
     */
    public void method_3313(float partialTick) {
        class_315 options = this.client.field_1690;
        double darknessScale = options.darknessEffectScale.method_41753();
        boolean hideFlash = options.hideLightningFlash.method_41753();
        double gamma = options.gamma.method_41753();

        this.lightLevel = sampleLight();
        // One value for the player's feet; the game fills a 16 by 16 texture of sky and block
        // light.
        float lit = method_62226(0.0F, this.lightLevel);
        if (!hideFlash) lit = Math.min(1.0F, lit + this.lightningFlash);
        // Even light 0 is not pitch black.
        lit = 0.05F + 0.95F * lit;
        float inverse = 1.0F - lit;
        float lifted = 1.0F - inverse * inverse * inverse * inverse;
        float value = lit + (lifted - lit) * (float) gamma;
        value -= this.darkness * (float) darknessScale * 0.7F;
        this.brightness = Math.max(0.0F, Math.min(1.0F, value));
    }

    /** Brightness of a light level (0 to 15) over a base ambient light (0 to 1). */
    public static float method_62226(float ambientLight, int lightLevel) {
        float level = lightLevel / 15.0F;
        float curve = level / (4.0F - 3.0F * level);
        return ambientLight + (1.0F - ambientLight) * curve;
    }

    private int sampleLight() {
        class_638 level = this.client.field_1687;
        class_746 player = this.client.field_1724;
        if (level == null || player == null) return 0;
        return level.method_8314(class_1944.field_9282, player.method_24515());
    }
}
