/*
 * Draws a warning line for the held stack and, when enabled, for each of four armor-slot stacks
 * whose remaining durability percentage is at or below a configured threshold. renderHud reads the
 * shared durabilityWarning config section on each call. It passes a running y through drawIfLow,
 * which returns the next free row only when it drew something, so warnings stack with no gaps for
 * healthy or skipped items. settings() exposes sliders, toggles and a color that read and write
 * that same config section.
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

/**
 * Warns when the held item or any armor piece has fallen below a durability
 * threshold. Only items that actually have durability are checked.
 */
public class DurabilityWarningModule extends dev.cyvaza.core.Module {

    /**
     * The order of this array is the top-to-bottom order of the armor lines on screen.
     */
    private static final class_1304[] ARMOR_SLOTS = {
            class_1304.field_6169, class_1304.field_6174, class_1304.field_6172, class_1304.field_6166
    };

    public DurabilityWarningModule() {
        super("durabilitywarning", "Durability Warning");
    }

    @Override public String description() { return "Warns when your held item or armor durability drops below a threshold."; }
    @Override public boolean isEnabled() { return ConfigManager.get().durabilityWarning.enabled; }
    @Override public void setEnabled(boolean v) { ConfigManager.get().durabilityWarning.enabled = v; }
    @Override public class_1799 icon() { return new class_1799(class_1802.field_8782); }

    @Override
    public void renderHud(class_310 mc, class_332 g) {
        CyvaZaConfig.DurabilityWarning cfg = ConfigManager.get().durabilityWarning;
        // Clamped to at least 1, so a stored value of 0 or below still warns for stacks at 1% or
        // less.
        int threshold = Math.max(1, cfg.thresholdPercent);
        int y = cfg.y;

        if (cfg.checkHeldItem) {
            y = drawIfLow(g, mc.field_1724.method_6118(class_1304.field_6173), "Held", threshold, cfg.x, y, cfg.warnColor);
        }
        if (cfg.checkArmor) {
            for (class_1304 slot : ARMOR_SLOTS) {
                y = drawIfLow(g, mc.field_1724.method_6118(slot), slot.method_5923(), threshold, cfg.x, y, cfg.warnColor);
            }
        }
    }

    private static int drawIfLow(class_332 g, class_1799 stack, String label, int threshold, int x, int y, int color) {
        // Returns y untouched when method_7960 is true or method_7963 is false, so such stacks
        // take no row and never reach the division below.
        if (stack.method_7960() || !stack.method_7963()) return y;
        // This is the fraction left: a method_7919 of 300 against a method_7936 of 400 gives 1 -
        // 0.75 = 0.25, which becomes 25 after scaling and rounding.
        float remaining = 1f - (float) stack.method_7919() / stack.method_7936();
        int percent = Math.round(remaining * 100f);
        // The test is inclusive: with a threshold of 25 the 25% stack above is drawn, while 26%
        // returns y unchanged.
        if (percent > threshold) return y;
        Render2D.text(g, label + ": " + percent + "%", x, y, color);
        // Each drawn warning moves the next one down 11 pixels.
        return y + 11;
    }

    @Override
    public List<Setting> settings() {
        CyvaZaConfig.DurabilityWarning cfg = ConfigManager.get().durabilityWarning;
        return List.of(
                new Setting.Slider("X", 0, 400, () -> cfg.x, v -> cfg.x = v),
                new Setting.Slider("Y", 0, 500, () -> cfg.y, v -> cfg.y = v),
                new Setting.Slider("Warn Below %", 1, 50, () -> cfg.thresholdPercent, v -> cfg.thresholdPercent = v),
                new Setting.Toggle("Check Held Item", () -> cfg.checkHeldItem, v -> cfg.checkHeldItem = v),
                new Setting.Toggle("Check Armor", () -> cfg.checkArmor, v -> cfg.checkArmor = v),
                new Setting.Color("Warn Color", () -> cfg.warnColor, v -> cfg.warnColor = v));
    }
}
