package dev.cyvaza.modules;

import dev.cyvaza.core.ModuleCategory;
import dev.cyvaza.core.config.ConfigManager;

import net.minecraft.class_1799;
import net.minecraft.class_1802;

/**
 * No own render logic. This class only holds the config flag and metadata
 * so it shows up in the GUI like every other module.
 */
public class FullbrightModule extends dev.cyvaza.core.Module {

    /**
     * This registers the id and the display name only; brightness is driven elsewhere by reading
     * the enabled flag.
     */
    public FullbrightModule() {
        super("fullbright", "Fullbright");
    }

    @Override public String description() { return "Forces maximum brightness so dark areas are always fully lit."; }
    /**
     * State lives in the shared config, so toggling persists with the other settings.
     */
    @Override public boolean isEnabled() { return ConfigManager.get().fullbright.enabled; }
    @Override public void setEnabled(boolean v) { ConfigManager.get().fullbright.enabled = v; }
    @Override public ModuleCategory category() { return ModuleCategory.VISUAL; }
    @Override public class_1799 icon() { return new class_1799(class_1802.field_8801); }
}
