/*
 * Turns the player object's velocity into a speed readout and draws it at a configurable,
 * draggable spot. Each component is scaled by 20 to give the m/s figure shown. The showVertical
 * flag picks between two format strings. Position and color come from the speedometer config
 * section, which the settings and drag handle edit directly.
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
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_332;

public class SpeedometerModule extends dev.cyvaza.core.Module {

    public SpeedometerModule() {
        super("speedometer", "Speedometer");
    }

    // Usage: Shows your current movement speed.
    @Override public String description() { return "Shows your current movement speed."; }

    @Override
    public boolean isEnabled() { return ConfigManager.get().speedometer.enabled; }

    @Override
    public void setEnabled(boolean enabled) { ConfigManager.get().speedometer.enabled = enabled; }

    @Override
    public ModuleCategory category() { return ModuleCategory.INFO; }

    @Override
    public class_1799 icon() { return new class_1799(class_1802.field_8479); }

    @Override
    public void renderHud(class_310 mc, class_332 g) {
        var cfg = ConfigManager.get().speedometer;
        // As in SneakStatusModule, mc.field_1724 is used without a null check, so it must be set
        // whenever this runs.
        class_243 v = mc.field_1724.method_18798();
        // Horizontal speed is the length of the field_1352 and field_1350 pair only, times 20. For
        // example, components 0.3 and 0.4 have length 0.5, which shows as 10.0 m/s.
        double horizontal = Math.sqrt(v.field_1352 * v.field_1352 + v.field_1350 * v.field_1350) * 20.0;
        // Locale.ROOT keeps the decimal separator a period whatever the system locale. The
        // vertical figure keeps its sign, so negative values print with a minus.
        String text = cfg.showVertical
                ? String.format(Locale.ROOT, "Speed: %.1f m/s (%.1f vert)", horizontal, v.field_1351 * 20.0)
                : String.format(Locale.ROOT, "Speed: %.1f m/s", horizontal);
        Render2D.text(g, text, cfg.x, cfg.y, cfg.textColor);
    }

    @Override
    public List<Setting> settings() {
        var cfg = ConfigManager.get().speedometer;
        return List.of(
                new Setting.Slider("X", 0, 400, () -> cfg.x, v -> cfg.x = v),
                new Setting.Slider("Y", 0, 350, () -> cfg.y, v -> cfg.y = v),
                new Setting.Toggle("Show Vertical Speed", () -> cfg.showVertical, v -> cfg.showVertical = v),
                new Setting.Color("Text Color", () -> cfg.textColor, v -> cfg.textColor = v)
        );
    }

    @Override
    public DragHandle dragHandle() {
        var cfg = ConfigManager.get().speedometer;
        return new DragHandle(160, 11,
                () -> cfg.x, v -> cfg.x = v,
                () -> cfg.y, v -> cfg.y = v);
    }
}
