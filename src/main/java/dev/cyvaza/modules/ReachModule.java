/*
 * Shows CombatTracker's last reach value as "D.DDm", centred horizontally and cfg.offsetY pixels
 * above the screen middle. It stays visible for cfg.showMs after the value's age starts counting,
 * then fades out over the final 300 ms. The age and value both come from the shared CombatTracker
 * singleton; this class only reads them. The duration, offset and colour are edited through
 * settings().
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

public class ReachModule extends dev.cyvaza.core.Module {

    public ReachModule() {
        super("reach", "Reach Display");
    }

    @Override
    public String description() {
        return "Shows the measured distance to whatever you last hit.";
    }

    @Override
    public boolean isEnabled() {
        return ConfigManager.get().reach.enabled;
    }

    @Override
    public void setEnabled(boolean enabled) {
        ConfigManager.get().reach.enabled = enabled;
    }

    @Override
    public class_1799 icon() {
        return new class_1799(class_1802.field_8600);
    }

    @Override
    public void renderHud(class_310 mc, class_332 g) {
        CyvaZaConfig.Reach cfg = ConfigManager.get().reach;
        CombatTracker tracker = CombatTracker.get();
        long age = tracker.getReachAgeMs();
        // Once the age exceeds showMs the label disappears entirely; at exactly showMs it is drawn
        // with alpha 0.
        if (age > cfg.showMs) {
            return;
        }
        // With showMs 1500, ages up to 1200 give alpha 1.0, and age 1350 gives 150 / 300 = 0.5.
        // The slider allows showMs as low as 200, where the fade covers the whole window and
        // starts at 200 / 300 ≈ 0.67.
        float alpha = age > cfg.showMs - 300 ? (cfg.showMs - age) / 300.0f : 1.0f;
        String label = String.format(Locale.ROOT, "%.2fm", tracker.getLastReach());
        int x = g.method_51421() / 2 - Render2D.textWidth(label) / 2;
        // Subtracting offsetY places the text above the screen middle, the opposite direction from
        // RangedChargeModule's bar.
        int y = g.method_51443() / 2 - cfg.offsetY;
        Render2D.text(g, label, x, y, Render2D.withAlpha(cfg.textColor, alpha));
    }

    @Override
    public List<Setting> settings() {
        CyvaZaConfig.Reach cfg = ConfigManager.get().reach;
        return List.of(
                new Setting.Slider("Show Duration (ms)", 200, 5000, () -> cfg.showMs, v -> cfg.showMs = v),
                new Setting.Slider("Offset Above Crosshair", 0, 80, () -> cfg.offsetY, v -> cfg.offsetY = v),
                new Setting.Color("Text Color", () -> cfg.textColor, v -> cfg.textColor = v));
    }
}
