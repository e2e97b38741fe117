/*
 * Shows the player's method_6032 value to one decimal over method_6063 with no decimals. The text
 * uses the normal color, or the warn color at or below the configured threshold. Position,
 * threshold and both colors live in the shared exactHealth config section, edited through
 * settings() and, for position, through dragHandle().
 */
package dev.cyvaza.modules;

import dev.cyvaza.core.DragHandle;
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

/**
 * Shows the exact numeric health value, switching to the warn color at or
 * below the configured threshold.
 */
public class ExactHealthModule extends dev.cyvaza.core.Module {

    public ExactHealthModule() {
        super("exacthealth", "Exact Health");
    }

    @Override public String description() { return "Shows your precise numeric health instead of just hearts."; }
    @Override public boolean isEnabled() { return ConfigManager.get().exactHealth.enabled; }
    @Override public void setEnabled(boolean v) { ConfigManager.get().exactHealth.enabled = v; }
    @Override public class_1799 icon() { return new class_1799(class_1802.field_8463); }

    @Override
    public void renderHud(class_310 mc, class_332 g) {
        CyvaZaConfig.ExactHealth cfg = ConfigManager.get().exactHealth;
        float health = mc.field_1724.method_6032();
        // The test is inclusive: with a warnThreshold of 6, a value of exactly 6.0 is drawn in
        // warnColor. A threshold of 0 only triggers at 0 or below.
        boolean low = health <= cfg.warnThreshold;
        int color = low ? cfg.warnColor : cfg.textColor;

        // Locale.ROOT keeps a period as the decimal separator whatever the default locale is; 7.5
        // over 20 formats as Health: 7.5/20.
        String label = String.format(Locale.ROOT, "Health: %.1f/%.0f", health, mc.field_1724.method_6063());
        Render2D.text(g, label, cfg.x, cfg.y, color);
    }

    @Override
    public List<Setting> settings() {
        CyvaZaConfig.ExactHealth cfg = ConfigManager.get().exactHealth;
        return List.of(
                new Setting.Slider("X", 0, 400, () -> cfg.x, v -> cfg.x = v),
                new Setting.Slider("Y", 0, 700, () -> cfg.y, v -> cfg.y = v),
                new Setting.Slider("Warn Below", 0, 20, () -> cfg.warnThreshold, v -> cfg.warnThreshold = v),
                new Setting.Color("Text Color", () -> cfg.textColor, v -> cfg.textColor = v),
                new Setting.Color("Warn Color", () -> cfg.warnColor, v -> cfg.warnColor = v));
    }

    @Override
    public DragHandle dragHandle() {
        CyvaZaConfig.ExactHealth cfg = ConfigManager.get().exactHealth;
        // Dragging writes the same cfg.x and cfg.y that the X and Y sliders edit, using fixed
        // constants 100 and 11.
        return new DragHandle(100, 11, () -> cfg.x, v -> cfg.x = v, () -> cfg.y, v -> cfg.y = v);
    }
}
