/*
 * Turns hit and kill events from the shared CombatTracker into crosshair markers and sounds. tick
 * compares the tracker's hit and kill sequence counters with the last values it has sounded, so
 * each new event plays once however many ticks pass. renderHud fades the marker using the
 * tracker's remaining life and the kill's age, and stacks a larger kill marker on top. Both
 * drawing paths go through drawMarker.
 */
package dev.cyvaza.modules;

import dev.cyvaza.core.combat.CombatTracker;
import dev.cyvaza.core.config.ConfigManager;
import dev.cyvaza.core.config.CyvaZaConfig;
import dev.cyvaza.gui.settings.Setting;
import dev.cyvaza.util.Render2D;

import java.util.List;

import net.minecraft.class_1109;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_3417;

import org.joml.Matrix3x2fStack;

public class HitmarkerModule extends dev.cyvaza.core.Module {

    private static final List<String> STYLE_NAMES = List.of("X", "Cross", "Dot");

    /**
     * Both start at 0, so if the tracker's counters are already non-zero on this module's first
     * tick, one sound plays for each.
     */
    private long lastSoundedSequence;
    private long lastSoundedKillSequence;

    public HitmarkerModule() {
        super("hitmarker", "Hitmarkers");
    }

    @Override
    public String description() {
        return "Flashes a marker whenever you land a hit, with a distinct one for confirmed kills.";
    }

    @Override
    public boolean isEnabled() {
        return ConfigManager.get().hitmarker.enabled;
    }

    @Override
    public void setEnabled(boolean enabled) {
        ConfigManager.get().hitmarker.enabled = enabled;
    }

    @Override
    public class_1799 icon() {
        return new class_1799(class_1802.field_8107);
    }

    @Override
    public void tick(class_310 mc) {
        CyvaZaConfig.Hitmarker cfg = ConfigManager.get().hitmarker;
        CombatTracker tracker = CombatTracker.get();

        // Normal hit sound.
        long sequence = tracker.getHitSequence();
        if (sequence != lastSoundedSequence) {
            lastSoundedSequence = sequence;
            // The sequence is recorded even with sound off, so turning sound back on does not
            // replay hits missed in the meantime.
            if (cfg.sound) {
                float pitch = tracker.wasLastHitCrit() ? 1.8F : 1.4F;
                mc.method_1483().method_4873(class_1109.method_4757(class_3417.field_14627, pitch, cfg.soundVolume));
            }
        }

        // Kill confirmation sound.
        long killSequence = tracker.getKillSequence();
        if (killSequence != lastSoundedKillSequence) {
            lastSoundedKillSequence = killSequence;
            if (cfg.killMarkerEnabled && cfg.killSound) {
                mc.method_1483().method_4873(class_1109.method_4757(class_3417.field_14709, 1.4F, cfg.soundVolume));
            }
        }
    }

    @Override
    public void renderHud(class_310 mc, class_332 g) {
        CombatTracker tracker = CombatTracker.get();
        CyvaZaConfig.Hitmarker cfg = ConfigManager.get().hitmarker;
        int cx = g.method_51421() / 2;
        int cy = g.method_51443() / 2;
        // Floors of 2 and 1 stop a zero or negative config value from drawing an invisible marker.
        int size = Math.max(2, cfg.size);
        int t = Math.max(1, cfg.thickness);

        float life = tracker.getHitmarkerLife();
        if (life > 0f) {
            boolean crit = tracker.wasLastHitCrit();
            float progress = 1.0F - life;
            // When animated, scale grows from 1 by easeOutCubic(progress) times 0.5, or 0.9 on a
            // crit, while the marker fades with life.
            float scale = cfg.animated
                    ? 1.0F + Render2D.easeOutCubic(progress) * (crit ? 0.9F : 0.5F)
                    : 1.0F;
            int color = Render2D.withAlpha(crit ? cfg.critColor : cfg.color, life);
            drawMarker(g, cx, cy, cfg.style, scale, color, size, t);
        }

        // Kill confirmation flash — bolder than the normal hitmarker it's stacked on.
        if (cfg.killMarkerEnabled) {
            long killAge = tracker.getKillConfirmAgeMs();
            // Flooring at 1 ms avoids division by zero. Example: 300 ms into a 600 ms duration
            // gives killLife 0.5, so the marker is drawn half transparent.
            int killDuration = Math.max(1, cfg.killDurationMs);
            if (killAge <= killDuration) {
                float killLife = 1.0F - Math.min(1.0F, (float) killAge / killDuration);
                float killProgress = 1.0F - killLife;
                float killScale = cfg.animated
                        ? 1.0F + Render2D.easeOutCubic(killProgress) * 1.3F
                        : 1.15F;
                int killColor = Render2D.withAlpha(cfg.killColor, killLife);
                // Two pixels longer and one thicker than the normal marker, and drawn after it, so
                // it covers that marker.
                drawMarker(g, cx, cy, cfg.style, killScale, killColor, size + 2, t + 1);
            }
        }
    }

