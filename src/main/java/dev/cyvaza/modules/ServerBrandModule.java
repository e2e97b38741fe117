/*
 * Draws a one-line HUD label naming the server brand at a draggable position. The enable flag,
 * sliders, color setting and drag handle all read and write the serverBrand config section in
 * place, so any change shows on the next renderHud call.
 */
package dev.cyvaza.modules;

import dev.cyvaza.core.DragHandle;
import dev.cyvaza.core.ModuleCategory;
import dev.cyvaza.core.config.ConfigManager;
import dev.cyvaza.gui.settings.Setting;
import dev.cyvaza.util.Render2D;

import java.util.List;

import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_310;
import net.minecraft.class_332;

public class ServerBrandModule extends dev.cyvaza.core.Module {

    public ServerBrandModule() {
        super("serverbrand", "Server Brand");
    }

    // Usage: Shows the server's mod/software brand (e.g. vanilla, Paper, Fabric).
    @Override public String description() { return "Shows the server's mod/software brand (e.g. vanilla, Paper, Fabric)."; }

    @Override
    public boolean isEnabled() { return ConfigManager.get().serverBrand.enabled; }

    @Override
    public void setEnabled(boolean enabled) { ConfigManager.get().serverBrand.enabled = enabled; }

    @Override
    public ModuleCategory category() { return ModuleCategory.INFO; }

    @Override
    public class_1799 icon() { return new class_1799(class_1802.field_8866); }

    @Override
    public void renderHud(class_310 mc, class_332 g) {
        // Nothing is drawn while mc.method_1562() returns null, and this check also guards the
        // second call to it two lines down, which dereferences the result.
        if (mc.method_1562() == null) return;
        var cfg = ConfigManager.get().serverBrand;
        String brand = mc.method_1562().method_52790();
        // A null or whitespace-only brand falls back to "vanilla", so the label is never "Server:
        // null" or a bare "Server: ".
        String text = "Server: " + ((brand == null || brand.isBlank()) ? "vanilla" : brand);
        Render2D.text(g, text, cfg.x, cfg.y, cfg.textColor);
    }

    @Override
    public List<Setting> settings() {
        var cfg = ConfigManager.get().serverBrand;
        return List.of(
                new Setting.Slider("X", 0, 400, () -> cfg.x, v -> cfg.x = v),
                new Setting.Slider("Y", 0, 500, () -> cfg.y, v -> cfg.y = v),
                new Setting.Color("Text Color", () -> cfg.textColor, v -> cfg.textColor = v)
        );
    }

    @Override
    public DragHandle dragHandle() {
        var cfg = ConfigManager.get().serverBrand;
        // The 140 by 11 drag area is fixed and does not follow the measured width of the text.
        return new DragHandle(140, 11,
                () -> cfg.x, v -> cfg.x = v,
                () -> cfg.y, v -> cfg.y = v);
    }
}
