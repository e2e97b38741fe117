/*
 * Shows elapsed wall-clock time as "Play Time: m:ss", switching to "h:mm:ss" once an hour has
 * passed. Time is counted from when this module object was constructed. renderHud recomputes the
 * label from System.currentTimeMillis on every call. Position and colour come from the
 * ConfigManager playTime section, which the settings sliders and drag handle also edit.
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

public class PlayTimeModule extends dev.cyvaza.core.Module {

    /**
     * Captured once when the instance is built; nothing in this class changes it, so the timer
     * measures the object's lifetime.
     */
    private final long startMillis = System.currentTimeMillis();

    public PlayTimeModule() {
        super("playtime", "Play Time");
    }

    @Override
    public String description() {
        return "Shows how long you've been playing this session.";
    }

    @Override
    public boolean isEnabled() {
        return ConfigManager.get().playTime.enabled;
    }

    @Override
    public void setEnabled(boolean enabled) {
        ConfigManager.get().playTime.enabled = enabled;
    }

    @Override
    public ModuleCategory category() {
        return ModuleCategory.INFO;
    }

    @Override
    public class_1799 icon() {
        return new class_1799(class_1802.field_8566);
    }

    @Override
    public void renderHud(class_310 mc, class_332 g) {
        CyvaZaConfig.PlayTime cfg = ConfigManager.get().playTime;
        // Integer division truncates partial seconds. For example, 3,725,000 ms gives 3725 s, so h
        // = 1, m = 2 and s = 5, shown as "1:02:05". 125 s gives "2:05".
        long seconds = (System.currentTimeMillis() - startMillis) / 1000L;
        long h = seconds / 3600;
        long m = (seconds % 3600) / 60;
        long s = seconds % 60;
        // Locale.ROOT keeps the digits and separators independent of the JVM default locale; in
        // the short form the minutes are not zero-padded.
        String label = h > 0
                ? String.format(Locale.ROOT, "Play Time: %d:%02d:%02d", h, m, s)
                : String.format(Locale.ROOT, "Play Time: %d:%02d", m, s);
        Render2D.text(g, label, cfg.x, cfg.y, cfg.textColor);
    }

    @Override
    public List<Setting> settings() {
        CyvaZaConfig.PlayTime cfg = ConfigManager.get().playTime;
        return List.of(
                new Setting.Slider("X", 0, 400, () -> cfg.x, v -> cfg.x = v),
                new Setting.Slider("Y", 0, 350, () -> cfg.y, v -> cfg.y = v),
                new Setting.Color("Text Color", () -> cfg.textColor, v -> cfg.textColor = v));
    }

    @Override
    public DragHandle dragHandle() {
        CyvaZaConfig.PlayTime cfg = ConfigManager.get().playTime;
        // The box is a fixed 110 by 11 and does not widen when the hour field appears.
        return new DragHandle(110, 11,
                () -> cfg.x, v -> cfg.x = v,
                () -> cfg.y, v -> cfg.y = v);
    }
}
