/*
 * Shows the player's field_7520 as a level and field_7510 as a whole percentage, on one line at
 * the configured position. The config lives in the shared experienceHud section. The settings()
 * sliders and the DragHandle both write its x and y, and renderHud reads them on each call.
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

/** Shows the XP level and progress toward the next level. */
public class ExperienceHudModule extends dev.cyvaza.core.Module {

    public ExperienceHudModule() {
        super("experiencehud", "Experience HUD");
    }

    @Override public String description() { return "Shows your XP level and progress toward the next one."; }
    @Override public boolean isEnabled() { return ConfigManager.get().experienceHud.enabled; }
    @Override public void setEnabled(boolean v) { ConfigManager.get().experienceHud.enabled = v; }
    @Override public ModuleCategory category() { return ModuleCategory.INFO; }
    @Override public class_1799 icon() { return new class_1799(class_1802.field_8287); }

    @Override
    public void renderHud(class_310 mc, class_332 g) {
        CyvaZaConfig.ExperienceHud cfg = ConfigManager.get().experienceHud;
        // Scales the fraction by 100 and rounds half up, so 0.456 becomes 46 and the line reads
        // Lvl 12 (46%) when field_7520 is 12.
        int progress = Math.round(mc.field_1724.field_7510 * 100f);
        String label = "Lvl " + mc.field_1724.field_7520 + " (" + progress + "%)";
        Render2D.text(g, label, cfg.x, cfg.y, cfg.textColor);
    }

    @Override
    public List<Setting> settings() {
        CyvaZaConfig.ExperienceHud cfg = ConfigManager.get().experienceHud;
        return List.of(
                new Setting.Slider("X", 0, 400, () -> cfg.x, v -> cfg.x = v),
                new Setting.Slider("Y", 0, 500, () -> cfg.y, v -> cfg.y = v),
                new Setting.Color("Text Color", () -> cfg.textColor, v -> cfg.textColor = v));
    }

    @Override
    public DragHandle dragHandle() {
        CyvaZaConfig.ExperienceHud cfg = ConfigManager.get().experienceHud;
        // The getter and setter lambdas target the same cfg.x and cfg.y that the sliders use, with
        // fixed constants 90 and 11.
        return new DragHandle(90, 11, () -> cfg.x, v -> cfg.x = v, () -> cfg.y, v -> cfg.y = v);
    }
}
