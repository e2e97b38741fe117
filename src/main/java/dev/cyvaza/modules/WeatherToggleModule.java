/*
 * Declares a Visual-category module that stores its on/off state in the weatherToggle section of
 * the shared config and supplies a name, description and icon. It overrides no tick or render
 * hooks, so the stored flag is all this class itself contributes.
 */
package dev.cyvaza.modules;

import dev.cyvaza.core.ModuleCategory;
import dev.cyvaza.core.config.ConfigManager;

import net.minecraft.class_1799;
import net.minecraft.class_1802;

/** Forces the client to always see clear weather, regardless of the server's actual weather state. */
public class WeatherToggleModule extends dev.cyvaza.core.Module {

	public WeatherToggleModule() { super("weathertoggle", "Weather Toggle"); }

	@Override public String description() { return "Forces clear weather on the client, regardless of the server's actual weather."; }

	@Override public boolean isEnabled() { return ConfigManager.get().weatherToggle.enabled; }
	@Override public void setEnabled(boolean v) { ConfigManager.get().weatherToggle.enabled = v; }

	@Override public ModuleCategory category() { return ModuleCategory.VISUAL; }

	@Override public class_1799 icon() { return new class_1799(class_1802.field_8705); }
}
