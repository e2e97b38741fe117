/*
 * Prints a "Weather: " line at a configurable HUD position, naming the world's weather state as
 * Thunder, Rain or Clear. The position and colour live in the weatherStatus config section, which
 * the settings sliders and the drag handle edit.
 */
package dev.cyvaza.modules;

import dev.cyvaza.core.DragHandle;
import dev.cyvaza.core.ModuleCategory;
import dev.cyvaza.core.config.ConfigManager;
import dev.cyvaza.core.config.CyvaZaConfig;
import dev.cyvaza.gui.settings.Setting;
import dev.cyvaza.util.Render2D;

import java.util.List;

import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_310;
import net.minecraft.class_332;

/** Shows the current weather state of the world (Clear, Rain, or Thunder). */
public class WeatherStatusModule extends dev.cyvaza.core.Module {

	public WeatherStatusModule() { super("weatherstatus", "Weather Status"); }

	@Override public String description() { return "Shows the server's actual current weather (Clear, Rain, or Thunder)."; }

	@Override public boolean isEnabled() { return ConfigManager.get().weatherStatus.enabled; }
	@Override public void setEnabled(boolean v) { ConfigManager.get().weatherStatus.enabled = v; }

	@Override public ModuleCategory category() { return ModuleCategory.INFO; }

	@Override public class_1799 icon() { return new class_1799(class_1802.field_8705); }

	@Override
	public void renderHud(class_310 mc, class_332 g) {
		// With no world loaded, the frame draws nothing, so the null world is never dereferenced
		// below.
		if (mc.field_1687 == null) return;
		CyvaZaConfig.WeatherStatus cfg = ConfigManager.get().weatherStatus;
		String weather;
		// The thunder check comes first, so when both checks hold the label is Thunder, and Rain
		// shows only when the first check fails.
		if (mc.field_1687.method_8546()) weather = "Thunder";
		else if (mc.field_1687.method_8419()) weather = "Rain";
		else weather = "Clear";
		Render2D.text(g, "Weather: " + weather, cfg.x, cfg.y, cfg.textColor);
	}

	@Override
	public List<Setting> settings() {
		CyvaZaConfig.WeatherStatus cfg = ConfigManager.get().weatherStatus;
		return List.of(
			new Setting.Slider("X", 0, 400, () -> cfg.x, v -> cfg.x = v),
			new Setting.Slider("Y", 0, 700, () -> cfg.y, v -> cfg.y = v),
			new Setting.Color("Text Color", () -> cfg.textColor, v -> cfg.textColor = v)
		);
	}

	@Override
	public DragHandle dragHandle() {
		CyvaZaConfig.WeatherStatus cfg = ConfigManager.get().weatherStatus;
		// The 100 by 11 drag box covers one text row.
		return new DragHandle(100, 11, () -> cfg.x, v -> cfg.x = v, () -> cfg.y, v -> cfg.y = v);
	}
}
