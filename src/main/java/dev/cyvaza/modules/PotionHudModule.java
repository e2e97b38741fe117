/*
 * Lists every effect from mc.field_1724.method_6026() as "name [numeral] time" rows, going down
 * from cfg.y. Each row is right-aligned so that cfg.x is its gap from the screen's right edge. An
 * optional item icon built by iconFor sits left of each row, and the row height grows to make room
 * for it. Rows whose method_5584 falls below the configured threshold pulse between warnColor and
 * textColor through Render2D.lerpColor. All options live in the ConfigManager potionHud section
 * edited by settings().
 */
package dev.cyvaza.modules;

import dev.cyvaza.core.ModuleCategory;
import dev.cyvaza.core.config.ConfigManager;
import dev.cyvaza.core.config.CyvaZaConfig;
import dev.cyvaza.gui.settings.Setting;
import dev.cyvaza.util.Render2D;

import java.util.Collection;
import java.util.List;
import java.util.Optional;

import net.minecraft.class_1291;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1844;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_3544;
import net.minecraft.class_9334;

public class PotionHudModule extends dev.cyvaza.core.Module {

    public PotionHudModule() {
        super("potionhud", "Potion Timers");
    }

    @Override
    public String description() {
        return "Shows your active potion effects and their remaining duration.";
    }

    @Override
    public boolean isEnabled() {
        return ConfigManager.get().potionHud.enabled;
    }

    @Override
    public void setEnabled(boolean enabled) {
        ConfigManager.get().potionHud.enabled = enabled;
    }

    @Override
    public ModuleCategory category() {
        return ModuleCategory.INFO;
    }

    @Override
    public void renderHud(class_310 mc, class_332 g) {
        Collection<class_1293> effects = mc.field_1724.method_6026();
        if (effects.isEmpty()) {
            return;
        }
        CyvaZaConfig.PotionHud cfg = ConfigManager.get().potionHud;
        int y = cfg.y;
        // 17 pixels per row leaves vertical room for the icon, which is drawn 3 pixels above the
        // text; text-only rows use 11.
        int rowHeight = cfg.showIcon ? 17 : 11;
        for (class_1293 effect : effects) {
            class_1291 mobEffect = effect.method_5579().comp_349();
            String name = mobEffect.method_5560().getString();
            // A method_5578 value of 0 adds no suffix, 1 adds " II", and 2 adds " III", because
            // roman receives the value plus one.
            if (effect.method_5578() > 0) {
                name += " " + roman(effect.method_5578() + 1);
            }
            int color = cfg.textColor;
            String time;
            // When method_48559 is true, the time shows a fixed infinity sign and the expiry
            // warning is never applied.
            if (effect.method_48559()) {
                time = "\u221e";
            } else {
                time = class_3544.method_15439(effect.method_5584(), 20.0f);
                // The threshold is warnBelowSeconds times 20 in method_5584's units. For example,
                // 5 gives 100, so values up to 99 trigger the pulse.
                if (cfg.warnEnabled && effect.method_5584() < cfg.warnBelowSeconds * 20) {
                    // The sine keeps pulse within 0 to 1, cycling about every 942 ms (2π × 150).
                    // It is based on wall-clock time, so every warning row pulses in step.
                    float pulse = (float) (0.5 + 0.5 * Math.sin(System.currentTimeMillis() / 150.0));
                    color = Render2D.lerpColor(pulse, cfg.warnColor, cfg.textColor);
                }
            }
            String line = name + " " + time;
            int lineWidth = Render2D.textWidth(line);
            int groupWidth = cfg.showIcon ? lineWidth + 18 : lineWidth;
            // Each row is aligned on its own: on a 427-wide screen, a 60-pixel line with an icon
            // (group 78) and cfg.x 4 gives groupX 345, with the text at 363.
            int groupX = g.method_51421() - groupWidth - cfg.x;
            if (cfg.showIcon) {
                g.method_51427(iconFor(mobEffect), groupX, y - 3);
                Render2D.text(g, line, groupX + 18, y, color);
            } else {
                Render2D.text(g, line, groupX, y, color);
            }
            y += rowHeight;
        }
    }

    /**
     * Builds a new stack of class_1802.field_8574 on every call, setting its
     * class_9334.field_49651 component to a class_1844 that fills only the second slot, from
     * effect.method_5556(). renderHud calls this once per row per frame.
     */
    private static class_1799 iconFor(class_1291 effect) {
        class_1799 stack = new class_1799(class_1802.field_8574);
        stack.method_57379(class_9334.field_49651,
                new class_1844(Optional.empty(), Optional.of(effect.method_5556()), List.of(), Optional.empty()));
        return stack;
    }

    @Override
    public class_1799 icon() {
        return iconFor(class_1294.field_5910.comp_349());
    }

    /**
     * Values 1 through 10 map to numerals; anything else, such as 0 or 11, falls back to plain
     * decimal digits.
     */
    private static String roman(int n) {
        return switch (n) {
            case 1 -> "I";
            case 2 -> "II";
            case 3 -> "III";
            case 4 -> "IV";
            case 5 -> "V";
            case 6 -> "VI";
            case 7 -> "VII";
            case 8 -> "VIII";
            case 9 -> "IX";
            case 10 -> "X";
            default -> Integer.toString(n);
        };
    }

    @Override
    public List<Setting> settings() {
        CyvaZaConfig.PotionHud cfg = ConfigManager.get().potionHud;
        return List.of(
                new Setting.Slider("Offset From Right", 0, 200, () -> cfg.x, v -> cfg.x = v),
                new Setting.Slider("Y", 0, 300, () -> cfg.y, v -> cfg.y = v),
                new Setting.Toggle("Show Potion Icon", () -> cfg.showIcon, v -> cfg.showIcon = v),
                new Setting.Color("Text Color", () -> cfg.textColor, v -> cfg.textColor = v),
                new Setting.Toggle("Flash Near Expiry", () -> cfg.warnEnabled, v -> cfg.warnEnabled = v),
                new Setting.Slider("Warn Below (s)", 1, 30, () -> cfg.warnBelowSeconds,
                        v -> cfg.warnBelowSeconds = v),
                new Setting.Color("Warn Color", () -> cfg.warnColor, v -> cfg.warnColor = v));
    }
}
