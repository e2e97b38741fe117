/*
 * Draws a charge bar centred horizontally below the screen middle while the player uses a
 * class_1753 or class_1764 item. It also draws the bar full in the ready colour when either hand
 * holds a class_1764 that passes method_7781. renderHud first settles progress and ready, then
 * positions and colours the bar from the ConfigManager rangedCharge section. That section is also
 * edited by settings().
 */
package dev.cyvaza.modules;

import dev.cyvaza.core.config.ConfigManager;
import dev.cyvaza.core.config.CyvaZaConfig;
import dev.cyvaza.gui.settings.Setting;
import dev.cyvaza.util.Render2D;

import java.util.List;

import net.minecraft.class_1753;
import net.minecraft.class_1764;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_3532;
import net.minecraft.class_746;

public class RangedChargeModule extends dev.cyvaza.core.Module {

    public RangedChargeModule() {
        super("rangedcharge", "Ranged Charge Meter");
    }

    @Override
    public String description() {
        return "Shows a charge meter for bows and crossbows.";
    }

    @Override
    public boolean isEnabled() {
        return ConfigManager.get().rangedCharge.enabled;
    }

    @Override
    public void setEnabled(boolean enabled) {
        ConfigManager.get().rangedCharge.enabled = enabled;
    }

    @Override
    public class_1799 icon() {
        return new class_1799(class_1802.field_8102);
    }

    @Override
    public void renderHud(class_310 mc, class_332 g) {
        class_746 player = mc.field_1724;
        // -1 marks "draw nothing". ready is kept apart because a fully drawn class_1753 also
        // reaches 1.0 without being ready.
        float progress = -1.0f;
        boolean ready = false;

        // The held-item check runs only when method_6115 is false, so while any item is in use, a
        // charged class_1764 in a hand is ignored. If the used item is neither type, progress
        // stays -1 and nothing is drawn.
        if (player.method_6115()) {
            class_1799 useItem = player.method_6030();
            int ticks = player.method_6048();
            if (useItem.method_7909() instanceof class_1753) {
                // Progress is linear in ticks over a fixed 20: 10 ticks gives 0.5, and 30 ticks
                // clamps to 1.0.
                progress = class_3532.method_15363(ticks / 20.0f, 0.0f, 1.0f);
            } else if (useItem.method_7909() instanceof class_1764) {
                // Math.max(1, ...) keeps the divisor above zero. With duration 25 and 10 ticks,
                // progress is 0.4.
                int duration = Math.max(1, class_1764.method_7775(useItem, player));
                progress = class_3532.method_15363(ticks / (float) duration, 0.0f, 1.0f);
            }
        } else if (isChargedCrossbow(player.method_6047())
                || isChargedCrossbow(player.method_6079())) {
            progress = 1.0f;
            ready = true;
        }

        if (progress < 0.0f) {
            return;
        }
        CyvaZaConfig.RangedCharge cfg = ConfigManager.get().rangedCharge;
        // With a 427-wide screen and width 80, x is 213 - 40 = 173. offsetY is added, so the bar
        // sits below the screen middle.
        int x = g.method_51421() / 2 - cfg.width / 2;
        int y = g.method_51443() / 2 + cfg.offsetY;
        // A full class_1753 draw is not ready, so it still uses lerpColor, at progress 1.0.
        int color = ready ? cfg.readyColor
                : Render2D.lerpColor(progress, cfg.chargingColor, cfg.readyColor);
        Render2D.progressBar(g, x, y, cfg.width, cfg.height, progress, color, cfg.backgroundColor);
    }

    private static boolean isChargedCrossbow(class_1799 stack) {
        // The instanceof test comes first, so method_7781 is only called on class_1764 stacks.
        return stack.method_7909() instanceof class_1764 && class_1764.method_7781(stack);
    }

    @Override
    public List<Setting> settings() {
        CyvaZaConfig.RangedCharge cfg = ConfigManager.get().rangedCharge;
        return List.of(
                new Setting.Slider("Width", 10, 200, () -> cfg.width, v -> cfg.width = v),
                new Setting.Slider("Height", 1, 20, () -> cfg.height, v -> cfg.height = v),
                new Setting.Slider("Offset Below Crosshair", 0, 60, () -> cfg.offsetY, v -> cfg.offsetY = v),
                new Setting.Color("Charging Color", () -> cfg.chargingColor, v -> cfg.chargingColor = v),
                new Setting.Color("Ready Color", () -> cfg.readyColor, v -> cfg.readyColor = v),
                new Setting.Color("Background Color", () -> cfg.backgroundColor, v -> cfg.backgroundColor = v));
    }
}
