/*
 * Shows a boxed HUD line with the session hit count, best combo and accuracy. All three values are
 * read from the CombatTracker singleton on every render, so this module keeps no state of its own.
 * Position, both colors and the background toggle live in the sessionStats config section, which
 * the settings and drag handle edit in place.
 */
package dev.cyvaza.modules;

import dev.cyvaza.core.DragHandle;
import dev.cyvaza.core.ModuleCategory;
import dev.cyvaza.core.combat.CombatTracker;
import dev.cyvaza.core.config.ConfigManager;
import dev.cyvaza.gui.settings.Setting;
import dev.cyvaza.util.Render2D;

import java.util.List;

import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_310;
import net.minecraft.class_332;

public class SessionStatsModule extends dev.cyvaza.core.Module {

    public SessionStatsModule() {
        super("sessionstats", "Session Stats");
    }

    @Override public String description() { return "Shows your hit accuracy and best combo for this session."; }

    @Override
    public boolean isEnabled() { return ConfigManager.get().sessionStats.enabled; }

    @Override
    public void setEnabled(boolean enabled) { ConfigManager.get().sessionStats.enabled = enabled; }

    @Override
    public ModuleCategory category() { return ModuleCategory.INFO; }

    @Override
    public class_1799 icon() { return new class_1799(class_1802.field_8529); }

    @Override
    public void renderHud(class_310 mc, class_332 g) {
        var cfg = ConfigManager.get().sessionStats;
        CombatTracker t = CombatTracker.get();
        // Accuracy is scaled by 100 and rounded to a whole percent, e.g. 0.734 becomes 73.4 and
        // shows as 73. The cast to float makes Math.round return an int.
        int pct = Math.round((float) (t.getAccuracy() * 100.0));
        String text = "Hits: " + t.getSessionHits() + "  Best: " + t.getBestCombo() + "x  Acc: " + pct + "%";
        // Both colors and the background flag are passed through, so whether a box is drawn is
        // decided inside Render2D.labeledBox.
        Render2D.labeledBox(g, text, cfg.x, cfg.y, cfg.textColor, cfg.backgroundColor, cfg.background);
    }

    @Override
    public List<Setting> settings() {
        var cfg = ConfigManager.get().sessionStats;
        return List.of(
                new Setting.Slider("X", 0, 400, () -> cfg.x, v -> cfg.x = v),
                new Setting.Slider("Y", 0, 300, () -> cfg.y, v -> cfg.y = v),
                new Setting.Toggle("Background", () -> cfg.background, v -> cfg.background = v),
                new Setting.Color("Text Color", () -> cfg.textColor, v -> cfg.textColor = v),
                new Setting.Color("Background Color", () -> cfg.backgroundColor, v -> cfg.backgroundColor = v)
        );
    }

    @Override
    public DragHandle dragHandle() {
        var cfg = ConfigManager.get().sessionStats;
        // The 150 by 16 drag area is taller than the 11 used by the plain-text modules in this
        // package.
        return new DragHandle(150, 16,
                () -> cfg.x, v -> cfg.x = v,
                () -> cfg.y, v -> cfg.y = v);
    }
}
