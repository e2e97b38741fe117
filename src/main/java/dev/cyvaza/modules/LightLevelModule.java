/*
 * Reads a light value at the position method_24515 gives for mc.field_1724 and draws it as text,
 * switching to a warning color at or below a configurable threshold. The value is fetched fresh on
 * every renderHud call; nothing is kept between frames.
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
import net.minecraft.class_1944;
import net.minecraft.class_2338;
import net.minecraft.class_310;
import net.minecraft.class_332;

/** Shows the block light level at the player's feet, warning when low enough for spawns. */
public class LightLevelModule extends dev.cyvaza.core.Module {

    public LightLevelModule() { super("lightlevel", "Light Level"); }

    @Override public String description() { return "Shows the block light level at your feet, warning when hostile mobs could spawn."; }

    @Override public boolean isEnabled() { return ConfigManager.get().lightLevel.enabled; }

    @Override public void setEnabled(boolean enabled) { ConfigManager.get().lightLevel.enabled = enabled; }

    @Override public ModuleCategory category() { return ModuleCategory.VISUAL; }

    @Override public class_1799 icon() { return new class_1799(class_1802.field_8810); }

    @Override
    public void renderHud(class_310 mc, class_332 g) {
        CyvaZaConfig.LightLevel cfg = ConfigManager.get().lightLevel;
        // The position is taken anew each frame, so the reading follows the player as they move.
        class_2338 pos = mc.field_1724.method_24515();
        int light = mc.field_1687.method_8314(class_1944.field_9282, pos);
        // The comparison is inclusive: with threshold 7, a light of 7 shows the warn color and 8
        // the normal color.
        int color = light <= cfg.warnThreshold ? cfg.warnColor : cfg.textColor;
        // Only "Light: " and the number are drawn, with no background box.
        Render2D.text(g, "Light: " + light, cfg.x, cfg.y, color);
    }

    @Override
    public List<Setting> settings() {
        CyvaZaConfig.LightLevel cfg = ConfigManager.get().lightLevel;
        // The threshold slider runs 0 to 15; at 0 only a reading of 0 warns, and at 15 every
        // reading up to 15 does.
        return List.of(
                new Setting.Slider("X", 0, 400, () -> cfg.x, v -> cfg.x = v),
                new Setting.Slider("Y", 0, 500, () -> cfg.y, v -> cfg.y = v),
                new Setting.Slider("Warn At/Below", 0, 15, () -> cfg.warnThreshold, v -> cfg.warnThreshold = v),
                new Setting.Color("Text Color", () -> cfg.textColor, v -> cfg.textColor = v),
                new Setting.Color("Warn Color", () -> cfg.warnColor, v -> cfg.warnColor = v));
    }

    @Override
    public DragHandle dragHandle() {
        CyvaZaConfig.LightLevel cfg = ConfigManager.get().lightLevel;
        // Fixed 80 by 11 drag area sized for one short line.
        return new DragHandle(80, 11, () -> cfg.x, v -> cfg.x = v, () -> cfg.y, v -> cfg.y = v);
    }
}
