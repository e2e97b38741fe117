/*
 * Draws a crosshair-anchored panel for the entity in mc.field_1765: its name, a health bar, and
 * optional distance and armor lines stacked below. It acts only when that hit is a class_3966
 * whose entity is a class_1309 and method_31481 returns false. All sizes, colors and toggles come
 * from the targetHud config section, which the settings write in place.
 */
package dev.cyvaza.modules;

import dev.cyvaza.core.config.ConfigManager;
import dev.cyvaza.gui.settings.Setting;
import dev.cyvaza.util.Render2D;

import java.util.List;
import java.util.Locale;

import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_3966;

public class TargetHudModule extends dev.cyvaza.core.Module {

    public TargetHudModule() {
        super("targethud", "Target HUD");
    }

    // Usage: Shows the name, health, and armor of whatever's under your crosshair.
    @Override public String description() { return "Shows the name, health, and armor of whatever's under your crosshair."; }

    @Override
    public boolean isEnabled() { return ConfigManager.get().targetHud.enabled; }

    @Override
    public void setEnabled(boolean enabled) { ConfigManager.get().targetHud.enabled = enabled; }

    @Override
    public class_1799 icon() { return new class_1799(class_1802.field_22420); }

    @Override
    public void renderHud(class_310 mc, class_332 g) {
        // The pattern match both tests and binds the hit. A null or any other hit type ends the
        // render, since instanceof is false for null.
        if (!(mc.field_1765 instanceof class_3966 entityHit)) return;
        class_1297 entity = entityHit.method_17782();
        // Entities that are not class_1309, or for which method_31481 returns true, are skipped
        // before any config is read.
        if (!(entity instanceof class_1309 target) || target.method_31481()) return;

        var cfg = ConfigManager.get().targetHud;
        int cx = g.method_51421() / 2;
        // barY is the top of the bar. The name sits 10 pixels above it, and the optional lines
        // start 2 pixels below the bar's bottom edge.
        int barY = g.method_51443() / 2 - cfg.offsetY;
        int barX = cx - cfg.barWidth / 2;

        String name = target.method_5477().getString();
        Render2D.text(g, name, cx - Render2D.textWidth(name) / 2, barY - 10, cfg.nameColor);

        // A method_6063 of zero or less gives 0 instead of dividing by it. Otherwise the fraction
        // is method_6032 over method_6063, e.g. 15 over 20 gives 0.75.
        float healthFraction = target.method_6063() <= 0 ? 0 : target.method_6032() / target.method_6063();
        Render2D.progressBar(g, barX, barY, cfg.barWidth, cfg.barHeight, healthFraction,
                cfg.healthColor, cfg.healthBackgroundColor);

        int y = barY + cfg.barHeight + 2;
        // y advances by 10 only when the distance line is drawn, so with distance off the armor
        // line takes that slot.
        if (cfg.showDistance) {
            // mc.field_1724 is dereferenced here without a check, so it must be set whenever a
            // class_3966 hit is present.
            String dist = String.format(Locale.ROOT, "%.1fm", mc.field_1724.method_5739(target));
            Render2D.text(g, dist, cx - Render2D.textWidth(dist) / 2, y, cfg.nameColor);
            y += 10;
        }
        if (cfg.showArmor) {
            String armor = target.method_6096() + " armor";
            Render2D.text(g, armor, cx - Render2D.textWidth(armor) / 2, y, cfg.nameColor);
        }
    }

    @Override
    public List<Setting> settings() {
        var cfg = ConfigManager.get().targetHud;
        return List.of(
                new Setting.Slider("Offset Above Crosshair", 0, 100, () -> cfg.offsetY, v -> cfg.offsetY = v),
                new Setting.Slider("Bar Width", 20, 150, () -> cfg.barWidth, v -> cfg.barWidth = v),
                new Setting.Slider("Bar Height", 1, 12, () -> cfg.barHeight, v -> cfg.barHeight = v),
                new Setting.Toggle("Show Distance", () -> cfg.showDistance, v -> cfg.showDistance = v),
                new Setting.Toggle("Show Armor", () -> cfg.showArmor, v -> cfg.showArmor = v),
                new Setting.Color("Name/Text Color", () -> cfg.nameColor, v -> cfg.nameColor = v),
                new Setting.Color("Health Bar Color", () -> cfg.healthColor, v -> cfg.healthColor = v),
                new Setting.Color("Health Background", () -> cfg.healthBackgroundColor, v -> cfg.healthBackgroundColor = v)
        );
    }
}
