/*
 * Draws a one-line HUD label for the current hit target. renderHud reads mc.field_1765, and only
 * when it is a class_3965 does it take that hit's position, look up the class_2680 at that
 * position in mc.field_1687, and join its name with the three coordinates. Position and colour
 * come from ConfigManager.get().lookingAtBlock, which settings() edits through sliders and a
 * colour picker and dragHandle() edits by dragging. All three read that config object live through
 * lambdas, so a change from either path shows on the next draw.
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
import net.minecraft.class_2338;
import net.minecraft.class_239;
import net.minecraft.class_2680;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_3965;

/**
 * HUD module displaying the name and XYZ coordinates of the block the
 * player is currently looking at.
 */
public class LookingAtBlockModule extends dev.cyvaza.core.Module {

    public LookingAtBlockModule() { super("lookingatblock", "Looking At Block"); }

    @Override public String description() { return "Shows the name and coordinates of the block under your crosshair."; }
    /**
     * The enabled flag lives in the config object, not in a field of this module.
     */
    @Override public boolean isEnabled() { return ConfigManager.get().lookingAtBlock.enabled; }
    @Override public void setEnabled(boolean e) { ConfigManager.get().lookingAtBlock.enabled = e; }
    @Override public ModuleCategory category() { return ModuleCategory.VISUAL; }

    @Override
    public class_1799 icon() {
        return new class_1799(class_1802.field_20391);
    }

    @Override
    public void renderHud(class_310 mc, class_332 g) {
        class_239 hitResult = mc.field_1765;
        // Any other hit kind, including a null field_1765, fails the pattern match, and nothing is
        // drawn.
        if (!(hitResult instanceof class_3965 hit)) return;

        CyvaZaConfig.LookingAtBlock cfg = ConfigManager.get().lookingAtBlock;
        class_2338    pos    = hit.method_17777();
        class_2680    state  = mc.field_1687.method_8320(pos);
        String name  = state.method_26204().method_9518().getString();
        // For a position of 10, 64, -3 the label is the name followed by " (10, 64, -3)".
        String label = name + " (" + pos.method_10263() + ", " + pos.method_10264() + ", " + pos.method_10260() + ")";

        Render2D.text(g, label, cfg.x, cfg.y, cfg.textColor);
    }

    @Override
    public List<Setting> settings() {
        CyvaZaConfig.LookingAtBlock cfg = ConfigManager.get().lookingAtBlock;
        return List.of(
                new Setting.Slider("X",          0, 400, () -> cfg.x,         v -> cfg.x = v),
                new Setting.Slider("Y",          0, 700, () -> cfg.y,         v -> cfg.y = v),
                new Setting.Color ("Text Color"        , () -> cfg.textColor, v -> cfg.textColor = v)
        );
    }

    @Override
    public DragHandle dragHandle() {
        CyvaZaConfig.LookingAtBlock cfg = ConfigManager.get().lookingAtBlock;
        // The handle is a fixed 160 by 11 box and does not follow the label's real width. It moves
        // the same cfg.x and cfg.y that renderHud draws at.
        return new DragHandle(160, 11,
                () -> cfg.x, v -> cfg.x = v,
                () -> cfg.y, v -> cfg.y = v);
    }
}
