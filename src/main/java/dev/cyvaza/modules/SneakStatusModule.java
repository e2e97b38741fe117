/*
 * Shows the fixed label "Sneaking" at a draggable, configurable position while
 * mc.field_1724.method_18276() returns true. Position and color live in the sneakStatus config
 * section, which the sliders, the color setting and the drag handle all write to directly.
 */
package dev.cyvaza.modules;

import dev.cyvaza.core.DragHandle;
import dev.cyvaza.core.ModuleCategory;
import dev.cyvaza.core.config.ConfigManager;
import dev.cyvaza.gui.settings.Setting;
import dev.cyvaza.util.Render2D;

import java.util.List;

import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_310;
import net.minecraft.class_332;

public class SneakStatusModule extends dev.cyvaza.core.Module {

    public SneakStatusModule() {
        super("sneakstatus", "Sneak Status");
    }

    // Usage: Shows an indicator while you're sneaking.
    @Override public String description() { return "Shows an indicator while you're sneaking."; }

    @Override
    public boolean isEnabled() { return ConfigManager.get().sneakStatus.enabled; }

    @Override
    public void setEnabled(boolean enabled) { ConfigManager.get().sneakStatus.enabled = enabled; }

    @Override
    public ModuleCategory category() { return ModuleCategory.INFO; }

    @Override
    public class_1799 icon() { return new class_1799(class_1802.field_8370); }

    @Override
    public void renderHud(class_310 mc, class_332 g) {
        // No null check is made on mc.field_1724, so renderHud relies on that field being set
        // whenever it is called.
        if (!mc.field_1724.method_18276()) return;
        var cfg = ConfigManager.get().sneakStatus;
        Render2D.text(g, "Sneaking", cfg.x, cfg.y, cfg.textColor);
    }

    @Override
    public List<Setting> settings() {
        var cfg = ConfigManager.get().sneakStatus;
        return List.of(
                new Setting.Slider("X", 0, 400, () -> cfg.x, v -> cfg.x = v),
                new Setting.Slider("Y", 0, 700, () -> cfg.y, v -> cfg.y = v),
                new Setting.Color("Text Color", () -> cfg.textColor, v -> cfg.textColor = v)
        );
    }

    @Override
    public DragHandle dragHandle() {
        var cfg = ConfigManager.get().sneakStatus;
        // The fixed 70 by 11 drag area is sized by constants, not by measuring the label.
        return new DragHandle(70, 11,
                () -> cfg.x, v -> cfg.x = v,
                () -> cfg.y, v -> cfg.y = v);
    }
}
