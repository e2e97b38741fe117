/*
 * Shows a centered warning near the bottom of the screen when the most worn armor piece falls
 * below a percentage threshold, optionally pulsing its opacity. The lowest remaining percentage is
 * used, not an average. Pieces that are empty or have no positive maximum damage are ignored, and
 * nothing is drawn if none remain.
 */
package dev.cyvaza.modules;

import dev.cyvaza.core.config.ConfigManager;
import dev.cyvaza.core.config.CyvaZaConfig;
import dev.cyvaza.gui.settings.Setting;
import dev.cyvaza.util.Render2D;

import java.util.List;

import net.minecraft.class_1304;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_310;
import net.minecraft.class_332;

public class ArmorAlertModule extends dev.cyvaza.core.Module {

    private static final class_1304[] ARMOR_SLOTS = {
        class_1304.field_6169, class_1304.field_6174,
        class_1304.field_6172, class_1304.field_6166
    };

    public ArmorAlertModule() { super("armoralert", "Armor Alert"); }

    @Override public String description() { return "Pulses a warning when your average armor durability drops low."; }
    @Override public boolean isEnabled()  { return ConfigManager.get().armorAlert.enabled; }
    @Override public void setEnabled(boolean enabled) { ConfigManager.get().armorAlert.enabled = enabled; }

    @Override
    public class_1799 icon() { return new class_1799(class_1802.field_8523); }

    @Override
    public void renderHud(class_310 mc, class_332 g) {
        CyvaZaConfig.ArmorAlert cfg = ConfigManager.get().armorAlert;

        // Integer.MAX_VALUE marks that no piece has been counted yet.
        int worstPercent = Integer.MAX_VALUE;
        for (class_1304 slot : ARMOR_SLOTS) {
            class_1799 stack = mc.field_1724.method_6118(slot);
            // The <= 0 check also keeps the division below from dividing by zero.
            if (stack.method_7960() || stack.method_7936() <= 0) continue;
            // Integer division truncates the damaged share, so the remaining percent rounds up.
            // For example, damage 150 of max 407 gives 100*150/407 = 36, hence 64.
            int percent = 100 - (100 * stack.method_7919() / stack.method_7936());
            worstPercent = Math.min(worstPercent, percent);
        }

        // The alert shows only strictly below the threshold. At 100 it appears once any piece has
        // lost at least 1% after truncation.
        if (worstPercent == Integer.MAX_VALUE || worstPercent >= cfg.thresholdPercent) return;

        // The sine swings alpha between 0.3 and 1.0, with one full cycle about every 1131 ms
        // (2π·180).
        float alpha = cfg.pulseEnabled
            ? (float) (0.65 + 0.35 * Math.sin(System.currentTimeMillis() / 180.0))
            : 1.0f;

        String label = "! Armor at " + worstPercent + "% !";
        int x = g.method_51421() / 2 - Render2D.textWidth(label) / 2;
        // offsetBottom is measured up from the bottom edge of the screen.
        int y = g.method_51443() - cfg.offsetBottom;
        Render2D.text(g, label, x, y, Render2D.withAlpha(cfg.color, alpha));
    }

    @Override
    public List<Setting> settings() {
        CyvaZaConfig.ArmorAlert cfg = ConfigManager.get().armorAlert;
        return List.of(
            new Setting.Slider("Warn Below %", 1, 100, () -> cfg.thresholdPercent, v -> cfg.thresholdPercent = v),
            new Setting.Slider("Offset From Bottom", 10, 150, () -> cfg.offsetBottom, v -> cfg.offsetBottom = v),
            new Setting.Toggle("Pulse", () -> cfg.pulseEnabled, v -> cfg.pulseEnabled = v),
            new Setting.Color("Color", () -> cfg.color, v -> cfg.color = v)
        );
    }
}
