/*
 * Queues short text toasts and draws them as a fading stack. tick() runs up to three detectors
 * chosen by config flags: a totem count from CombatTracker, player health against a threshold, and
 * active effects near expiry. Each detector calls push() to append a toast, and tick() then drops
 * toasts older than durationMs from the front. renderHud() draws an optional pulsing edge tint
 * while health is low, then every queued toast from the config anchor downward with fade-in and
 * fade-out alpha. The deque, the effect set and map, the previous totem count and the low-health
 * timestamp are instance state carried between ticks.
 */
package dev.cyvaza.modules;

import dev.cyvaza.core.DragHandle;
import dev.cyvaza.core.ModuleCategory;
import dev.cyvaza.core.combat.CombatTracker;
import dev.cyvaza.core.config.ConfigManager;
import dev.cyvaza.core.config.CyvaZaConfig;
import dev.cyvaza.gui.settings.Setting;
import dev.cyvaza.util.Render2D;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.class_1291;
import net.minecraft.class_1293;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_6880;

import org.joml.Matrix3x2fStack;

/**
 * Stacks short lived toast popups for notable events: totem pops, low
 * health, and potion effects about to expire.
 *
 * <p>State tracking (previous totem count, effects already warned about,
 * low-health cooldown) lives in this module.
 */
public class NotificationToastModule extends dev.cyvaza.core.Module {

    /**
     * Oldest toast sits at the front. push appends at the back and tick expires from the front, so
     * deque order matches age.
     */
    private final Deque<Toast> toasts = new ArrayDeque<>();
    /** Effects we've already warned about and not yet seen expire/get-renewed. */
    private final Set<class_6880<class_1291>> warnedEffects =
            new HashSet<>();
    /** Track previous known durations to detect renewed effects. */
    private final Map<class_6880<class_1291>, Integer> lastSeenDuration =
            new HashMap<>();
    /**
     * -1 means no baseline yet. checkTotem treats the next reading as a baseline and pushes
     * nothing for it.
     */
    private int  previousTotemPopCount = -1;
    /**
     * Starting at 0 means the first low-health check is not held back by the cooldown.
     */
    private long lastLowHealthToastMillis = 0L;

    public NotificationToastModule() { super("notifications", "Notifications"); }

    @Override public String       description() { return "Pops up toast notifications for totem pops, low health, and expiring potion effects."; }
    @Override public boolean      isEnabled()   { return ConfigManager.get().notifications.enabled; }
    @Override public void         setEnabled(boolean e) {
        ConfigManager.get().notifications.enabled = e;
        // Resetting on enable folds pops counted while the module was off into a fresh baseline
        // instead of firing a toast for them.
        if (e) previousTotemPopCount = -1;   // re-baseline next tick
    }
    @Override public ModuleCategory category() { return ModuleCategory.VISUAL; }

    @Override
    public class_1799 icon() {
        return new class_1799(class_1802.field_16315);
    }

    @Override
    public void tick(class_310 mc) {
        CyvaZaConfig.Notifications cfg = ConfigManager.get().notifications;

        // A detector whose flag is off is skipped entirely, so its state stays frozen until the
        // flag is turned back on.
        if (cfg.notifyTotem)            checkTotem(mc, cfg);
        if (cfg.notifyLowHealth)        checkLowHealth(mc, cfg);
        if (cfg.notifyEffectExpiring)   checkExpiringEffects(mc, cfg);

        // Expire old toasts.
        while (!toasts.isEmpty() && System.currentTimeMillis() - toasts.peekFirst().shownAt()
                > cfg.durationMs) {
            toasts.pollFirst();
        }
    }

    private void checkTotem(class_310 mc, CyvaZaConfig.Notifications cfg) {
        int count = CombatTracker.get().getSessionTotemPops();
        // First tick after enabling: just baseline, don't fire
        if (previousTotemPopCount >= 0 && count > previousTotemPopCount) {
            push("Totem Popped!");
        }
        previousTotemPopCount = count;
    }

    private void checkLowHealth(class_310 mc, CyvaZaConfig.Notifications cfg) {
        float health = mc.field_1724.method_6032();
        long now = System.currentTimeMillis();
        // health > 0 excludes zero health. For example, with threshold 6 and cooldown 5000, health
        // 4 fires once and then stays silent until more than 5000 ms later, even if health keeps
        // dipping.
        if (health > 0 && health <= cfg.lowHealthThreshold
                && now - lastLowHealthToastMillis > cfg.lowHealthCooldownMs) {
            push("Low Health!");
            lastLowHealthToastMillis = now;
        }
    }

    private void checkExpiringEffects(class_310 mc, CyvaZaConfig.Notifications cfg) {
        Set<class_6880<class_1291>> stillActive = new HashSet<>();
        for (class_1293 effect : mc.field_1724.method_6026()) {
            class_6880<class_1291> holder = effect.method_5579();
            // Skipped entries are not added to stillActive either, so the retainAll calls below
            // drop any tracking they had.
            if (effect.method_48559()) continue;
            stillActive.add(holder);
            int duration = effect.method_5584();
            // Reset-on-renew detection: forget warning if duration jumped up past previous.
            Integer previousDuration = lastSeenDuration.put(holder, duration);
            if (previousDuration != null && duration > previousDuration) {
                warnedEffects.remove(holder);
            }
            // Durations are in ticks at 20 per second. With a 5 s setting, the warning fires once
            // the duration is anywhere from 1 to 100.
            boolean expiring = duration > 0 && duration <= cfg.effectWarnBelowSeconds * 20;
            // Set.add returns false when the holder is already present, so each effect warns once
            // until it is renewed or disappears.
            if (expiring && warnedEffects.add(holder)) {
                push(holder.comp_349().method_5560().getString() + " expiring!");
            }
        }
        // Clean up warned/seen sets for effects that vanished entirely.
        warnedEffects.retainAll(stillActive);
        lastSeenDuration.keySet().retainAll(stillActive);
    }