    private static void drawMarker(class_332 g, int cx, int cy, CyvaZaConfig.Hitmarker.Style style,
                                   float scale, int color, int size, int t) {
        // half centres each arm on its axis: a thickness of 3 gives half 1, so the arm spans -1 to
        // 2.
        int half = t / 2;
        int gap = 2;
        Matrix3x2fStack pose = g.method_51448();
        pose.pushMatrix();
        pose.translate(cx, cy);
        // Rotating before scaling, about the translated centre, turns the Cross arms into an X.
        if (style == CyvaZaConfig.Hitmarker.Style.X) {
            pose.rotate((float) Math.toRadians(45));
        }

        pose.scale(scale, scale);

        if (style == CyvaZaConfig.Hitmarker.Style.DOT) {
            Render2D.rect(g, -size / 2, -size / 2, size, size, color);
        } else {
            // Four arms radiating from the center (used by both the X and Cross styles).
            Render2D.rect(g, -gap - size, -half, size, t, color);
            // Each arm begins gap pixels out from the centre on its side, leaving a 4-pixel hole
            // across the middle.
            Render2D.rect(g, gap, -half, size, t, color);
            Render2D.rect(g, -half, -gap - size, t, size, color);
            Render2D.rect(g, -half, gap, t, size, color);
        }

        pose.popMatrix();
    }

    @Override
    public List<Setting> settings() {
        CyvaZaConfig.Hitmarker cfg = ConfigManager.get().hitmarker;
        // The choice index is used as the Style ordinal in both directions, so STYLE_NAMES lines
        // up only while it follows the enum's declaration order.
        return List.of(
                new Setting.Choice("Style", STYLE_NAMES, () -> cfg.style.ordinal(),
                        i -> cfg.style = CyvaZaConfig.Hitmarker.Style.values()[i]),
                new Setting.Toggle("Animated", () -> cfg.animated, v -> cfg.animated = v),
                new Setting.Slider("Duration (ms)", 50, 1000, () -> cfg.durationMs, v -> cfg.durationMs = v),
                new Setting.Slider("Size", 1, 20, () -> cfg.size, v -> cfg.size = v),
                new Setting.Slider("Thickness", 1, 10, () -> cfg.thickness, v -> cfg.thickness = v),
                new Setting.Toggle("Sound", () -> cfg.sound, v -> cfg.sound = v),
                new Setting.Slider("Sound Volume %", 0, 100,
                        () -> Math.round(cfg.soundVolume * 100.0F), v -> cfg.soundVolume = v / 100.0F),
                new Setting.Color("Color", () -> cfg.color, v -> cfg.color = v),
                new Setting.Color("Crit Color", () -> cfg.critColor, v -> cfg.critColor = v),
                new Setting.Toggle("Kill Confirmation Marker", () -> cfg.killMarkerEnabled,
                        v -> cfg.killMarkerEnabled = v),
                new Setting.Color("Kill Color", () -> cfg.killColor, v -> cfg.killColor = v),
                new Setting.Slider("Kill Marker Duration (ms)", 100, 2000, () -> cfg.killDurationMs,
                        v -> cfg.killDurationMs = v),
                new Setting.Toggle("Kill Sound", () -> cfg.killSound, v -> cfg.killSound = v));
    }
}
