/*
 * Shows session kills, deaths and streak from CombatTracker in one box and plays a fading
 * on-screen effect after each new kill. tick compares CombatTracker's kill sequence with the last
 * value it saw and stamps the time when it moves; renderHud turns the stamp's age into a 0-to-1
 * progress for renderKillEffect. The best streak shown comes from the config, not from the
 * tracker.
 */
package dev.cyvaza.modules;

import dev.cyvaza.core.DragHandle;
import dev.cyvaza.core.combat.CombatTracker;
import dev.cyvaza.core.config.ConfigManager;
import dev.cyvaza.core.config.CyvaZaConfig;
import dev.cyvaza.gui.settings.Setting;
import dev.cyvaza.util.Render2D;

import java.util.List;

import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_310;
import net.minecraft.class_332;

import org.joml.Matrix3x2fStack;

public class KillTrackerModule extends dev.cyvaza.core.Module {

    /**
     * Kill sequence seen on the previous tick; -1 means none seen yet, so that tick only records
     * the current value and never starts the effect.
     */
    private long lastSeenKillSequence = -1;
    /**
     * Start time of the latest kill effect; -1 until the first kill is seen, which keeps renderHud
     * from drawing the effect.
     */
    private long killEffectMillis = -1;

    public KillTrackerModule() { super("killtracker", "Kill Tracker"); }

    @Override public String description() { return "Tracks session kills, deaths, and killstreak, with a full-screen elimination effect on a kill."; }

    @Override public boolean isEnabled() { return ConfigManager.get().killTracker.enabled; }

    @Override
    public void setEnabled(boolean enabled) {
        ConfigManager.get().killTracker.enabled = enabled;
        // Resetting to -1 makes the next tick take the current sequence as its starting point
        // instead of treating it as a new kill.
        if (enabled) lastSeenKillSequence = -1;
    }

    @Override public class_1799 icon() { return new class_1799(class_1802.field_8802); }

    @Override
    public void tick(class_310 mc) {
        long sequence = CombatTracker.get().getKillSequence();
        // Any change of the sequence counts, not just an increase; several kills between two ticks
        // start a single effect.
        if (lastSeenKillSequence >= 0 && sequence != lastSeenKillSequence) {
            killEffectMillis = System.currentTimeMillis();
        }
        lastSeenKillSequence = sequence;
    }

    @Override
    public void renderHud(class_310 mc, class_332 g) {
        CyvaZaConfig.KillTracker cfg = ConfigManager.get().killTracker;
        CombatTracker tracker = CombatTracker.get();

        String line = "Kills: " + tracker.getSessionKills()
                + "  Deaths: " + tracker.getSessionDeaths()
                + "  Streak: " + tracker.getKillstreak()
                + "  Best: " + cfg.bestKillstreak;
        // dragHandle gives this box a fixed 180 by 16 area whatever the text length.
        Render2D.labeledBox(g, line, cfg.x, cfg.y, cfg.textColor, cfg.backgroundColor, cfg.background);

        if (cfg.killEffectEnabled && killEffectMillis >= 0) {
            long age = System.currentTimeMillis() - killEffectMillis;
            // The effect ends once its age passes the configured duration; 300 ms into a 1200 ms
            // effect gives progress 0.25.
            if (age <= cfg.killEffectDurationMs) {
                renderKillEffect(g, age / (float) cfg.killEffectDurationMs, cfg.killEffectColor);
            }
        }
    }

    /**
     * Draws translucent bands along the top and bottom of the screen and a centered "ELIMINATED"
     * label, all fading linearly as progress goes from 0 to 1.
     */
    private static void renderKillEffect(class_332 g, float progress, int color) {
        float alpha = 1f - progress;
        int w = g.method_51421();
        int h = g.method_51443();

        // Band height is a sixteenth of the screen height but at least 10 pixels, e.g. 30 on a
        // 480-pixel-high screen; bands use half the label's alpha.
        int edge = Math.max(10, h / 16);
        Render2D.rect(g, 0, 0, w, edge, Render2D.withAlpha(color, alpha * 0.5f));
        Render2D.rect(g, 0, h - edge, w, edge, Render2D.withAlpha(color, alpha * 0.5f));

        // The label starts at 1.5x scale and eases down to 1x over the first third of the effect:
        // progress 0 gives 1.5, and from 1/3 on it stays 1.
        float scale = 1f + (1f - Render2D.easeOutCubic(Math.min(1f, progress * 3f))) * 0.5f;
        String label = "ELIMINATED";

        Matrix3x2fStack pose = g.method_51448();
        // Push and pop bracket the translate and scale so they affect only the label, not anything
        // drawn afterwards.
        pose.pushMatrix();
        // The origin moves to 40 pixels above screen center, so drawing at minus half the text
        // width and -4 centers the label on that point before scaling.
        pose.translate(w / 2f, h / 2f - 40f);
        pose.scale(scale, scale);
        Render2D.text(g, label, -Render2D.textWidth(label) / 2, -4, Render2D.withAlpha(color, alpha));
        pose.popMatrix();
    }

    @Override
    public List<Setting> settings() {
        CyvaZaConfig.KillTracker cfg = ConfigManager.get().killTracker;
        return List.of(
                new Setting.Slider("X", 0, 400, () -> cfg.x, v -> cfg.x = v),
                new Setting.Slider("Y", 0, 300, () -> cfg.y, v -> cfg.y = v),
                new Setting.Toggle("Background", () -> cfg.background, v -> cfg.background = v),
                new Setting.Color("Text Color", () -> cfg.textColor, v -> cfg.textColor = v),
                new Setting.Color("Background Color", () -> cfg.backgroundColor, v -> cfg.backgroundColor = v),
                new Setting.Toggle("Kill Effect", () -> cfg.killEffectEnabled, v -> cfg.killEffectEnabled = v),
                new Setting.Color("Kill Effect Color", () -> cfg.killEffectColor, v -> cfg.killEffectColor = v),
                new Setting.Slider("Kill Effect Duration (ms)", 200, 3000, () -> cfg.killEffectDurationMs, v -> cfg.killEffectDurationMs = v));
    }

    @Override
    public DragHandle dragHandle() {
        CyvaZaConfig.KillTracker cfg = ConfigManager.get().killTracker;
        return new DragHandle(180, 16, () -> cfg.x, v -> cfg.x = v, () -> cfg.y, v -> cfg.y = v);
    }
}
