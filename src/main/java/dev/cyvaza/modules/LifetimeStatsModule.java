/*
 * Shows one line of all-time kills, deaths and best killstreak at a configured position. The
 * counts come from the killTracker config section on each frame, while position and color come
 * from this module's own section, so the numbers follow whatever is written to that other section.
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
import net.minecraft.class_310;
import net.minecraft.class_332;

/**
 * Holds no state of its own; everything drawn is read from ConfigManager on each call.
 */
public class LifetimeStatsModule extends dev.cyvaza.core.Module {

    public LifetimeStatsModule() { super("lifetimestats", "Lifetime Stats"); }

    @Override public String description() { return "Shows your all-time kills, deaths, and best killstreak across all sessions."; }

    @Override public boolean isEnabled() { return ConfigManager.get().lifetimeStats.enabled; }

    @Override public void setEnabled(boolean enabled) { ConfigManager.get().lifetimeStats.enabled = enabled; }

    @Override public ModuleCategory category() { return ModuleCategory.INFO; }

    @Override public class_1799 icon() { return new class_1799(class_1802.field_22022); }

    @Override
    public void renderHud(class_310 mc, class_332 g) {
        CyvaZaConfig.LifetimeStats cfg = ConfigManager.get().lifetimeStats;
        // The totals are read from the killTracker section, so renaming or moving those fields
        // there must be mirrored here.
        CyvaZaConfig.KillTracker killCfg = ConfigManager.get().killTracker;
        // With 12 kills, 5 deaths and a best streak of 4 this gives "Lifetime: 12K / 5D  Best: 4".
        String label = "Lifetime: " + killCfg.lifetimeKills + "K / " + killCfg.lifetimeDeaths + "D"
                + "  Best: " + killCfg.bestKillstreak;
        // Drawn as plain text with no background box.
        Render2D.text(g, label, cfg.x, cfg.y, cfg.textColor);
    }

    @Override
    public List<Setting> settings() {
        CyvaZaConfig.LifetimeStats cfg = ConfigManager.get().lifetimeStats;
        return List.of(
                new Setting.Slider("X", 0, 400, () -> cfg.x, v -> cfg.x = v),
                new Setting.Slider("Y", 0, 700, () -> cfg.y, v -> cfg.y = v),
                new Setting.Color("Text Color", () -> cfg.textColor, v -> cfg.textColor = v));
    }

    @Override
    public DragHandle dragHandle() {
        CyvaZaConfig.LifetimeStats cfg = ConfigManager.get().lifetimeStats;
        // Fixed 180 by 11 drag area, about one text line tall, independent of the label's width.
        return new DragHandle(180, 11, () -> cfg.x, v -> cfg.x = v, () -> cfg.y, v -> cfg.y = v);
    }
}
