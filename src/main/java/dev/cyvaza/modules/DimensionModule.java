/*
 * Shows "Dimension: " followed by a name for the current world key, at a position set in the
 * config. The three built-in keys get fixed names, and any other key falls back to text taken from
 * its identifier. settings() and dragHandle() edit the same x and y fields.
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
import net.minecraft.class_1937;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_5321;

/** Shows the dimension you're currently in. */
public class DimensionModule extends dev.cyvaza.core.Module {

    public DimensionModule() {
        super("dimension", "Dimension");
    }

    @Override
    public String description() {
        return "Shows which dimension you're currently in.";
    }

    @Override
    public boolean isEnabled() {
        return ConfigManager.get().dimension.enabled;
    }

    @Override
    public void setEnabled(boolean enabled) {
        ConfigManager.get().dimension.enabled = enabled;
    }

    @Override
    public ModuleCategory category() {
        return ModuleCategory.INFO;
    }

    @Override
    public class_1799 icon() {
        return new class_1799(class_1802.field_8137);
    }

    /**
     * Keys are compared with equals against the three class_1937 constants in turn. The first
     * match wins, and anything else returns the string from method_29177().method_12832() on the
     * key.
     */
    private static String label(class_5321<class_1937> dimension) {
        if (dimension.equals(class_1937.field_25179)) return "Overworld";
        if (dimension.equals(class_1937.field_25180)) return "Nether";
        if (dimension.equals(class_1937.field_25181)) return "The End";
        return dimension.method_29177().method_12832();
    }

    @Override
    public void renderHud(class_310 mc, class_332 graphics) {
        CyvaZaConfig.Dimension cfg = ConfigManager.get().dimension;
        // The label is rebuilt on every render from the world's current key, so it updates as soon
        // as the world changes.
        Render2D.text(graphics, "Dimension: " + label(mc.field_1687.method_27983()), cfg.x, cfg.y, cfg.textColor);
    }

    @Override
    public List<Setting> settings() {
        CyvaZaConfig.Dimension cfg = ConfigManager.get().dimension;
        return List.of(
                new Setting.Slider("X", 0, 400, () -> cfg.x, v -> cfg.x = v),
                new Setting.Slider("Y", 0, 500, () -> cfg.y, v -> cfg.y = v),
                new Setting.Color("Text Color", () -> cfg.textColor, v -> cfg.textColor = v));
    }

    @Override
    public DragHandle dragHandle() {
        CyvaZaConfig.Dimension cfg = ConfigManager.get().dimension;
        // The 120x11 drag box moves the same x and y that the sliders change.
        return new DragHandle(120, 11, () -> cfg.x, v -> cfg.x = v, () -> cfg.y, v -> cfg.y = v);
    }
}
