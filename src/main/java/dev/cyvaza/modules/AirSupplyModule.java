/*
 * Draws a centered countdown of remaining air in seconds above the crosshair, only while air is
 * below its maximum. It switches to a warning color at or under a configured threshold. The
 * settings edit the same airSupply object that renderHud reads on each call.
 */
package dev.cyvaza.modules;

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

public class AirSupplyModule extends dev.cyvaza.core.Module {

    public AirSupplyModule() { super("airsupply", "Air Supply"); }

    @Override public String description() { return "Shows a countdown of remaining breath while underwater."; }
    @Override public boolean isEnabled()  { return ConfigManager.get().airSupply.enabled; }
    @Override public void setEnabled(boolean enabled) { ConfigManager.get().airSupply.enabled = enabled; }

    @Override
    public class_1799 icon() { return new class_1799(class_1802.field_8090); }

    @Override
    public void renderHud(class_310 mc, class_332 g) {
        // Reads mc.field_1724 without a null check, so renderHud must only be called while it is
        // set.
        int air = mc.field_1724.method_5669();
        int max = mc.field_1724.method_5748();
        if (air >= max) return; // only show when air is actually depleting

        CyvaZaConfig.AirSupply cfg = ConfigManager.get().airSupply;
        // Air counts 20 units per second, so 150 gives 7.5 s. With warnSeconds 3, an air value of
        // 60 gives 3.0 s, which already takes the warn color because the test is <=.
        float seconds = air / 20.0f;
        int color = seconds <= cfg.warnSeconds ? cfg.warnColor : cfg.textColor;

        // Locale.ROOT keeps the decimal separator a dot whatever the default locale.
        String label = String.format(Locale.ROOT, "Air: %.1fs", seconds);
        int cx = g.method_51421() / 2;
        // offsetY is subtracted, so a larger value moves the label up from screen center.
        int y  = g.method_51443() / 2 - cfg.offsetY;
        Render2D.text(g, label, cx - Render2D.textWidth(label) / 2, y, color);
    }

    @Override
    public List<Setting> settings() {
        // The lambdas capture this cfg instance, so they keep editing it even if
        // ConfigManager.get() later returns another object.
        CyvaZaConfig.AirSupply cfg = ConfigManager.get().airSupply;
        return List.of(
            new Setting.Slider("Offset Above Crosshair", 0, 150, () -> cfg.offsetY, v -> cfg.offsetY = v),
            new Setting.Slider("Warn Below (s)", 1, 20, () -> cfg.warnSeconds, v -> cfg.warnSeconds = v),
            new Setting.Color("Text Color", () -> cfg.textColor, v -> cfg.textColor = v),
            new Setting.Color("Warn Color", () -> cfg.warnColor, v -> cfg.warnColor = v)
        );
    }
}
