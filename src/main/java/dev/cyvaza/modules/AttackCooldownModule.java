/*
 * Draws a horizontal bar just below the screen centre. The fill fraction is
 * mc.field_1724.method_7261(0f), and the colour shifts from chargingColor toward chargedColor as
 * that fraction rises. Width, height, offset and colours all come from the attackCooldown config
 * section, which the settings list edits in place, so changes show on the next render.
 */
package dev.cyvaza.modules;

import dev.cyvaza.core.config.ConfigManager;
import dev.cyvaza.core.config.CyvaZaConfig;
import dev.cyvaza.gui.settings.Setting;
import dev.cyvaza.util.Render2D;

import java.util.List;

import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_310;
import net.minecraft.class_332;

public class AttackCooldownModule extends dev.cyvaza.core.Module {

    public AttackCooldownModule() {
        super("attackcooldown", "Attack Cooldown Bar");
    }

    @Override
    public String description() {
        return "Shows a bar for your attack cooldown so you know when it's fully charged.";
    }

    @Override
    public boolean isEnabled() {
        return ConfigManager.get().attackCooldown.enabled;
    }

    @Override
    public void setEnabled(boolean enabled) {
        ConfigManager.get().attackCooldown.enabled = enabled;
    }

    @Override
    public class_1799 icon() {
        return new class_1799(class_1802.field_8845);
    }

    @Override
    public void renderHud(class_310 mc, class_332 g) {
        CyvaZaConfig.AttackCooldown cfg = ConfigManager.get().attackCooldown;
        float charge = mc.field_1724.method_7261(0f);
        // With hideWhenCharged on, the bar vanishes once the charge reaches 1; with it off, a full
        // bar stays on screen.
        if (cfg.hideWhenCharged && charge >= 1f) return;

        // Centres the bar horizontally: on a 480-wide screen with width 100, x = 240 - 50 = 190.
        // Integer division drops half-pixels for odd sizes.
        int x = g.method_51421() / 2 - cfg.width / 2;
        // offsetY is added, so larger values push the bar further down from the vertical centre,
        // within the 0–60 slider range.
        int y = g.method_51443() / 2 + cfg.offsetY;
        // The same charge value is the blend factor between the two colours here and the filled
        // fraction of the bar below.
        int fill = Render2D.lerpColor(charge, cfg.chargingColor, cfg.chargedColor);
        Render2D.progressBar(g, x, y, cfg.width, cfg.height, charge, fill, cfg.backgroundColor);
    }

    @Override
    public List<Setting> settings() {
        CyvaZaConfig.AttackCooldown cfg = ConfigManager.get().attackCooldown;
        return List.of(
            new Setting.Toggle("Hide When Charged", () -> cfg.hideWhenCharged, v -> cfg.hideWhenCharged = v),
            new Setting.Slider("Width", 10, 200, () -> cfg.width, v -> cfg.width = v),
            new Setting.Slider("Height", 1, 20, () -> cfg.height, v -> cfg.height = v),
            new Setting.Slider("Offset Below Crosshair", 0, 60, () -> cfg.offsetY, v -> cfg.offsetY = v),
            new Setting.Color("Charging Color", () -> cfg.chargingColor, v -> cfg.chargingColor = v),
            new Setting.Color("Charged Color", () -> cfg.chargedColor, v -> cfg.chargedColor = v),
            new Setting.Color("Background Color", () -> cfg.backgroundColor, v -> cfg.backgroundColor = v)
        );
    }
}
