/*
 * Shows the current class_1934 value from field_1761 as one of four names at the configured
 * position, and draws nothing while field_1761 is null. label maps the value to its name, and any
 * constant outside the four listed throws. Position and color come from the shared gameMode config
 * section, edited through the settings() sliders and color picker and, for position, through
 * dragHandle().
 */
package dev.cyvaza.modules;

import dev.cyvaza.core.DragHandle;
import dev.cyvaza.core.ModuleCategory;
import dev.cyvaza.core.config.ConfigManager;
import dev.cyvaza.core.config.CyvaZaConfig;
import dev.cyvaza.gui.settings.Setting;
import dev.cyvaza.util.Render2D;

import java.util.List;

import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1934;
import net.minecraft.class_310;
import net.minecraft.class_332;

/** Shows the current game mode (Survival/Creative/Adventure/Spectator). */
public class GameModeModule extends dev.cyvaza.core.Module {

    public GameModeModule() {
        super("gamemode", "Game Mode");
    }

    @Override public String description() {
        return "Shows your current game mode (Survival, Creative, Adventure, or Spectator).";
    }
    @Override public boolean isEnabled() { return ConfigManager.get().gameMode.enabled; }
    @Override public void setEnabled(boolean v) { ConfigManager.get().gameMode.enabled = v; }
    @Override public ModuleCategory category() { return ModuleCategory.INFO; }
    @Override public class_1799 icon() { return new class_1799(class_1802.field_8668); }

    /**
     * The arrow-form switch assigns exactly one name to each of the four listed constants, and s
     * is returned only after one of them matched.
     */
    private static String label(class_1934 type) {
        String s;
        switch (type) {
            case field_9215 -> s = "Survival";
            case field_9220 -> s = "Creative";
            case field_9216 -> s = "Adventure";
            case field_9219 -> s = "Spectator";
            // An unlisted class_1934 constant throws IllegalStateException, which propagates out
            // of renderHud instead of drawing a fallback label.
            default -> throw new IllegalStateException("Unknown game mode: " + type);
        }
        return s;
    }

    @Override
    public void renderHud(class_310 mc, class_332 g) {
        // The null guard runs before label, so no switch on a missing value and no config read
        // happen.
        if (mc.field_1761 == null) return;
        CyvaZaConfig.GameMode cfg = ConfigManager.get().gameMode;
        Render2D.text(g, "Mode: " + label(mc.field_1761.method_2920()), cfg.x, cfg.y, cfg.textColor);
    }

    @Override
    public List<Setting> settings() {
        CyvaZaConfig.GameMode cfg = ConfigManager.get().gameMode;
        return List.of(
                new Setting.Slider("X", 0, 400, () -> cfg.x, v -> cfg.x = v),
                new Setting.Slider("Y", 0, 500, () -> cfg.y, v -> cfg.y = v),
                new Setting.Color("Text Color", () -> cfg.textColor, v -> cfg.textColor = v));
    }

    @Override
    public DragHandle dragHandle() {
        CyvaZaConfig.GameMode cfg = ConfigManager.get().gameMode;
        // The getter and setter lambdas write the same cfg.x and cfg.y that renderHud reads, with
        // fixed constants 110 and 11.
        return new DragHandle(110, 11, () -> cfg.x, v -> cfg.x = v, () -> cfg.y, v -> cfg.y = v);
    }
}
