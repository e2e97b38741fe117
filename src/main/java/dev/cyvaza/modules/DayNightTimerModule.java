/*
 * Shows whether the world time falls in day or night and how many seconds remain until the next
 * switch. It uses a fixed 24000-tick cycle in which night starts at tick 13000. Position and
 * colours come from the config section. settings() and dragHandle() both edit the same x and y
 * fields.
 */
package dev.cyvaza.modules;

import dev.cyvaza.core.DragHandle;
import dev.cyvaza.core.ModuleCategory;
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

/** Time-of-day indicator (day/night + time remaining until the next transition). */
public class DayNightTimerModule extends dev.cyvaza.core.Module {

    /**
     * Ticks 0 through 12999 of each cycle count as day, and 13000 through 23999 as night.
     */
    private static final long NIGHT_START_TICK = 13000L;
    private static final long DAY_LENGTH_TICKS = 24000L;

    public DayNightTimerModule() {
        super("daynighttimer", "Day/Night Timer");
    }

    @Override
    public String description() {
        return "Shows whether it's day or night and a countdown to the next transition.";
    }

    @Override
    public boolean isEnabled() {
        return ConfigManager.get().dayNightTimer.enabled;
    }

    @Override
    public void setEnabled(boolean enabled) {
        ConfigManager.get().dayNightTimer.enabled = enabled;
    }

    @Override
    public ModuleCategory category() {
        return ModuleCategory.INFO;
    }

    @Override
    public class_1799 icon() {
        return new class_1799(class_1802.field_17525);
    }

    @Override
    public void renderHud(class_310 mc, class_332 graphics) {
        CyvaZaConfig.DayNightTimer cfg = ConfigManager.get().dayNightTimer;
        // The double modulo folds negative times into 0..23999. For example, -1000 % 24000 =
        // -1000, plus 24000 gives 23000, and 23000 % 24000 = 23000.
        long time = ((mc.field_1687.method_8532() % DAY_LENGTH_TICKS) + DAY_LENGTH_TICKS) % DAY_LENGTH_TICKS;
        boolean isDay = time < NIGHT_START_TICK;
        // Day counts down to tick 13000 and night counts down to the wrap at 24000. Time 6000
        // leaves 7000 ticks, which at 20 ticks per second is 350 seconds.
        long ticksUntil = isDay ? NIGHT_START_TICK - time : DAY_LENGTH_TICKS - time;
        double seconds = ticksUntil / 20.0;

        // %.0f rounds to whole seconds, so a single tick left (0.05 s) shows as "0s left".
        String label = (isDay ? "Day - " : "Night - ") + String.format(Locale.ROOT, "%.0fs left", seconds);
        Render2D.text(graphics, label, cfg.x, cfg.y, isDay ? cfg.dayColor : cfg.nightColor);
    }

    @Override
    public List<Setting> settings() {
        CyvaZaConfig.DayNightTimer cfg = ConfigManager.get().dayNightTimer;
        return List.of(
                new Setting.Slider("X", 0, 400, () -> cfg.x, v -> cfg.x = v),
                new Setting.Slider("Y", 0, 500, () -> cfg.y, v -> cfg.y = v),
                new Setting.Color("Day Color", () -> cfg.dayColor, v -> cfg.dayColor = v),
                new Setting.Color("Night Color", () -> cfg.nightColor, v -> cfg.nightColor = v));
    }

    @Override
    public DragHandle dragHandle() {
        CyvaZaConfig.DayNightTimer cfg = ConfigManager.get().dayNightTimer;
        // The 120x11 drag box moves the same x and y that the sliders change.
        return new DragHandle(120, 11, () -> cfg.x, v -> cfg.x = v, () -> cfg.y, v -> cfg.y = v);
    }
}
