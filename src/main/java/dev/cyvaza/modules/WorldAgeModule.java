/*
 * Displays "Day N" at a configurable HUD position, computed from the world's time value. Position
 * and colour come from the worldAge config section, which the settings sliders and the drag handle
 * share.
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

/** Shows the current in-game day count. */
public class WorldAgeModule extends dev.cyvaza.core.Module {

	public WorldAgeModule() { super("worldage", "World Age"); }

	@Override public String description() { return "Shows the current in-game day count."; }

	@Override public boolean isEnabled() { return ConfigManager.get().worldAge.enabled; }
	@Override public void setEnabled(boolean v) { ConfigManager.get().worldAge.enabled = v; }

	@Override public ModuleCategory category() { return ModuleCategory.INFO; }

	@Override public class_1799 icon() { return new class_1799(class_1802.field_17525); }

	@Override
	public void renderHud(class_310 mc, class_332 g) {
		CyvaZaConfig.WorldAge cfg = ConfigManager.get().worldAge;
		// Integer division by 24000 ticks per day counts completed days from zero, e.g. 50000
		// gives Day 2, and anything under 24000 gives Day 0.
		long day = mc.field_1687.method_8532() / 24000L;
		Render2D.text(g, "Day " + day, cfg.x, cfg.y, cfg.textColor);
	}

	@Override
	public List<Setting> settings() {
		CyvaZaConfig.WorldAge cfg = ConfigManager.get().worldAge;
		return List.of(
			new Setting.Slider("X", 0, 400, () -> cfg.x, v -> cfg.x = v),
			new Setting.Slider("Y", 0, 700, () -> cfg.y, v -> cfg.y = v),
			new Setting.Color("Text Color", () -> cfg.textColor, v -> cfg.textColor = v)
		);
	}

	@Override
	public DragHandle dragHandle() {
		CyvaZaConfig.WorldAge cfg = ConfigManager.get().worldAge;
		// The drag box is 60 by 11 pixels, one text row.
		return new DragHandle(60, 11, () -> cfg.x, v -> cfg.x = v, () -> cfg.y, v -> cfg.y = v);
	}
}
