/*
 * Shows a centered label above the crosshair that estimates fall damage as field_6017 minus 3. The
 * label appears only while method_24828, method_5799 and method_5765 are all false and field_6017
 * exceeds 3. The vertical gap comes from offsetY in the shared fallDamagePredictor config section,
 * which is the only position setting, and the module has no drag handle.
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

/**
 * Estimates how much health a fall right now would cost as
 * {@code fallDistance - 3}, shown above the crosshair. This is an
 * approximation — it doesn't account for potions or feather falling.
 */
public class FallDamagePredictorModule extends dev.cyvaza.core.Module {

    public FallDamagePredictorModule() {
        super("falldamagepredictor", "Fall Damage Predictor");
    }

    @Override public String description() { return "Estimates the fall damage you'd take if you landed right now."; }
    @Override public boolean isEnabled() { return ConfigManager.get().fallDamagePredictor.enabled; }
    @Override public void setEnabled(boolean v) { ConfigManager.get().fallDamagePredictor.enabled = v; }
    @Override public class_1799 icon() { return new class_1799(class_1802.field_8153); }

    @Override
    public void renderHud(class_310 mc, class_332 g) {
        // Any true guard, or a distance of 3.0 or less, hides the label, so a drop of exactly 3
        // shows nothing.
        if (mc.field_1724.method_24828() || mc.field_1724.method_5799() || mc.field_1724.method_5765()
                || mc.field_1724.field_6017 <= 3.0) {
            return;
        }

        double estimated = mc.field_1724.field_6017 - 3.0;
        if (estimated <= 0) return;

        CyvaZaConfig.FallDamagePredictor cfg = ConfigManager.get().fallDamagePredictor;
        // A field_6017 of 7.5 gives an estimate of 4.5, printed as -4.5 hp with a period decimal
        // separator from Locale.ROOT.
        String label = String.format(Locale.ROOT, "-%.1f hp", estimated);
        int cx = g.method_51421() / 2;
        int y = g.method_51443() / 2 - cfg.offsetY;
        // Centers the label by subtracting half its width from the midpoint: a method_51421 of 480
        // and a label 40 wide give x = 240 - 20 = 220. The y value sits offsetY pixels above the
        // vertical midpoint.
        Render2D.text(g, label, cx - Render2D.textWidth(label) / 2, y, cfg.textColor);
    }

    @Override
    public List<Setting> settings() {
        CyvaZaConfig.FallDamagePredictor cfg = ConfigManager.get().fallDamagePredictor;
        return List.of(
                new Setting.Slider("Offset Above Crosshair", 0, 150, () -> cfg.offsetY, v -> cfg.offsetY = v),
                new Setting.Color("Text Color", () -> cfg.textColor, v -> cfg.textColor = v));
    }
}
