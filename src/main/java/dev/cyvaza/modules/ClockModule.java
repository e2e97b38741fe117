/*
 * Shows the current wall-clock time on the HUD in 24-hour or 12-hour form, picked each frame from
 * the clock config's use24Hour flag. Two formatters are built once and reused. Position, format
 * and colour are edited in place by the settings list and the drag handle.
 */
package dev.cyvaza.modules;

import dev.cyvaza.core.DragHandle;
import dev.cyvaza.core.ModuleCategory;
import dev.cyvaza.core.config.ConfigManager;
import dev.cyvaza.core.config.CyvaZaConfig;
import dev.cyvaza.gui.settings.Setting;
import dev.cyvaza.util.Render2D;

import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.List;

import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_310;
import net.minecraft.class_332;

public class ClockModule extends dev.cyvaza.core.Module {

    /**
     * DateTimeFormatter instances are immutable, so these shared constants can be reused on every
     * frame. HH runs from 00 to 23, while "h:mm:ss a" gives an unpadded hour from 1 to 12 plus an
     * AM/PM marker in the default locale.
     */
    private static final DateTimeFormatter FORMAT_24H = DateTimeFormatter.ofPattern("HH:mm:ss");
    private static final DateTimeFormatter FORMAT_12H = DateTimeFormatter.ofPattern("h:mm:ss a");

    public ClockModule() {
        super("clock", "Clock");
    }

    @Override
    public String description() {
        return "Shows the current real-world time.";
    }

    @Override
    public boolean isEnabled() {
        return ConfigManager.get().clock.enabled;
    }

    @Override
    public void setEnabled(boolean enabled) {
        ConfigManager.get().clock.enabled = enabled;
    }

    @Override
    public ModuleCategory category() {
        return ModuleCategory.INFO;
    }

    @Override
    public class_1799 icon() {
        return new class_1799(class_1802.field_8557);
    }

    @Override
    public void renderHud(class_310 mc, class_332 g) {
        CyvaZaConfig.Clock cfg = ConfigManager.get().clock;
        DateTimeFormatter formatter = cfg.use24Hour ? FORMAT_24H : FORMAT_12H;
        // LocalTime.now() reads the system clock in the default time zone on every render, so the
        // seconds advance without any tick logic.
        Render2D.text(g, LocalTime.now().format(formatter), cfg.x, cfg.y, cfg.textColor);
    }

    @Override
    public List<Setting> settings() {
        CyvaZaConfig.Clock cfg = ConfigManager.get().clock;
        return List.of(
            new Setting.Slider("X", 0, 400, () -> cfg.x, v -> cfg.x = v),
            new Setting.Slider("Y", 0, 350, () -> cfg.y, v -> cfg.y = v),
            new Setting.Toggle("24-Hour Format", () -> cfg.use24Hour, v -> cfg.use24Hour = v),
            new Setting.Color("Text Color", () -> cfg.textColor, v -> cfg.textColor = v)
        );
    }

    @Override
    public DragHandle dragHandle() {
        CyvaZaConfig.Clock cfg = ConfigManager.get().clock;
        // The 80 by 11 size is constant and does not change between the 24-hour and 12-hour text
        // widths.
        return new DragHandle(80, 11,
            () -> cfg.x, v -> cfg.x = v,
            () -> cfg.y, v -> cfg.y = v);
    }
}
