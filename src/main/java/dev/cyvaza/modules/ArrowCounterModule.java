/*
 * A HUD module whose on/off flag, position and colour live in the arrowCounter section of the
 * shared config returned by ConfigManager.get(). Each frame, renderHud gets a total from count and
 * draws it as "Arrows: N" at the configured x and y. The settings sliders and the drag handle
 * write those same x and y fields through getter and setter lambdas, so a slider change or a drag
 * shows on the next frame.
 */
package dev.cyvaza.modules;

import dev.cyvaza.core.DragHandle;
import dev.cyvaza.core.ModuleCategory;
import dev.cyvaza.core.config.ConfigManager;
import dev.cyvaza.core.config.CyvaZaConfig;
import dev.cyvaza.gui.settings.Setting;
import dev.cyvaza.util.Render2D;

import java.util.List;

import net.minecraft.class_1661;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_310;
import net.minecraft.class_332;

public class ArrowCounterModule extends dev.cyvaza.core.Module {

    public ArrowCounterModule() {
        super("arrowcounter", "Arrow Counter");
    }

    @Override
    public String description() {
        return "Counts arrows and spectral arrows across your inventory.";
    }

    @Override
    public boolean isEnabled() {
        return ConfigManager.get().arrowCounter.enabled;
    }

    @Override
    public void setEnabled(boolean enabled) {
        ConfigManager.get().arrowCounter.enabled = enabled;
    }

    @Override
    public ModuleCategory category() {
        return ModuleCategory.COMBAT;
    }

    @Override
    public class_1799 icon() {
        return new class_1799(class_1802.field_8107);
    }

    @Override
    public void renderHud(class_310 mc, class_332 g) {
        int total = count(mc);
        // Nothing is drawn when the total is zero, so the label disappears instead of reading
        // "Arrows: 0".
        if (total <= 0) return;
        CyvaZaConfig.ArrowCounter cfg = ConfigManager.get().arrowCounter;
        Render2D.text(g, "Arrows: " + total, cfg.x, cfg.y, cfg.textColor);
    }

    /**
     * Walks every index from 0 to method_5439() - 1 of the method_31548() container and adds
     * method_7947() for each stack matching field_8107 or field_8236; stacks of 64 and 12 give 76.
     * mc.field_1724 is dereferenced unchecked, so it must be non-null here or the call throws.
     */
    private static int count(class_310 mc) {
        int total = 0;
        class_1661 inv = mc.field_1724.method_31548();
        for (int i = 0; i < inv.method_5439(); i++) {
            class_1799 stack = inv.method_5438(i);
            if (stack.method_31574(class_1802.field_8107) || stack.method_31574(class_1802.field_8236)) {
                total += stack.method_7947();
            }
        }
        return total;
    }

    @Override
    public List<Setting> settings() {
        // The lambdas capture this cfg instance, so if ConfigManager.get() later returned a
        // different object, these settings would keep editing the old one.
        CyvaZaConfig.ArrowCounter cfg = ConfigManager.get().arrowCounter;
        return List.of(
            new Setting.Slider("X", 0, 400, () -> cfg.x, v -> cfg.x = v),
            new Setting.Slider("Y", 0, 700, () -> cfg.y, v -> cfg.y = v),
            new Setting.Color("Text Color", () -> cfg.textColor, v -> cfg.textColor = v)
        );
    }

    @Override
    public DragHandle dragHandle() {
        CyvaZaConfig.ArrowCounter cfg = ConfigManager.get().arrowCounter;
        // The 80 by 11 size is constant, so the handle does not change with the width of the
        // rendered number.
        return new DragHandle(80, 11,
            () -> cfg.x, v -> cfg.x = v,
            () -> cfg.y, v -> cfg.y = v);
    }
}
