/*
 * Shows "Players: N" text, where N is the size of the list returned by
 * mc.field_1687.method_18456(). Position and colour come from the ConfigManager playerCount
 * section, which the sliders and drag handle edit through lambdas. The module sits in the INFO
 * category.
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

public class PlayerCountModule extends dev.cyvaza.core.Module {

    public PlayerCountModule() {
        super("playercount", "Player Count");
    }

    @Override
    public String description() {
        return "Shows how many players are online with you.";
    }

    @Override
    public boolean isEnabled() {
        return ConfigManager.get().playerCount.enabled;
    }

    @Override
    public void setEnabled(boolean enabled) {
        ConfigManager.get().playerCount.enabled = enabled;
    }

    @Override
    public ModuleCategory category() {
        return ModuleCategory.INFO;
    }

    @Override
    public class_1799 icon() {
        return new class_1799(class_1802.field_8575);
    }

    @Override
    public void renderHud(class_310 mc, class_332 g) {
        CyvaZaConfig.PlayerCount cfg = ConfigManager.get().playerCount;
        // Uses the raw list size with no filtering, so unlike PlayerTrackerModule mc.field_1724 is
        // not excluded. It dereferences mc.field_1687 directly, so the caller must only invoke
        // this when that field is set.
        Render2D.text(g, "Players: " + mc.field_1687.method_18456().size(), cfg.x, cfg.y, cfg.textColor);
    }

    @Override
    public List<Setting> settings() {
        CyvaZaConfig.PlayerCount cfg = ConfigManager.get().playerCount;
        // The Y slider here goes up to 500, while the similar text modules stop at 300 or 350.
        return List.of(
                new Setting.Slider("X", 0, 400, () -> cfg.x, v -> cfg.x = v),
                new Setting.Slider("Y", 0, 500, () -> cfg.y, v -> cfg.y = v),
                new Setting.Color("Text Color", () -> cfg.textColor, v -> cfg.textColor = v));
    }

    @Override
    public DragHandle dragHandle() {
        CyvaZaConfig.PlayerCount cfg = ConfigManager.get().playerCount;
        // The drag box is a fixed 90 by 11 pixels, regardless of how many digits the count has.
        return new DragHandle(90, 11,
                () -> cfg.x, v -> cfg.x = v,
                () -> cfg.y, v -> cfg.y = v);
    }
}
