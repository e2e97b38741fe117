/*
 * Draws the value of method_47599 on the client as one FPS line, at the position stored in the
 * shared fps config section. The sliders from settings() and the DragHandle from dragHandle() both
 * read and write cfg.x and cfg.y. renderHud picks up any change on its next call, because it reads
 * the config each time.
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

/** Shows the current frames-per-second. */
public class FpsModule extends dev.cyvaza.core.Module {

    public FpsModule() {
        super("fps", "FPS");
    }

    @Override public String description() { return "Shows your current frames per second."; }
    @Override public boolean isEnabled() { return ConfigManager.get().fps.enabled; }
    @Override public void setEnabled(boolean v) { ConfigManager.get().fps.enabled = v; }
    @Override public ModuleCategory category() { return ModuleCategory.INFO; }
    @Override public class_1799 icon() { return new class_1799(class_1802.field_8530); }

    @Override
    public void renderHud(class_310 mc, class_332 g) {
        CyvaZaConfig.Fps cfg = ConfigManager.get().fps;
        // The number is concatenated as is, with no smoothing or caching between frames.
        Render2D.text(g, "FPS: " + mc.method_47599(), cfg.x, cfg.y, cfg.textColor);
    }

    @Override
    public List<Setting> settings() {
        CyvaZaConfig.Fps cfg = ConfigManager.get().fps;
        return List.of(
                new Setting.Slider("X", 0, 400, () -> cfg.x, v -> cfg.x = v),
                new Setting.Slider("Y", 0, 350, () -> cfg.y, v -> cfg.y = v),
                new Setting.Color("Text Color", () -> cfg.textColor, v -> cfg.textColor = v));
    }

    @Override
    public DragHandle dragHandle() {
        CyvaZaConfig.Fps cfg = ConfigManager.get().fps;
        // The constants 60 and 11 are fixed, while the getter and setter lambdas keep dragging
        // tied to the same position fields that the sliders edit.
        return new DragHandle(60, 11, () -> cfg.x, v -> cfg.x = v, () -> cfg.y, v -> cfg.y = v);
    }
}
