/*
 * Draws a HUD line of the form "Mem: used/max MB" from the JVM Runtime figures, recomputed on
 * every renderHud call. Position and colour are held in ConfigManager.get().memoryUsage.
 * settings() and dragHandle() write into that same object, so the label moves as soon as either
 * changes it.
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
 * Shows client memory (RAM) usage: {@code Mem: 1024/4096 MB} — currently
 * used over the maximum available to the JVM.
 */
public class MemoryUsageModule extends dev.cyvaza.core.Module {

    /**
     * Divisor from bytes to mebibytes (1,048,576). Integer division truncates, so 1.9 MB of use
     * prints as 1.
     */
    private static final long MEGABYTE = 1024L * 1024L;

    public MemoryUsageModule() { super("memoryusage", "Memory Usage"); }

    @Override public String description() { return "Shows client memory (RAM) usage."; }
    @Override public boolean isEnabled() { return ConfigManager.get().memoryUsage.enabled; }
    @Override public void setEnabled(boolean e) { ConfigManager.get().memoryUsage.enabled = e; }
    @Override public ModuleCategory category() { return ModuleCategory.INFO; }

    @Override
    public class_1799 icon() {
        return new class_1799(class_1802.field_8537);
    }

    @Override
    public void renderHud(class_310 mc, class_332 g) {
        CyvaZaConfig.MemoryUsage cfg = ConfigManager.get().memoryUsage;

        Runtime runtime = Runtime.getRuntime();
        // Used memory is the heap currently reserved minus its free part. For example, a total of
        // 2048 MB with 512 MB free gives 1536. maxMemory is the ceiling the heap may grow to, not
        // the current reservation.
        long usedMb = (runtime.totalMemory() - runtime.freeMemory()) / MEGABYTE;
        long maxMb  = runtime.maxMemory() / MEGABYTE;

        Render2D.text(g, "Mem: " + usedMb + "/" + maxMb + " MB", cfg.x, cfg.y, cfg.textColor);
    }

    @Override
    public List<Setting> settings() {
        CyvaZaConfig.MemoryUsage cfg = ConfigManager.get().memoryUsage;
        // The Y slider here tops out at 350, half the 700 used by the other HUD modules in these
        // files.
        return List.of(
                new Setting.Slider("X",          0, 400, () -> cfg.x,         v -> cfg.x = v),
                new Setting.Slider("Y",          0, 350, () -> cfg.y,         v -> cfg.y = v),
                new Setting.Color ("Text Color"        , () -> cfg.textColor, v -> cfg.textColor = v)
        );
    }

    @Override
    public DragHandle dragHandle() {
        CyvaZaConfig.MemoryUsage cfg = ConfigManager.get().memoryUsage;
        // A fixed 120 by 11 drag box anchored at the label's cfg.x and cfg.y.
        return new DragHandle(120, 11,
                () -> cfg.x, v -> cfg.x = v,
                () -> cfg.y, v -> cfg.y = v);
    }
}
