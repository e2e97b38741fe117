/*
 * Draws up to two stacked boxes from CombatTracker state: an elapsed combat timer and the name of
 * the most recent attacker. Each box has its own toggle, and the attacker box also hides once its
 * age passes a configurable limit. The lines start at the configured x and y, and the second moves
 * down 16 pixels only when the timer is drawn. All options live in the combatStatus config and are
 * edited in place.
 */
package dev.cyvaza.modules;

import dev.cyvaza.core.DragHandle;
import dev.cyvaza.core.combat.CombatTracker;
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

public class CombatStatusModule extends dev.cyvaza.core.Module {

    public CombatStatusModule() {
        super("combatstatus", "Combat Timer & Last Attacker");
    }

    @Override
    public String description() {
        return "Shows how long you've been in combat and who last attacked you.";
    }

    @Override
    public boolean isEnabled() {
        return ConfigManager.get().combatStatus.enabled;
    }

    @Override
    public void setEnabled(boolean enabled) {
        ConfigManager.get().combatStatus.enabled = enabled;
    }

    @Override
    public class_1799 icon() {
        return new class_1799(class_1802.field_8255);
    }

    @Override
    public void renderHud(class_310 mc, class_332 g) {
        CyvaZaConfig.CombatStatus cfg = ConfigManager.get().combatStatus;
        CombatTracker tracker = CombatTracker.get();
        int x = cfg.x;
        int y = cfg.y;

        if (cfg.showCombatTimer && tracker.isInCombat()) {
            // Whole seconds are split into minutes and zero-padded seconds: 125400 ms gives 125 s
            // and shows as 2:05. Minutes are not wrapped into hours, so 3700 s shows as 61:40.
            long totalSeconds = tracker.getCombatDurationMs() / 1000;
            String text = String.format(Locale.ROOT, "In Combat: %d:%02d", totalSeconds / 60, totalSeconds % 60);
            Render2D.labeledBox(g, text, x, y, cfg.textColor, cfg.backgroundColor, cfg.background);
            // A 16-pixel step puts the attacker line under the timer. When the timer is not drawn,
            // the attacker line takes the first position.
            y += 16;
        }

        // The name must be non-null before the age is checked. The line shows only while its age
        // is at most lastAttackerShowMs, so with 5000 an attack 5001 ms ago is hidden.
        if (cfg.showLastAttacker && tracker.getLastAttackerName() != null
            && tracker.getLastAttackerAgeMs() <= cfg.lastAttackerShowMs) {
            String text = "Last Attacker: " + tracker.getLastAttackerName();
            Render2D.labeledBox(g, text, x, y, cfg.textColor, cfg.backgroundColor, cfg.background);
        }
    }

    @Override
    public List<Setting> settings() {
        CyvaZaConfig.CombatStatus cfg = ConfigManager.get().combatStatus;
        return List.of(
            new Setting.Slider("X", 0, 400, () -> cfg.x, v -> cfg.x = v),
            new Setting.Slider("Y", 0, 300, () -> cfg.y, v -> cfg.y = v),
            new Setting.Toggle("Show Combat Timer", () -> cfg.showCombatTimer, v -> cfg.showCombatTimer = v),
            new Setting.Toggle("Show Last Attacker", () -> cfg.showLastAttacker, v -> cfg.showLastAttacker = v),
            new Setting.Slider("Idle Reset (ms)", 2000, 30000, () -> cfg.idleResetMs, v -> cfg.idleResetMs = v),
            new Setting.Slider("Last Attacker Show (ms)", 1000, 15000, () -> cfg.lastAttackerShowMs, v -> cfg.lastAttackerShowMs = v),
            new Setting.Toggle("Background", () -> cfg.background, v -> cfg.background = v),
            new Setting.Color("Text Color", () -> cfg.textColor, v -> cfg.textColor = v),
            new Setting.Color("Background Color", () -> cfg.backgroundColor, v -> cfg.backgroundColor = v)
        );
    }

    @Override
    public DragHandle dragHandle() {
        CyvaZaConfig.CombatStatus cfg = ConfigManager.get().combatStatus;
        // A height of 32 is two 16-pixel line steps, the space both lines take when both are
        // shown.
        return new DragHandle(160, 32,
            () -> cfg.x, v -> cfg.x = v,
            () -> cfg.y, v -> cfg.y = v);
    }
}
