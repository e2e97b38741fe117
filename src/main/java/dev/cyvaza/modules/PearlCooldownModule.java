/*
 * Draws a progress bar with a "Pearl" label for the first stack matching class_1802.field_8634
 * that the player holds. renderHud finds that stack through findPearl. It draws nothing unless the
 * method_7357 object's method_7904 reports true for the stack. Otherwise the fill value comes from
 * method_7905 on that same object. Position, size and colours live in the shared ConfigManager
 * pearlCooldown section. settings() and dragHandle() edit those fields through getter/setter
 * lambdas, so sliders and dragging change exactly what rendering reads on the next frame.
 */
package dev.cyvaza.modules;

import dev.cyvaza.core.DragHandle;
import dev.cyvaza.core.config.ConfigManager;
import dev.cyvaza.core.config.CyvaZaConfig;
import dev.cyvaza.gui.settings.Setting;
import dev.cyvaza.util.Render2D;

import java.util.List;

import net.minecraft.class_1304;
import net.minecraft.class_1661;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_310;
import net.minecraft.class_332;

public class PearlCooldownModule extends dev.cyvaza.core.Module {

    public PearlCooldownModule() {
        super("pearlcooldown", "Pearl Cooldown");
    }

    @Override
    public String description() {
        return "Shows a cooldown bar for your ender pearl throw.";
    }

    @Override
    public boolean isEnabled() {
        return ConfigManager.get().pearlCooldown.enabled;
    }

    @Override
    public void setEnabled(boolean enabled) {
        ConfigManager.get().pearlCooldown.enabled = enabled;
    }

    @Override
    public class_1799 icon() {
        return new class_1799(class_1802.field_8634);
    }

    @Override
    public void renderHud(class_310 mc, class_332 g) {
        class_1799 pearl = findPearl(mc);
        // Both checks must pass before drawing: findPearl's fallback stack fails method_7960's
        // test, and a found stack also needs method_7904 to return true.
        if (pearl.method_7960() || !mc.field_1724.method_7357().method_7904(pearl)) {
            return;
        }
        // The second argument is a fixed 0.0f, so the value is not smoothed between ticks; it goes
        // straight to progressBar as the fill.
        float remaining = mc.field_1724.method_7357().method_7905(pearl, 0.0f);
        CyvaZaConfig.PearlCooldown cfg = ConfigManager.get().pearlCooldown;
        Render2D.progressBar(g, cfg.x, cfg.y, cfg.width, cfg.height,
                remaining, cfg.barColor, cfg.backgroundColor);
        // Roughly centres the label vertically in the bar: height 12 gives y + 2 + 1 = y + 3,
        // while height 4 gives (4 - 8) / 2 + 1 = -1, placing the label one pixel above the bar.
        Render2D.text(g, "Pearl", cfg.x + 2, cfg.y + (cfg.height - 8) / 2 + 1, cfg.textColor);
    }

    /**
     * Checks the class_1304.field_6171 slot first, then inventory slots from 0 upward, and returns
     * the first match. When nothing matches it returns class_1799.field_8037, which renderHud
     * rejects through method_7960.
     */
    private static class_1799 findPearl(class_310 mc) {
        class_1799 offhand = mc.field_1724.method_6118(class_1304.field_6171);
        if (offhand.method_31574(class_1802.field_8634)) {
            return offhand;
        }
        class_1661 inventory = mc.field_1724.method_31548();
        for (int slot = 0; slot < inventory.method_5439(); slot++) {
            class_1799 stack = inventory.method_5438(slot);
            if (stack.method_31574(class_1802.field_8634)) {
                return stack;
            }
        }
        return class_1799.field_8037;
    }

    @Override
    public List<Setting> settings() {
        CyvaZaConfig.PearlCooldown cfg = ConfigManager.get().pearlCooldown;
        // Slider bounds limit the values chosen in the settings screen; dragging through
        // dragHandle writes x and y through its own setters.
        return List.of(
                new Setting.Slider("X", 0, 400, () -> cfg.x, v -> cfg.x = v),
                new Setting.Slider("Y", 0, 300, () -> cfg.y, v -> cfg.y = v),
                new Setting.Slider("Width", 10, 200, () -> cfg.width, v -> cfg.width = v),
                new Setting.Slider("Height", 1, 20, () -> cfg.height, v -> cfg.height = v),
                new Setting.Color("Bar Color", () -> cfg.barColor, v -> cfg.barColor = v),
                new Setting.Color("Background Color", () -> cfg.backgroundColor, v -> cfg.backgroundColor = v),
                new Setting.Color("Text Color", () -> cfg.textColor, v -> cfg.textColor = v));
    }

    @Override
    public DragHandle dragHandle() {
        CyvaZaConfig.PearlCooldown cfg = ConfigManager.get().pearlCooldown;
        // Width and height are read once when the handle is built, while x and y stay live through
        // the lambdas.
        return new DragHandle(cfg.width, cfg.height,
                () -> cfg.x, v -> cfg.x = v,
                () -> cfg.y, v -> cfg.y = v);
    }
}
