/*
 * Flashes the word BACKSTAB above the screen centre for a short window after CombatTracker reports
 * the last hit as a backstab, fading it out over that window. The tracker owns all hit state and
 * timing; this module only reads wasLastHitBackstab and getHitAgeMs on each frame.
 */
package dev.cyvaza.modules;

import dev.cyvaza.core.combat.CombatTracker;
import dev.cyvaza.core.config.ConfigManager;
import dev.cyvaza.core.config.CyvaZaConfig;
import dev.cyvaza.gui.settings.Setting;
import dev.cyvaza.util.Render2D;

import java.util.List;

import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_310;
import net.minecraft.class_332;

public class BackstabIndicatorModule extends dev.cyvaza.core.Module {

    /**
     * Length of the flash window in milliseconds. It is both the cut-off for drawing and the
     * divisor of the fade.
     */
    private static final int SHOW_MS = 700;

    public BackstabIndicatorModule() {
        super("backstab", "Backstab Indicator");
    }

    @Override
    public String description() {
        return "Flashes \"BACKSTAB\" when you hit a target that's facing away from you.";
    }

    @Override
    public boolean isEnabled() {
        return ConfigManager.get().backstab.enabled;
    }

    @Override
    public void setEnabled(boolean enabled) {
        ConfigManager.get().backstab.enabled = enabled;
    }

    @Override
    public class_1799 icon() {
        return new class_1799(class_1802.field_8371);
    }

    @Override
    public void renderHud(class_310 mc, class_332 g) {
        CombatTracker tracker = CombatTracker.get();
        // A hit that is not a backstab, or one older than SHOW_MS, draws nothing.
        if (!tracker.wasLastHitBackstab() || tracker.getHitAgeMs() > SHOW_MS) return;

        CyvaZaConfig.Backstab cfg = ConfigManager.get().backstab;
        // The fade falls linearly from 1 at the hit to 0 at SHOW_MS, so at 350 ms it is 1 - 0.5 =
        // 0.5. The float cast keeps the division from truncating to 0, and min stops the result
        // from going negative.
        float fade = 1f - Math.min(1f, tracker.getHitAgeMs() / (float) SHOW_MS);
        String text = "BACKSTAB";
        int cx = g.method_51421() / 2;
        // offsetY is subtracted, which moves the text up from the vertical centre by that many
        // pixels.
        int y = g.method_51443() / 2 - cfg.offsetY;
        // Subtracting half the text width centres the word on cx.
        Render2D.text(g, text, cx - Render2D.textWidth(text) / 2, y, Render2D.withAlpha(cfg.textColor, fade));
    }

    @Override
    public List<Setting> settings() {
        CyvaZaConfig.Backstab cfg = ConfigManager.get().backstab;
        return List.of(
            new Setting.Slider("Offset Above Crosshair", 0, 150, () -> cfg.offsetY, v -> cfg.offsetY = v),
            new Setting.Color("Text Color", () -> cfg.textColor, v -> cfg.textColor = v)
        );
    }
}
