/*
 * Draws one HUD text line at the configured position: the display string of the stack from
 * method_6047, with a rounded percentage added when method_7963 is true. Position and colour live
 * in the shared heldItemName config section. The settings sliders and the drag handle both read
 * and write that section through lambdas, so moving the element either way updates the same
 * fields.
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

public class HeldItemNameModule extends dev.cyvaza.core.Module {

    public HeldItemNameModule() {
        super("helditemname", "Held Item Name");
    }

    @Override
    public String description() {
        return "Shows the name (and durability) of the item in your main hand.";
    }

    @Override
    public boolean isEnabled() {
        return ConfigManager.get().heldItemName.enabled;
    }

    @Override
    public void setEnabled(boolean enabled) {
        ConfigManager.get().heldItemName.enabled = enabled;
    }

    @Override
    public ModuleCategory category() {
        return ModuleCategory.INFO;
    }

    @Override
    public class_1799 icon() {
        return new class_1799(class_1802.field_8448);
    }

    @Override
    public void renderHud(class_310 mc, class_332 g) {
        class_1799 stack = mc.field_1724.method_6047();
        // An empty stack draws nothing, so no line appears and no space is kept for it.
        if (stack.method_7960()) return;

        CyvaZaConfig.HeldItemName cfg = ConfigManager.get().heldItemName;
        String name = stack.method_7964().getString();
        if (stack.method_7963()) {
            // The percentage is one minus method_7919 over method_7936, rounded: 25 of 100 gives
            // (1 - 0.25) * 100 = 75, shown as " (75%)". The float cast avoids integer division,
            // which would give 0 whenever the first value is below the second.
            int percent = Math.round((1.0F - (float) stack.method_7919() / stack.method_7936()) * 100.0F);
            name = name + " (" + percent + "%)";
        }
        Render2D.text(g, name, cfg.x, cfg.y, cfg.textColor);
    }

    @Override
    public List<Setting> settings() {
        CyvaZaConfig.HeldItemName cfg = ConfigManager.get().heldItemName;
        return List.of(
                new Setting.Slider("X", 0, 400, () -> cfg.x, v -> cfg.x = v),
                new Setting.Slider("Y", 0, 500, () -> cfg.y, v -> cfg.y = v),
                new Setting.Color("Text Color", () -> cfg.textColor, v -> cfg.textColor = v));
    }

    @Override
    public DragHandle dragHandle() {
        CyvaZaConfig.HeldItemName cfg = ConfigManager.get().heldItemName;
        // The 140 by 11 box is a fixed area for dragging; it does not follow the width of the name
        // actually drawn.
        return new DragHandle(140, 11,
                () -> cfg.x, v -> cfg.x = v, () -> cfg.y, v -> cfg.y = v);
    }
}
