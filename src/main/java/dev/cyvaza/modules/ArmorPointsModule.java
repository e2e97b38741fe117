/*
 * Shows the player's armor value and the value labeled Toughness, read with
 * class_5134.field_23725, as one text line at a configured position. The X/Y sliders and the drag
 * handle both edit that position through the same armorPoints fields.
 */
package dev.cyvaza.modules;

import dev.cyvaza.core.DragHandle;
import dev.cyvaza.core.ModuleCategory;
import dev.cyvaza.core.config.ConfigManager;
import dev.cyvaza.core.config.CyvaZaConfig;
import dev.cyvaza.gui.settings.Setting;
import dev.cyvaza.util.Render2D;

import java.util.List;
import java.util.Locale;

import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_5134;

public class ArmorPointsModule extends dev.cyvaza.core.Module {

    public ArmorPointsModule() { super("armorpoints", "Armor Points"); }

    @Override public String description() { return "Shows your exact armor value and toughness."; }
    @Override public boolean isEnabled()  { return ConfigManager.get().armorPoints.enabled; }
    @Override public void setEnabled(boolean enabled) { ConfigManager.get().armorPoints.enabled = enabled; }

    /**
     * Overrides the base category with INFO.
     */
    @Override public ModuleCategory category() { return ModuleCategory.INFO; }

    @Override
    public class_1799 icon() { return new class_1799(class_1802.field_8523); }

    @Override
    public void renderHud(class_310 mc, class_332 g) {
        CyvaZaConfig.ArmorPoints cfg = ConfigManager.get().armorPoints;
        // Armor is read as an int and the other value as a double, matching the %d and %.1f slots
        // below. field_1724 must be non-null here.
        int armor = mc.field_1724.method_6096();
        double toughness = mc.field_1724.method_45325(class_5134.field_23725);
        // Locale.ROOT fixes the decimal point, so 2.0 prints with a dot rather than a comma.
        String label = String.format(Locale.ROOT, "Armor: %d (Toughness %.1f)", armor, toughness);
        Render2D.text(g, label, cfg.x, cfg.y, cfg.textColor);
    }

    @Override
    public List<Setting> settings() {
        CyvaZaConfig.ArmorPoints cfg = ConfigManager.get().armorPoints;
        return List.of(
            new Setting.Slider("X", 0, 400, () -> cfg.x, v -> cfg.x = v),
            new Setting.Slider("Y", 0, 700, () -> cfg.y, v -> cfg.y = v),
            new Setting.Color("Text Color", () -> cfg.textColor, v -> cfg.textColor = v)
        );
    }

    @Override
    public DragHandle dragHandle() {
        CyvaZaConfig.ArmorPoints cfg = ConfigManager.get().armorPoints;
        // The handle is a fixed 160 by 11 box and does not measure the label, so its width can
        // differ from the drawn text.
        return new DragHandle(160, 11, () -> cfg.x, v -> cfg.x = v, () -> cfg.y, v -> cfg.y = v);
    }
}
