/*
 * Writes "Difficulty: " followed by the world's difficulty text at a position set in the config,
 * on every HUD render, and skips drawing when there is no world. settings() and dragHandle() edit
 * the same x and y fields.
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

/** Current world difficulty. */
public class DifficultyDisplayModule extends dev.cyvaza.core.Module {

    public DifficultyDisplayModule() {
        super("difficultydisplay", "Difficulty Display");
    }

    @Override
    public String description() {
        return "Shows the current world's difficulty setting.";
    }

    @Override
    public boolean isEnabled() {
        return ConfigManager.get().difficultyDisplay.enabled;
    }

    @Override
    public void setEnabled(boolean enabled) {
        ConfigManager.get().difficultyDisplay.enabled = enabled;
    }

    @Override
    public ModuleCategory category() {
        return ModuleCategory.INFO;
    }

    @Override
    public class_1799 icon() {
        return new class_1799(class_1802.field_8398);
    }

    @Override
    public void renderHud(class_310 mc, class_332 graphics) {
        // Drawing is skipped while field_1687 is null, since the difficulty lookup below starts
        // from it.
        if (mc.field_1687 == null) return;
        CyvaZaConfig.DifficultyDisplay cfg = ConfigManager.get().difficultyDisplay;
        // getString flattens the text component at the end of the chain into a plain string for
        // Render2D.text.
        String label = "Difficulty: " + mc.field_1687.method_28104().method_207().method_5463().getString();
        Render2D.text(graphics, label, cfg.x, cfg.y, cfg.textColor);
    }

    @Override
    public List<Setting> settings() {
        CyvaZaConfig.DifficultyDisplay cfg = ConfigManager.get().difficultyDisplay;
        return List.of(
                new Setting.Slider("X", 0, 400, () -> cfg.x, v -> cfg.x = v),
                new Setting.Slider("Y", 0, 700, () -> cfg.y, v -> cfg.y = v),
                new Setting.Color("Text Color", () -> cfg.textColor, v -> cfg.textColor = v));
    }

    @Override
    public DragHandle dragHandle() {
        CyvaZaConfig.DifficultyDisplay cfg = ConfigManager.get().difficultyDisplay;
        // The drag box is a fixed 100x11 and does not depend on how long the difficulty text is.
        return new DragHandle(100, 11, () -> cfg.x, v -> cfg.x = v, () -> cfg.y, v -> cfg.y = v);
    }
}
