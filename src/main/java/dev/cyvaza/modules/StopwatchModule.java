/*
 * Runs a wall-clock stopwatch whose timing state lives in three instance fields rather than
 * config. A new instance therefore starts at zero and stopped. Only the enable flag, position and
 * color use the stopwatch config section. Starting and stopping go through the Running toggle in
 * settings, Reset clears the time, and renderHud only formats elapsedMs as minutes, seconds and
 * tenths.
 */
package dev.cyvaza.modules;

import dev.cyvaza.core.DragHandle;
import dev.cyvaza.core.ModuleCategory;
import dev.cyvaza.core.config.ConfigManager;
import dev.cyvaza.gui.settings.Setting;
import dev.cyvaza.util.Render2D;

import java.util.List;
import java.util.Locale;

import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_310;
import net.minecraft.class_332;

public class StopwatchModule extends dev.cyvaza.core.Module {

    /**
     * Finished stretches are summed in accumulatedMs, and startMillis marks when the current
     * stretch began. startMillis is read only while running is true.
     */
    private boolean running;
    private long accumulatedMs;
    private long startMillis;

    public StopwatchModule() {
        super("stopwatch", "Stopwatch");
    }

    // Usage: A manual start/stop/reset timer for practicing or timing runs.
    @Override public String description() { return "A manual start/stop/reset timer for practicing or timing runs."; }

    @Override
    public boolean isEnabled() { return ConfigManager.get().stopwatch.enabled; }

    @Override
    public void setEnabled(boolean enabled) { ConfigManager.get().stopwatch.enabled = enabled; }

    @Override
    public ModuleCategory category() { return ModuleCategory.INFO; }

    @Override
    public class_1799 icon() { return new class_1799(class_1802.field_8557); }

    private long elapsedMs() {
        // Example: 5000 ms accumulated plus a stretch that began 1200 ms ago gives 6200 while
        // running, or just 5000 when stopped.
        return accumulatedMs + (running ? System.currentTimeMillis() - startMillis : 0);
    }

    @Override
    public void renderHud(class_310 mc, class_332 g) {
        var cfg = ConfigManager.get().stopwatch;
        long elapsed = elapsedMs();
        // Minutes are not wrapped at 60, so 3725000 ms shows as 62:05.0: 62 minutes, 3725 % 60 = 5
        // seconds, 37250 % 10 = 0 tenths.
        long mins = elapsed / 60000;
        long secs = (elapsed / 1000) % 60;
        long tenths = (elapsed / 100) % 10;
        String text = String.format(Locale.ROOT, "Timer: %02d:%02d.%d", mins, secs, tenths);
        Render2D.text(g, text, cfg.x, cfg.y, cfg.textColor);
    }

    @Override
    public List<Setting> settings() {
        var cfg = ConfigManager.get().stopwatch;
        return List.of(
                new Setting.Slider("X", 0, 400, () -> cfg.x, v -> cfg.x = v),
                new Setting.Slider("Y", 0, 500, () -> cfg.y, v -> cfg.y = v),
                new Setting.Color("Text Color", () -> cfg.textColor, v -> cfg.textColor = v),
                new Setting.Toggle("Running",
                        () -> running,
                        v -> {
                            // Switching on stamps the start of a new stretch. Switching off folds
                            // the stretch just ended into accumulatedMs before running is cleared.
                            if (v) startMillis = System.currentTimeMillis();
                            else accumulatedMs += System.currentTimeMillis() - startMillis;
                            running = v;
                        }),
                new Setting.Action("Reset", parent -> {
                    // Clears the running flag and the total. startMillis is left as is, because it
                    // is only read while running, and parent is handed back unchanged.
                    running = false;
                    accumulatedMs = 0;
                    return parent;
                })
        );
    }

    @Override
    public DragHandle dragHandle() {
        var cfg = ConfigManager.get().stopwatch;
        return new DragHandle(90, 11,
                () -> cfg.x, v -> cfg.x = v,
                () -> cfg.y, v -> cfg.y = v);
    }
}
