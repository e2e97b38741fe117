/*
 * Flashes short labels for combat events tracked by the CombatTracker singleton, each while its
 * age in milliseconds is at most the configured duration. Labels go in a fixed order: critical,
 * W-tap, sprint reset, shield break. Each one drawn stacks 11 pixels above the one before it,
 * starting at the base line. The last 150 ms of each label's life fades it out. Toggles, colors,
 * offset and duration come from the techniqueIndicator config section.
 */
package dev.cyvaza.modules;

import dev.cyvaza.core.combat.CombatTracker;
import dev.cyvaza.core.config.ConfigManager;
import dev.cyvaza.gui.settings.Setting;
import dev.cyvaza.util.Render2D;

import java.util.List;

import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_310;
import net.minecraft.class_332;

public class TechniqueIndicatorModule extends dev.cyvaza.core.Module {

    public TechniqueIndicatorModule() {
        super("techniqueindicator", "Technique Indicators");
    }

    // Usage: Flashes indicators for W-tapping, sprint resets, shield breaks, and critical hits.
    @Override public String description() { return "Flashes indicators for W-tapping, sprint resets, shield breaks, and critical hits."; }

    @Override
    public boolean isEnabled() { return ConfigManager.get().techniqueIndicator.enabled; }

    @Override
    public void setEnabled(boolean enabled) { ConfigManager.get().techniqueIndicator.enabled = enabled; }

    @Override
    public class_1799 icon() { return new class_1799(class_1802.field_8153); }

    @Override
    public void renderHud(class_310 mc, class_332 g) {
        var cfg = ConfigManager.get().techniqueIndicator;
        CombatTracker t = CombatTracker.get();
        int cx = g.method_51421() / 2;
        int baseY = g.method_51443() / 2 - cfg.offsetY;
        // line counts the labels drawn so far and picks each label's height. It advances only when
        // a label is drawn, so disabled or expired labels leave no gap.
        int line = 0;

        // Critical Hit
        if (cfg.criticalHitEnabled && t.wasLastHitCrit() && t.getHitAgeMs() <= cfg.durationMs) {
            line = drawFlash(g, cx, baseY, line, "CRITICAL!", t.getHitAgeMs(), cfg.durationMs, cfg.criticalHitColor);
        }
        // W-Tap
        if (cfg.wTapEnabled && t.getWTapAgeMs() <= cfg.durationMs) {
            line = drawFlash(g, cx, baseY, line, "W-TAP", t.getWTapAgeMs(), cfg.durationMs, cfg.wTapColor);
        }
        // Sprint Reset
        if (cfg.sprintResetEnabled && t.getSprintResetAgeMs() <= cfg.durationMs) {
            line = drawFlash(g, cx, baseY, line, "SPRINT RESET", t.getSprintResetAgeMs(), cfg.durationMs, cfg.sprintResetColor);
        }
        // Shield Break
        if (cfg.shieldBreakEnabled && t.getShieldBreakAgeMs() <= cfg.durationMs) {
            // As the last label checked, its returned line index is not kept.
            drawFlash(g, cx, baseY, line, "SHIELD BREAK", t.getShieldBreakAgeMs(), cfg.durationMs, cfg.shieldBreakColor);
        }
    }

    /** Draws one flashing indicator line stacked above the previous one, fading near the end
     * of its lifetime. Returns the next line index. */
    private static int drawFlash(class_332 g, int cx, int baseY, int line,
                                  String text, long age, int durationMs, int color) {
        // Alpha stays 1 until the final 150 ms, then falls linearly to 0. For example, durationMs
        // 600 and age 525 give (600 - 525) / 150 = 0.5. Math.max stops it going below 0.
        float fade = age > durationMs - 150 ? Math.max(0f, (durationMs - age) / 150f) : 1f;
        // Each further line subtracts another 11 pixels, so later labels appear above earlier ones
        // on screen.
        int y = baseY - line * 11;
        Render2D.text(g, text, cx - Render2D.textWidth(text) / 2, y, Render2D.withAlpha(color, fade));
        return line + 1;
    }

    @Override
    public List<Setting> settings() {
        var cfg = ConfigManager.get().techniqueIndicator;
        return List.of(
                new Setting.Slider("Offset Above Crosshair", 0, 120, () -> cfg.offsetY, v -> cfg.offsetY = v),
                new Setting.Slider("Duration (ms)", 200, 2000, () -> cfg.durationMs, v -> cfg.durationMs = v),
                new Setting.Toggle("Critical Hit", () -> cfg.criticalHitEnabled, v -> cfg.criticalHitEnabled = v),
                new Setting.Color("Critical Hit Color", () -> cfg.criticalHitColor, v -> cfg.criticalHitColor = v),
                new Setting.Toggle("W-Tap", () -> cfg.wTapEnabled, v -> cfg.wTapEnabled = v),
                new Setting.Color("W-Tap Color", () -> cfg.wTapColor, v -> cfg.wTapColor = v),
                new Setting.Toggle("Sprint Reset", () -> cfg.sprintResetEnabled, v -> cfg.sprintResetEnabled = v),
                new Setting.Color("Sprint Reset Color", () -> cfg.sprintResetColor, v -> cfg.sprintResetColor = v),
                new Setting.Toggle("Shield Break", () -> cfg.shieldBreakEnabled, v -> cfg.shieldBreakEnabled = v),
                new Setting.Color("Shield Break Color", () -> cfg.shieldBreakColor, v -> cfg.shieldBreakColor = v)
        );
    }
}