    private void push(String text) {
        toasts.addLast(new Toast(text, System.currentTimeMillis()));
        while (toasts.size() > 4) toasts.pollFirst();   // cap stack size
    }

    @Override
    public void renderHud(class_310 mc, class_332 g) {
        CyvaZaConfig.Notifications cfg = ConfigManager.get().notifications;

        // Low-health screen tint, if enabled.
        if (cfg.lowHealthScreenTint && mc.field_1724.method_6032() > 0
                && mc.field_1724.method_6032() <= cfg.lowHealthThreshold) {
            renderLowHealthTint(g);
        }

        long now = System.currentTimeMillis();
        int  y   = cfg.y;
        // Oldest toast at the anchor, newer ones stack downward below it.
        for (Toast toast : toasts) {
            long age = now - toast.shownAt();
            float alpha = 1.0f;
            // Fade out over the last 300ms.
            if (age > cfg.durationMs - 300) {
                alpha = Math.max(0f, (cfg.durationMs - age) / 300f);
            }
            // Fade in over the first 150ms.
            if (age < 150) {
                alpha = Math.min(alpha, age / 150f);
            }

            // Each toast gets its own push and pop, so its translate and scale apply only to that
            // box and do not pile up across the loop.
            Matrix3x2fStack pose = g.method_51448();
            pose.pushMatrix();
            pose.translate(cfg.x, y);
            pose.scale(cfg.scale, cfg.scale);

            Render2D.labeledBox(g, toast.text(), 0, 0,
                    Render2D.withAlpha(cfg.textColor, alpha),
                    Render2D.withAlpha(cfg.backgroundColor, alpha),
                    true);
            pose.popMatrix();
            // Rows are 16 units apart times the scale: 24 at scale 1.5, 8 at scale 0.5.
            y += Math.round(16 * cfg.scale);
        }
    }

    private static void renderLowHealthTint(class_332 g) {
        // Pulsing red bars along the top and bottom edges, with an alpha
        // oscillation tied to the system clock.
        float pulse = (float) (0.15 + 0.15 * Math.sin(System.currentTimeMillis() / 200.0));
        int color = Render2D.withAlpha(0xFFFF0000, pulse);

        int w = g.method_51421();
        int h = g.method_51443();
        // Bars are one eighth of the height but at least 20: a height of 240 gives 30, and 120
        // gives 20.
        int edge = Math.max(20, h / 8);
        // Top + bottom edges.
        Render2D.rect(g, 0,         0,         w, edge, color);
        Render2D.rect(g, 0,         h - edge,  w, edge, color);
    }

    @Override
    public List<Setting> settings() {
        CyvaZaConfig.Notifications cfg = ConfigManager.get().notifications;
        return List.of(
                new Setting.Toggle ("Totem Popped"            , () -> cfg.notifyTotem,            v -> cfg.notifyTotem = v),
                new Setting.Toggle ("Low Health Warning"      , () -> cfg.notifyLowHealth,        v -> cfg.notifyLowHealth = v),
                new Setting.Slider ("Low Health Threshold", 1, 20, () -> Math.round(cfg.lowHealthThreshold), v -> cfg.lowHealthThreshold = v),
                new Setting.Toggle ("Low Health Screen Tint"  , () -> cfg.lowHealthScreenTint,    v -> cfg.lowHealthScreenTint = v),
                new Setting.Toggle ("Effect Expiring Warning" , () -> cfg.notifyEffectExpiring,   v -> cfg.notifyEffectExpiring = v),
                new Setting.Slider ("Effect Warn Below (s)", 1, 30, () -> cfg.effectWarnBelowSeconds, v -> cfg.effectWarnBelowSeconds = v),
                new Setting.Slider ("Toast Duration (ms)",   500, 6000, () -> cfg.durationMs,       v -> cfg.durationMs = v),
                new Setting.Slider ("Scale %"          , 50, 200, () -> Math.round(cfg.scale * 100), v -> cfg.scale = v / 100f),
                new Setting.Color  ("Text Color"               , () -> cfg.textColor,         v -> cfg.textColor = v),
                new Setting.Color  ("Background Color"         , () -> cfg.backgroundColor,   v -> cfg.backgroundColor = v)
        );
    }

    @Override
    public DragHandle dragHandle() {
        CyvaZaConfig.Notifications cfg = ConfigManager.get().notifications;
        // The 140 by 64 box is the height of four 16-unit rows at scale 1, matching the cap in
        // push.
        return new DragHandle(140, 64, () -> cfg.x, v -> cfg.x = v, () -> cfg.y, v -> cfg.y = v);
    }

    /**
     * shownAt comes from System.currentTimeMillis, so expiry and fades follow wall-clock time, not
     * ticks.
     */
    private record Toast(String text, long shownAt) {}
}
