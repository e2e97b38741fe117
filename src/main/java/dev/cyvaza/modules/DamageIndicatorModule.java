/*
 * Draws the most recent damage value from CombatTracker as a "-N.N" label above the screen centre,
 * for durationMs after the hit. The label rises during the first half of that window and fades
 * during its last 200 ms. The module keeps no state of its own: position, alpha and colour are all
 * worked out each frame from the tracker's damage age and the config.
 */
package dev.cyvaza.modules;

import dev.cyvaza.core.combat.CombatTracker;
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

/** Floating damage number ("-3.5") over the crosshair whenever the player's last hit lands. */
public class DamageIndicatorModule extends dev.cyvaza.core.Module {

    public DamageIndicatorModule() {
        super("damageindicator", "Damage Indicator");
    }

    @Override
    public String description() {
        return "Pops up the damage number you just dealt above your crosshair.";
    }

    @Override
    public boolean isEnabled() {
        return ConfigManager.get().damageIndicator.enabled;
    }

    @Override
    public void setEnabled(boolean enabled) {
        ConfigManager.get().damageIndicator.enabled = enabled;
    }

    @Override
    public class_1799 icon() {
        return new class_1799(class_1802.field_8725);
    }

    @Override
    public void renderHud(class_310 mc, class_332 graphics) {
        CyvaZaConfig.DamageIndicator cfg = ConfigManager.get().damageIndicator;
        CombatTracker tracker = CombatTracker.get();
        long age = tracker.getDamageAgeMs();
        // Once the age passes durationMs nothing is drawn, so the label stays hidden until the
        // tracker reports a newer hit.
        if (age > cfg.durationMs) return;

        // The fade covers only the final 200 ms. With durationMs 1000 and age 900, alpha is 100 /
        // 200 = 0.5. At the slider minimum of 200, the fade spans the whole window.
        float alpha = age > cfg.durationMs - 200 ? (cfg.durationMs - age) / 200.0f : 1.0f;
        float progress = (float) age / cfg.durationMs;
        // min(1, progress * 2) completes the rise at half the duration, and the result is scaled
        // to at most 6 pixels.
        float rise = Render2D.easeOutCubic(Math.min(1.0f, progress * 2.0f)) * 6.0f;

        boolean crit = tracker.wasLastHitCrit();
        // Locale.ROOT keeps a dot as the decimal separator whatever the system locale, so a damage
        // of 3.5 always prints as "-3.5".
        String label = "-" + String.format(Locale.ROOT, "%.1f", tracker.getLastDamage());
        int color = crit ? cfg.critColor : cfg.textColor;

        int x = graphics.method_51421() / 2 - Render2D.textWidth(label) / 2;
        // offsetY and rise are both subtracted from the centre y before truncating to int, so a
        // larger value of either moves the label further from the centre line.
        int y = (int) (graphics.method_51443() / 2 - cfg.offsetY - rise);
        Render2D.text(graphics, label, x, y, Render2D.withAlpha(color, alpha));
    }

    @Override
    public List<Setting> settings() {
        CyvaZaConfig.DamageIndicator cfg = ConfigManager.get().damageIndicator;
        return List.of(
                new Setting.Slider("Offset Above Crosshair", 0, 100, () -> cfg.offsetY, v -> cfg.offsetY = v),
                new Setting.Slider("Duration (ms)", 200, 3000, () -> cfg.durationMs, v -> cfg.durationMs = v),
                new Setting.Color("Text Color", () -> cfg.textColor, v -> cfg.textColor = v),
                new Setting.Color("Crit Color", () -> cfg.critColor, v -> cfg.critColor = v));
    }
}
