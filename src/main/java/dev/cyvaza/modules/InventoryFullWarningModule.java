/*
 * Shows a pulsing INVENTORY FULL label, centred horizontally and offsetBottom pixels up from the
 * bottom edge, only while method_7376 on the player's inventory returns -1.
 */
package dev.cyvaza.modules;

import dev.cyvaza.core.config.ConfigManager;
import dev.cyvaza.core.config.CyvaZaConfig;
import dev.cyvaza.gui.settings.Setting;
import dev.cyvaza.util.Render2D;

import java.util.List;

import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_310;
import net.minecraft.class_332;

public class InventoryFullWarningModule extends dev.cyvaza.core.Module {

    public InventoryFullWarningModule() {
        super("inventoryfull", "Inventory Full Warning");
    }

    @Override
    public String description() {
        return "Warns when your inventory has no free slots left.";
    }

    @Override
    public boolean isEnabled() {
        return ConfigManager.get().inventoryFullWarning.enabled;
    }

    @Override
    public void setEnabled(boolean enabled) {
        ConfigManager.get().inventoryFullWarning.enabled = enabled;
    }

    @Override
    public class_1799 icon() {
        return new class_1799(class_1802.field_8106);
    }

    @Override
    public void renderHud(class_310 mc, class_332 g) {
        // Any return value other than -1 means the label is not drawn this frame.
        if (mc.field_1724.method_31548().method_7376() != -1) return;

        CyvaZaConfig.InventoryFullWarning cfg = ConfigManager.get().inventoryFullWarning;
        // Slow pulse between 0.2 and 1.0 alpha.
        float pulse = (float) (0.6 + 0.4 * Math.sin(System.currentTimeMillis() / 250.0));
        String label = "INVENTORY FULL";
        // Subtracting half the measured width centres the label, and measuring it keeps the
        // centring right if the text changes.
        int x = g.method_51421() / 2 - Render2D.textWidth(label) / 2;
        // The slider keeps the offset at 10 or more, so the label's top sits at least that far
        // above the bottom edge.
        int y = g.method_51443() - cfg.offsetBottom;
        // pulse is used as the alpha; the clock is divided by 250, so one full pulse takes 2π ×
        // 250 ≈ 1571 ms.
        Render2D.text(g, label, x, y, Render2D.withAlpha(cfg.warnColor, pulse));
    }

    @Override
    public List<Setting> settings() {
        CyvaZaConfig.InventoryFullWarning cfg = ConfigManager.get().inventoryFullWarning;
        return List.of(
                new Setting.Slider("Offset From Bottom", 10, 150, () -> cfg.offsetBottom, v -> cfg.offsetBottom = v),
                new Setting.Color("Warn Color", () -> cfg.warnColor, v -> cfg.warnColor = v));
    }
}
