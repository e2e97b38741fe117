package dev.cyvaza.modules;

import dev.cyvaza.core.ModuleCategory;
import dev.cyvaza.core.config.ConfigManager;
import dev.cyvaza.core.config.CyvaZaConfig;
import dev.cyvaza.gui.settings.Setting;

import java.util.List;

import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_310;

/**
 * Adjusts the strength and animation speed of the enchantment glint effect through the game's
 * glint strength and glint speed options. The original values are captured on the first tick and
 * restored when the module is disabled or on disconnect, so toggling off returns you to your own
 * setting rather than leaving the adjusted value applied.
 */
public class GlintModule extends dev.cyvaza.core.Module {

    /**
     * Null until the first tick captures the user's own values, and null again after restore, so
     * the next tick re-captures rather than reusing stale values.
     */
    private Double baseStrength;
    private Double baseSpeed;

    public GlintModule() {
        super("glint", "Glint");
    }

    @Override
    public String description() {
        return "Adjusts the strength and animation speed of the enchantment glint effect.";
    }

    @Override
    public boolean isEnabled() {
        return ConfigManager.get().glint.enabled;
    }

    @Override
    public void setEnabled(boolean enabled) {
        ConfigManager.get().glint.enabled = enabled;
        // Disabling puts the captured values back at once instead of leaving the adjusted glint
        // applied.
        if (!enabled) restore();
    }

    @Override
    public ModuleCategory category() {
        return ModuleCategory.VISUAL;
    }

    @Override
    public class_1799 icon() {
        return new class_1799(class_1802.field_8598);
    }

    @Override
    public void tick(class_310 mc) {
        CyvaZaConfig.Glint cfg = ConfigManager.get().glint;
        // Capture only once per enabled session; capturing every tick would record the module's
        // own adjusted value as the base.
        if (baseStrength == null) {
            baseStrength = mc.field_1690.method_48581().method_41753();
            baseSpeed = mc.field_1690.method_48580().method_41753();
        }
        // Config stores percentages 0..100; the option takes a fraction, so 75 becomes 0.75.
        mc.field_1690.method_48581().method_41748(cfg.strengthPercent / 100.0);
        mc.field_1690.method_48580().method_41748(cfg.speedPercent / 100.0);
    }

    @Override
    public void onDisconnect() {
        restore();
    }

    private void restore() {
        // A no-op when nothing was captured, so disabling twice or disconnecting without a tick
        // leaves the options untouched.
        if (baseStrength != null) {
            class_310 mc = class_310.method_1551();
            mc.field_1690.method_48581().method_41748(baseStrength);
            mc.field_1690.method_48580().method_41748(baseSpeed);
            baseStrength = null;
            baseSpeed = null;
        }
    }

    @Override
    public List<Setting> settings() {
        CyvaZaConfig.Glint cfg = ConfigManager.get().glint;
        return List.of(
                new Setting.Slider("Strength", 0, 100, () -> cfg.strengthPercent, v -> cfg.strengthPercent = v),
                new Setting.Slider("Speed", 0, 100, () -> cfg.speedPercent, v -> cfg.speedPercent = v));
    }
}
