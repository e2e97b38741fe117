/*
 * Draws the word "Blocking" centered horizontally, a configurable distance above the middle of the
 * screen, only while the player object's method_6039 returns true. No drag handle is given, so
 * placement comes only from the offsetY slider and the screen size.
 */
package dev.cyvaza.modules;

import dev.cyvaza.core.ModuleCategory;
import dev.cyvaza.core.config.ConfigManager;
import dev.cyvaza.gui.settings.Setting;
import dev.cyvaza.util.Render2D;

import java.util.List;

import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_310;
import net.minecraft.class_332;

public class ShieldStatusModule extends dev.cyvaza.core.Module {

    public ShieldStatusModule() {
        super("shieldstatus", "Shield Status");
    }

    // Usage: Shows an indicator above the crosshair while you're actively blocking with a shield.
    @Override public String description() { return "Shows an indicator above the crosshair while you're actively blocking with a shield."; }

    @Override
    public boolean isEnabled() { return ConfigManager.get().shieldStatus.enabled; }

    @Override
    public void setEnabled(boolean enabled) { ConfigManager.get().shieldStatus.enabled = enabled; }

    @Override
    public ModuleCategory category() { return ModuleCategory.COMBAT; }

    @Override
    public class_1799 icon() { return new class_1799(class_1802.field_8255); }

    @Override
    public void renderHud(class_310 mc, class_332 g) {
        // The null test runs first, so method_6039 is never called with no player object. Either
        // case ends the render without drawing.
        if (mc.field_1724 == null || !mc.field_1724.method_6039()) return;
        var cfg = ConfigManager.get().shieldStatus;
        String text = "Blocking";
        // Halving g.method_51421() and g.method_51443() gives the center point. For values 480 and
        // 270 with offsetY 20, cx is 240 and y is 115.
        int cx = g.method_51421() / 2;
        int y = g.method_51443() / 2 - cfg.offsetY;
        // Subtracting half the text width centers the label on cx. With integer division, odd
        // widths end up one pixel left of exact center.
        Render2D.text(g, text, cx - Render2D.textWidth(text) / 2, y, cfg.textColor);
    }

    @Override
    public List<Setting> settings() {
        var cfg = ConfigManager.get().shieldStatus;
        return List.of(
                new Setting.Slider("Offset Above Crosshair", 0, 150, () -> cfg.offsetY, v -> cfg.offsetY = v),
                new Setting.Color("Text Color", () -> cfg.textColor, v -> cfg.textColor = v)
        );
    }
}
