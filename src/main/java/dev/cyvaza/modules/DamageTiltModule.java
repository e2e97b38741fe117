/*
 * Overrides a client option with strengthPercent / 100 on every tick, after saving the option's
 * earlier value in baseValue on the first tick. restore writes the saved value back and clears it.
 * It runs when the module is disabled and on disconnect, so the override does not outlive either.
 */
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
 * Controls the vanilla damage tilt strength option — the tilt/jolt the view does when
 * the player takes a hit. Forces it to the configured strength every tick, restoring
 * whatever was set before whenever this module is turned off or you disconnect.
 */
public class DamageTiltModule extends dev.cyvaza.core.Module {

    /**
     * A null value means nothing is saved. Once set, it holds the option value read before this
     * module first overwrote it.
     */
    private Double baseValue;

    public DamageTiltModule() {
        super("damagetilt", "Damage Tilt");
    }

    @Override
    public String description() {
        return "Adjusts how much the screen tilts and jolts when you take damage.";
    }

    @Override
    public boolean isEnabled() {
        return ConfigManager.get().damageTilt.enabled;
    }

    @Override
    public void setEnabled(boolean enabled) {
        ConfigManager.get().damageTilt.enabled = enabled;
        // restore does nothing if no tick has run since the last restore, because baseValue is
        // then null.
        if (!enabled) restore();
    }

    @Override
    public ModuleCategory category() {
        return ModuleCategory.VISUAL;
    }

    @Override
    public class_1799 icon() {
        return new class_1799(class_1802.field_8725);
    }

    @Override
    public void tick(class_310 mc) {
        CyvaZaConfig.DamageTilt cfg = ConfigManager.get().damageTilt;
        // Capturing only when empty stops later ticks from saving the already-overridden value.
        // For example, 1.0 is saved once, then strength 50 writes 0.5 every tick.
        if (baseValue == null) baseValue = mc.field_1690.method_48974().method_41753();
        mc.field_1690.method_48974().method_41748(cfg.strengthPercent / 100.0);
    }

    @Override
    public void onDisconnect() {
        restore();
    }

    private void restore() {
        if (baseValue != null) {
            class_310 mc = class_310.method_1551();
            mc.field_1690.method_48974().method_41748(baseValue);
            // Clearing the field makes the next tick capture the current option again, which at
            // that point is the restored value.
            baseValue = null;
        }
    }

    @Override
    public List<Setting> settings() {
        CyvaZaConfig.DamageTilt cfg = ConfigManager.get().damageTilt;
        return List.of(
                new Setting.Slider("Strength", 0, 100, () -> cfg.strengthPercent, v -> cfg.strengthPercent = v));
    }
}
