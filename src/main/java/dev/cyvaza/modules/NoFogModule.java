/*
 * Stores its on/off flag in ConfigManager.get().noFog. Switching it off also calls
 * FogRendererAccessor.cyvaza$setFogEnabled(true) at once. Switching it on only sets the flag.
 */
package dev.cyvaza.modules;

import dev.cyvaza.core.ModuleCategory;
import dev.cyvaza.core.config.ConfigManager;
import dev.cyvaza.mixin.FogRendererAccessor;

import net.minecraft.class_1799;
import net.minecraft.class_1802;

/**
 * Removes distance fog. Toggling it off again re-enables fog rendering.
 */
public class NoFogModule extends dev.cyvaza.core.Module {

    public NoFogModule() {
        super("nofog", "No Fog");
    }

    @Override public String description() { return "Removes distance fog from the world."; }
    @Override public boolean isEnabled() { return ConfigManager.get().noFog.enabled; }
    @Override public void setEnabled(boolean e) {
        ConfigManager.get().noFog.enabled = e;
        // Only the off path touches the accessor; enabling makes no matching call here.
        if (!e) FogRendererAccessor.cyvaza$setFogEnabled(true);
    }
    @Override public ModuleCategory category() { return ModuleCategory.VISUAL; }

    @Override
    public class_1799 icon() {
        return new class_1799(class_1802.field_8280);
    }
}
