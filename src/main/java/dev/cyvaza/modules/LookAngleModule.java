/*
 * Draws mc.field_1724's method_36454 value, passed through class_3532.method_15393, and its
 * method_36455 value as one line of text with one decimal each, at a configured position and
 * color. Holds no state and reads everything fresh on each renderHud call.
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
import net.minecraft.class_3532;

public class LookAngleModule extends dev.cyvaza.core.Module {

    public LookAngleModule() { super("lookangle", "Look Angle"); }

    @Override public String description() { return "Shows your precise yaw and pitch angles."; }

    @Override public boolean isEnabled() { return ConfigManager.get().lookAngle.enabled; }

    @Override public void setEnabled(boolean enabled) { ConfigManager.get().lookAngle.enabled = enabled; }

    @Override public ModuleCategory category() { return ModuleCategory.INFO; }

    @Override public class_1799 icon() { return new class_1799(class_1802.field_27070); }

    @Override
    public void renderHud(class_310 mc, class_332 g) {
        CyvaZaConfig.LookAngle cfg = ConfigManager.get().lookAngle;
        // Only the yaw goes through method_15393; the pitch is shown as method_36455 returns it.
        float yaw = class_3532.method_15393(mc.field_1724.method_36454());
        float pitch = mc.field_1724.method_36455();
        // Locale.ROOT keeps a period as the decimal separator whatever the system locale, e.g.
        // "Yaw: -45.3  Pitch: 12.0".
        String label = String.format(Locale.ROOT, "Yaw: %.1f  Pitch: %.1f", yaw, pitch);
        Render2D.text(g, label, cfg.x, cfg.y, cfg.textColor);
    }

    @Override
    public List<Setting> settings() {
        CyvaZaConfig.LookAngle cfg = ConfigManager.get().lookAngle;
        // The X and Y sliders cap at 400 and 700; the drag handle writes the same fields, so
        // either can move the text.
        return List.of(
                new Setting.Slider("X", 0, 400, () -> cfg.x, v -> cfg.x = v),
                new Setting.Slider("Y", 0, 700, () -> cfg.y, v -> cfg.y = v),
                new Setting.Color("Text Color", () -> cfg.textColor, v -> cfg.textColor = v));
    }

    @Override
    public DragHandle dragHandle() {
        CyvaZaConfig.LookAngle cfg = ConfigManager.get().lookAngle;
        // Fixed 150 by 11 drag area, about one text line tall.
        return new DragHandle(150, 11, () -> cfg.x, v -> cfg.x = v, () -> cfg.y, v -> cfg.y = v);
    }
}
