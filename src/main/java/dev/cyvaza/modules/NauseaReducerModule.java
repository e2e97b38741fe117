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
 * Sets the screen distortion option from the configured strength while
 * active, then restores the user's original value when the module is
 * turned off or the player disconnects.
 */
public class NauseaReducerModule extends dev.cyvaza.core.Module {

    /** Cached original value so we can restore it on disable. */
    private Double baseValue;

    public NauseaReducerModule() { super("nauseareducer", "Nausea Reducer"); }

    @Override public String  description() { return "Adjusts the intensity of the nausea/portal screen distortion effect."; }
    @Override public boolean isEnabled()   { return ConfigManager.get().nauseaReducer.enabled; }
    @Override public void    setEnabled(boolean e) {
        ConfigManager.get().nauseaReducer.enabled = e;
        // Only disabling restores the value. Enabling waits for tick to capture it.
        if (!e) restore();
    }
    @Override public ModuleCategory category() { return ModuleCategory.VISUAL; }

    @Override
    public class_1799 icon() {
        return new class_1799(class_1802.field_8449);
    }

    @Override
    public void tick(class_310 mc) {
        CyvaZaConfig.NauseaReducer cfg = ConfigManager.get().nauseaReducer;

        // Captured once after each restore(), so the user's value is recorded before the first
        // overwrite.
        if (baseValue == null) baseValue = mc.field_1690.method_42453().method_41753();

        // Converts the 0–100 slider to a fraction, so 35 becomes 0.35.
        double target = cfg.strengthPercent / 100.0;
        // This is written every tick, so any change made in the options screen is overwritten
        // while this runs.
        mc.field_1690.method_42453().method_41748(target);
    }

    @Override public void onDisconnect() { restore(); }

    /** Restore the user's original option value, if we changed it. */
    private void restore() {
        // Does nothing when no value was captured, so a second disconnect or disable leaves the
        // option alone.
        if (baseValue != null) {
            class_310 mc = class_310.method_1551();
            mc.field_1690.method_42453().method_41748(baseValue);
            baseValue = null;
        }
    }

    @Override
    public List<Setting> settings() {
        CyvaZaConfig.NauseaReducer cfg = ConfigManager.get().nauseaReducer;
        return List.of(
                new Setting.Slider("Strength", 0, 100, () -> cfg.strengthPercent, v -> cfg.strengthPercent = v)
        );
    }
}
