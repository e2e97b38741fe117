/*
 * Shows a horizontal speed reading taken on the tick a hit registers, as fading text above screen
 * center. tick watches field_6235 on mc.field_1724 rising past its previous value, then stores the
 * speed from method_18798 and a timestamp; renderHud draws that value for SHOW_MS afterwards,
 * fading it out.
 */
package dev.cyvaza.modules;

import dev.cyvaza.core.config.ConfigManager;
import dev.cyvaza.core.config.CyvaZaConfig;
import dev.cyvaza.gui.settings.Setting;
import dev.cyvaza.util.Render2D;

import java.util.List;
import java.util.Locale;

import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_310;
import net.minecraft.class_332;

/** Briefly shows the horizontal knockback strength each time the player is hit. */
public class KnockbackMeterModule extends dev.cyvaza.core.Module {

    /**
     * How long a reading stays visible after it is recorded, in milliseconds.
     */
    private static final int SHOW_MS = 800;

    /**
     * Value of field_6235 on the previous tick; only a rise marks a new hit, so the count falling
     * between hits triggers nothing.
     */
    private int prevHurtTime;
    private double lastKnockback;
    private long lastKnockbackMillis;

    public KnockbackMeterModule() { super("knockbackmeter", "Knockback Meter"); }

    @Override public String description() { return "Shows how much horizontal knockback you took the last time you were hit."; }

    @Override public boolean isEnabled() { return ConfigManager.get().knockbackMeter.enabled; }

    @Override public void setEnabled(boolean enabled) { ConfigManager.get().knockbackMeter.enabled = enabled; }

    @Override public class_1799 icon() { return new class_1799(class_1802.field_8777); }

    @Override
    public void tick(class_310 mc) {
        int hurtTime = mc.field_1724.field_6235;
        if (hurtTime > prevHurtTime) {
            // Only x and z are used, so vertical motion is left out; dx=0.3 and dz=0.4 give 0.5
            // per tick, displayed as 10.0.
            double dx = mc.field_1724.method_18798().field_1352;
            double dz = mc.field_1724.method_18798().field_1350;
            // Horizontal velocity per tick, scaled by 20 ticks to a per-second value.
            lastKnockback = Math.sqrt(dx * dx + dz * dz) * 20.0;
            lastKnockbackMillis = System.currentTimeMillis();
        }
        prevHurtTime = hurtTime;
    }

    @Override
    public void renderHud(class_310 mc, class_332 g) {
        // Zero means no hit has been recorded since the module was created, so nothing is drawn.
        if (lastKnockbackMillis == 0) return;
        long age = System.currentTimeMillis() - lastKnockbackMillis;
        if (age > SHOW_MS) return;

        CyvaZaConfig.KnockbackMeter cfg = ConfigManager.get().knockbackMeter;
        // Opacity falls linearly with age: 400 ms in gives alpha 0.5.
        float alpha = 1f - age / (float) SHOW_MS;
        String label = String.format(Locale.ROOT, "Knockback: %.1f", lastKnockback);
        int cx = g.method_51421() / 2;
        // The offset counts upward from the screen middle, so a larger setting places the text
        // higher.
        int y = g.method_51443() / 2 - cfg.offsetY;
        Render2D.text(g, label, cx - Render2D.textWidth(label) / 2, y,
                Render2D.withAlpha(cfg.textColor, alpha));
    }

    @Override
    public List<Setting> settings() {
        CyvaZaConfig.KnockbackMeter cfg = ConfigManager.get().knockbackMeter;
        return List.of(
                new Setting.Slider("Offset Above Crosshair", 0, 200, () -> cfg.offsetY, v -> cfg.offsetY = v),
                new Setting.Color("Text Color", () -> cfg.textColor, v -> cfg.textColor = v));
    }
}
