/*
 * Draws one HUD line with the food level out of 20 and the saturation to one decimal, read from
 * method_7344 each frame. The line switches to the warn colour when the level is below the
 * configured threshold.
 */
package dev.cyvaza.modules;

import dev.cyvaza.core.config.ConfigManager;
import dev.cyvaza.core.config.CyvaZaConfig;
import dev.cyvaza.gui.settings.Setting;
import dev.cyvaza.util.Render2D;

import java.util.List;
import java.util.Locale;

import net.minecraft.class_1702;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_310;
import net.minecraft.class_332;

public class HungerStatusModule extends dev.cyvaza.core.Module {

    public HungerStatusModule() {
        super("hungerstatus", "Hunger Status");
    }

    @Override
    public String description() {
        return "Shows your exact hunger and saturation values.";
    }

    @Override
    public boolean isEnabled() {
        return ConfigManager.get().hungerStatus.enabled;
    }

    @Override
    public void setEnabled(boolean enabled) {
        ConfigManager.get().hungerStatus.enabled = enabled;
    }

    @Override
    public class_1799 icon() {
        return new class_1799(class_1802.field_8176);
    }

    @Override
    public void renderHud(class_310 mc, class_332 g) {
        CyvaZaConfig.HungerStatus cfg = ConfigManager.get().hungerStatus;
        class_1702 food = mc.field_1724.method_7344();

        int level = food.method_7586();
        // Strict, as the "Warn Below" label says: with a threshold of 6 the warn colour starts at 5.
        int color = level < cfg.warnThreshold ? cfg.warnColor : cfg.textColor;
        // Locale.ROOT keeps the decimal separator a dot whatever the system locale, so a
        // saturation of 5.5 prints as 5.5 rather than 5,5.
        String line = String.format(Locale.ROOT, "Hunger: %d/20 (Sat %.1f)", level, food.method_7589());
        Render2D.text(g, line, cfg.x, cfg.y, color);
    }

    @Override
    public List<Setting> settings() {
        CyvaZaConfig.HungerStatus cfg = ConfigManager.get().hungerStatus;
        // Because renderHud compares strictly, a Warn Below of 0 never warns for any level of 0 or
        // more, and 20 warns on any level under 20.
        return List.of(
                new Setting.Slider("X", 0, 400, () -> cfg.x, v -> cfg.x = v),
                new Setting.Slider("Y", 0, 500, () -> cfg.y, v -> cfg.y = v),
                new Setting.Slider("Warn Below", 0, 20, () -> cfg.warnThreshold, v -> cfg.warnThreshold = v),
                new Setting.Color("Text Color", () -> cfg.textColor, v -> cfg.textColor = v),
                new Setting.Color("Warn Color", () -> cfg.warnColor, v -> cfg.warnColor = v));
    }
}
