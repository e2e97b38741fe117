/*
 * Counts block placements by watching the main-hand stack shrink between ticks. It keeps a running
 * total and a one-second window of timestamps. tick updates lastStack, lastCount and that window;
 * renderHud only reads them, showing the total and the window's size as BPS. Disabling the module
 * clears all counters, while the Reset Count action clears only the total.
 */
package dev.cyvaza.modules;

import dev.cyvaza.core.config.ConfigManager;
import dev.cyvaza.core.config.CyvaZaConfig;
import dev.cyvaza.gui.settings.Setting;
import dev.cyvaza.util.Render2D;

import java.util.ArrayDeque;
import java.util.List;

import net.minecraft.class_1747;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_310;
import net.minecraft.class_332;

public class BuildCounterModule extends dev.cyvaza.core.Module {

    /**
     * Holds one entry per tick in which a placement was seen, not one per block. tick drops
     * entries older than one second, so the size is the number of placing ticks in the last
     * second.
     */
    private final ArrayDeque<Long> placeTimestamps = new ArrayDeque<>();
    private class_1799 lastStack;
    /**
     * -1 marks "no previous sample": count < -1 can never hold, so the first tick after a reset
     * only records a baseline.
     */
    private int lastCount = -1;
    private int totalPlaced;

    public BuildCounterModule() {
        super("buildcounter", "Build Counter");
    }

    @Override
    public String description() {
        return "Counts blocks placed and estimates your blocks-per-second while bridging.";
    }

    @Override
    public boolean isEnabled() {
        return ConfigManager.get().buildCounter.enabled;
    }

    @Override
    public void setEnabled(boolean enabled) {
        ConfigManager.get().buildCounter.enabled = enabled;
        // Disabling starts the next session from zero. lastStack is left as it was, but lastCount
        // = -1 blocks a false placement on the first comparison.
        if (!enabled) {
            totalPlaced = 0;
            placeTimestamps.clear();
            lastCount = -1;
        }
    }

    @Override
    public class_1799 icon() {
        return new class_1799(class_1802.field_20390);
    }

    @Override
    public void tick(class_310 mc) {
        class_1799 stack = mc.field_1724.method_6047();
        class_1792 item = stack.method_7909();
        int count = stack.method_7947();

        // The same held block stack having shrunk since last tick counts as placed blocks; another
        // stack in hand, such as after a hotbar switch, is no placement.
        if (stack == lastStack && item instanceof class_1747 && count < lastCount) {
            // The whole drop is added, so 64 to 62 adds 2, yet only one timestamp is pushed for
            // that tick.
            totalPlaced += (lastCount - count);
            placeTimestamps.addLast(System.currentTimeMillis());
        }

        // These are updated after the check on every tick, even for non-block items, so later
        // comparisons always use the previous tick's values.
        lastStack = stack;
        lastCount = count;

        // Timestamps are appended in time order, so removing from the front until the first entry
        // within 1000 ms of now prunes the whole window.
        long cutoff = System.currentTimeMillis() - 1000;
        while (!placeTimestamps.isEmpty() && placeTimestamps.peekFirst() < cutoff) {
            placeTimestamps.pollFirst();
        }
    }

    @Override
    public void renderHud(class_310 mc, class_332 g) {
        CyvaZaConfig.BuildCounter cfg = ConfigManager.get().buildCounter;
        String line = "Blocks: " + totalPlaced + "  BPS: " + placeTimestamps.size();
        Render2D.text(g, line, cfg.x, cfg.y, cfg.textColor);
    }

    @Override
    public List<Setting> settings() {
        CyvaZaConfig.BuildCounter cfg = ConfigManager.get().buildCounter;
        return List.of(
            new Setting.Slider("X", 0, 400, () -> cfg.x, v -> cfg.x = v),
            new Setting.Slider("Y", 0, 500, () -> cfg.y, v -> cfg.y = v),
            new Setting.Color("Text Color", () -> cfg.textColor, v -> cfg.textColor = v),
            new Setting.Action("Reset Count", parent -> {
                // Only the total is reset; the timestamp window and last-stack state are
                // untouched, so BPS is unaffected.
                totalPlaced = 0;
                return parent;
            })
        );
    }
}
