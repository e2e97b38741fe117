/*
 * Draws the value from currentLatency as text plus a bar graph of earlier values. tick appends a
 * reading every tenth call to a bounded queue, dropping the oldest, and renderHud draws one bar
 * per stored reading, oldest at the left, scaled against the configured maximum.
 */
package dev.cyvaza.modules;

import dev.cyvaza.core.ModuleCategory;
import dev.cyvaza.core.config.ConfigManager;
import dev.cyvaza.core.config.CyvaZaConfig;
import dev.cyvaza.gui.settings.Setting;
import dev.cyvaza.util.Render2D;

import java.util.ArrayDeque;
import java.util.List;

import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_640;

/** Shows current ping alongside a small rolling graph of recent latency samples. */
public class LatencyGraphModule extends dev.cyvaza.core.Module {

    /**
     * Cap on stored readings; at one per 10 ticks that covers 400 ticks, and the graph is at most
     * 40 × 3 = 120 pixels wide.
     */
    private static final int MAX_SAMPLES = 40;

    /**
     * Oldest reading at the head, newest at the tail, so iterating draws bars left to right in
     * time order.
     */
    private final ArrayDeque<Integer> samples = new ArrayDeque<>();
    private int tickCount;

    public LatencyGraphModule() { super("latencygraph", "Latency Graph"); }

    @Override public String description() { return "Shows your ping alongside a small rolling graph of recent latency."; }

    @Override public boolean isEnabled() { return ConfigManager.get().latencyGraph.enabled; }

    @Override public void setEnabled(boolean enabled) { ConfigManager.get().latencyGraph.enabled = enabled; }

    @Override public ModuleCategory category() { return ModuleCategory.INFO; }

    @Override public class_1799 icon() { return new class_1799(class_1802.field_8530); }

    /**
     * Returns 0 when method_1562() or mc.field_1724 is null or method_2871 finds no entry, so a
     * missing reading shows as 0 ms and a minimum-height bar.
     */
    private static int currentLatency(class_310 mc) {
        if (mc.method_1562() == null || mc.field_1724 == null) return 0;
        class_640 info = mc.method_1562().method_2871(mc.field_1724.method_5667());
        return info != null ? info.method_2959() : 0;
    }

    @Override
    public void tick(class_310 mc) {
        tickCount++;
        if (tickCount % 10 != 0) return; // sample twice a second
        // Zero readings are stored like any other; the loop below trims the queue back to
        // MAX_SAMPLES after each add.
        samples.addLast(currentLatency(mc));
        while (samples.size() > MAX_SAMPLES) samples.pollFirst();
    }

    @Override
    public void renderHud(class_310 mc, class_332 g) {
        CyvaZaConfig.LatencyGraph cfg = ConfigManager.get().latencyGraph;
        int current = currentLatency(mc);

        Render2D.text(g, "Ping: " + current + "ms", cfg.x, cfg.y, cfg.textColor);

        // The graph starts 11 pixels below the text line and is 24 pixels tall; bars are spaced 3
        // pixels apart and drawn 2 wide, leaving a 1-pixel gap.
        int graphTop = cfg.y + 11;
        int barWidth = 3;
        int graphHeight = 24;
        // Clamped to at least 1 so the bar height below never divides by zero.
        int max = Math.max(1, cfg.maxMs);
        int i = 0;
        for (int ms : samples) {
            // Height is the reading's share of max, clamped to 1..graphHeight: with max 200, 100
            // ms gives 12 pixels, 500 ms caps at 24, and 0 still shows 1.
            int barHeight = Math.max(1, Math.min(graphHeight, ms * graphHeight / max));
            int barX = cfg.x + i * barWidth;
            // Bars share a bottom edge at graphTop + graphHeight, so taller bars grow upward.
            Render2D.rect(g, barX, graphTop + graphHeight - barHeight, barWidth - 1, barHeight, cfg.barColor);
            i++;
        }
    }

    @Override
    public List<Setting> settings() {
        CyvaZaConfig.LatencyGraph cfg = ConfigManager.get().latencyGraph;
        return List.of(
                new Setting.Slider("X", 0, 400, () -> cfg.x, v -> cfg.x = v),
                new Setting.Slider("Y", 0, 450, () -> cfg.y, v -> cfg.y = v),
                new Setting.Slider("Graph Scale (ms)", 50, 1000, () -> cfg.maxMs, v -> cfg.maxMs = v),
                new Setting.Color("Bar Color", () -> cfg.barColor, v -> cfg.barColor = v),
                new Setting.Color("Text Color", () -> cfg.textColor, v -> cfg.textColor = v));
    }
}
