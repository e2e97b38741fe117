/*
 * Shows "Ping: Nms" text at the configured position, where N comes from the method_2959 value of
 * the player's entry in the method_1562 handler. Rendering, the settings sliders and the drag
 * handle all read and write the same ConfigManager ping section. The module sits in the INFO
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
import net.minecraft.class_640;

public class PingModule extends dev.cyvaza.core.Module {

    public PingModule() {
        super("ping", "Ping");
    }

    @Override
    public String description() {
        return "Shows your connection latency to the server.";
    }

    @Override
    public boolean isEnabled() {
        return ConfigManager.get().ping.enabled;
    }

    @Override
    public void setEnabled(boolean enabled) {
        ConfigManager.get().ping.enabled = enabled;
    }

    @Override
    public ModuleCategory category() {
        return ModuleCategory.INFO;
    }

    @Override
    public void renderHud(class_310 mc, class_332 g) {
        CyvaZaConfig.Ping cfg = ConfigManager.get().ping;
        // The value is concatenated without padding, so the label's width changes with the number
        // of digits.
        Render2D.text(g, "Ping: " + latency(mc) + "ms", cfg.x, cfg.y, cfg.textColor);
    }

    /**
     * Returns 0 when the handler or mc.field_1724 is null, or when method_2871 finds no entry for
     * the method_5667 key. In those cases the label reads "Ping: 0ms" instead of throwing.
     */
    private static int latency(class_310 mc) {
        if (mc.method_1562() == null || mc.field_1724 == null) {
            return 0;
        }
        class_640 info = mc.method_1562().method_2871(mc.field_1724.method_5667());
        return info != null ? info.method_2959() : 0;
    }

    @Override
    public class_1799 icon() {
        return new class_1799(class_1802.field_8857);
    }

    @Override
    public List<Setting> settings() {
        CyvaZaConfig.Ping cfg = ConfigManager.get().ping;
        return List.of(
                new Setting.Slider("X", 0, 400, () -> cfg.x, v -> cfg.x = v),
                new Setting.Slider("Y", 0, 350, () -> cfg.y, v -> cfg.y = v),
                new Setting.Color("Text Color", () -> cfg.textColor, v -> cfg.textColor = v));
    }

    @Override
    public DragHandle dragHandle() {
        CyvaZaConfig.Ping cfg = ConfigManager.get().ping;
        // The drag box is a fixed 80 by 11 pixels and is not measured from the rendered text.
        return new DragHandle(80, 11,
                () -> cfg.x, v -> cfg.x = v,
                () -> cfg.y, v -> cfg.y = v);
    }
}
