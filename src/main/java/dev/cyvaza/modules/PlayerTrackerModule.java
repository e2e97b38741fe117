/*
 * Lists other players from mc.field_1687.method_18456() as "name - D.Dm" lines, nearest first, one
 * row per player. renderHud filters, sorts and caps the list in a single stream pass. It then
 * stacks rows downward from the configured y. cfg.radius and cfg.maxCount come from the shared
 * playerTracker config, which settings() edits. dragHandle sizes its box from the same maxCount.
 */
package dev.cyvaza.modules;

import dev.cyvaza.core.DragHandle;
import dev.cyvaza.core.ModuleCategory;
import dev.cyvaza.core.config.ConfigManager;
import dev.cyvaza.core.config.CyvaZaConfig;
import dev.cyvaza.gui.settings.Setting;
import dev.cyvaza.util.Render2D;

import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_742;

public class PlayerTrackerModule extends dev.cyvaza.core.Module {

    public PlayerTrackerModule() {
        super("playertracker", "Nearby Players");
    }

    @Override
    public String description() {
        return "Lists nearby players and their distance from you.";
    }

    @Override
    public boolean isEnabled() {
        return ConfigManager.get().playerTracker.enabled;
    }

    @Override
    public void setEnabled(boolean enabled) {
        ConfigManager.get().playerTracker.enabled = enabled;
    }

    @Override
    public ModuleCategory category() {
        return ModuleCategory.INFO;
    }

    @Override
    public class_1799 icon() {
        return new class_1799(class_1802.field_8575);
    }

    @Override
    public void renderHud(class_310 mc, class_332 g) {
        CyvaZaConfig.PlayerTracker cfg = ConfigManager.get().playerTracker;
        // Removes mc.field_1724 by reference, keeps players whose method_5739 value is at most
        // cfg.radius, and sorts ascending by that value. It then keeps at most maxCount entries.
        // Math.max(0, ...) is needed because Stream.limit throws on a negative count. method_5739
        // is recomputed in each stage rather than cached.
        List<class_742> nearby = mc.field_1687.method_18456().stream()
                .filter(p -> p != mc.field_1724)
                .filter(p -> p.method_5739(mc.field_1724) <= cfg.radius)
                .sorted(Comparator.comparingDouble(p -> p.method_5739(mc.field_1724)))
                .limit(Math.max(0, cfg.maxCount))
                .toList();

        // Rows step 11 pixels apart: with y = 20 and three players, the lines land at 20, 31 and
        // 42.
        int y = cfg.y;
        for (class_742 player : nearby) {
            // "%.1f" with Locale.ROOT always uses a dot and one decimal, so 7.26 prints as "7.3m".
            String line = player.method_5477().getString() + " - "
                    + String.format(Locale.ROOT, "%.1fm", player.method_5739(mc.field_1724));
            Render2D.text(g, line, cfg.x, y, cfg.textColor);
            y += 11;
        }
    }

    @Override
    public List<Setting> settings() {
        CyvaZaConfig.PlayerTracker cfg = ConfigManager.get().playerTracker;
        return List.of(
                new Setting.Slider("Radius", 5, 200, () -> cfg.radius, v -> cfg.radius = v),
                new Setting.Slider("Max Shown", 1, 15, () -> cfg.maxCount, v -> cfg.maxCount = v),
                new Setting.Color("Text Color", () -> cfg.textColor, v -> cfg.textColor = v));
    }

    @Override
    public DragHandle dragHandle() {
        CyvaZaConfig.PlayerTracker cfg = ConfigManager.get().playerTracker;
        // Height is maxCount capped at 15, times 11, with a floor of one row. maxCount 4 gives 44,
        // 20 gives 165, and 0 or negative gives 11.
        int h = Math.max(11, Math.min(15, cfg.maxCount) * 11);
        return new DragHandle(110, h,
                () -> cfg.x, v -> cfg.x = v,
                () -> cfg.y, v -> cfg.y = v);
    }
}
