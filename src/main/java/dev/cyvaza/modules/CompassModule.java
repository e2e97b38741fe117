/*
 * Shows the facing direction as one of eight compass points plus the whole-degree yaw. The text
 * sits at a position from config that the drag handle can move.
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

public class CompassModule extends dev.cyvaza.core.Module {

	/**
	 * Index 0 matches a yaw of 0, and each later entry is 45 degrees further on, in the same order
	 * as the index computed in renderHud.
	 */
	private static final String[] LABELS = {"S", "SW", "W", "NW", "N", "NE", "E", "SE"};

	public CompassModule() {
		super("compass", "Direction Indicator");
	}

	@Override
	public String description() {
		return "Shows the direction you're currently facing.";
	}

	@Override
	public boolean isEnabled() {
		return ConfigManager.get().compass.enabled;
	}

	@Override
	public void setEnabled(boolean enabled) {
		ConfigManager.get().compass.enabled = enabled;
	}

	@Override
	public ModuleCategory category() {
		return ModuleCategory.VISUAL;
	}

	@Override
	public class_1799 icon() {
		return new class_1799(class_1802.field_8251);
	}

	@Override
	public void renderHud(class_310 mc, class_332 g) {
		CyvaZaConfig.Compass cfg = ConfigManager.get().compass;
		// Java's % keeps the sign of the yaw, so -90 stays -90 here, and the next line shifts it
		// to 270, leaving the value in [0, 360).
		float yaw = mc.field_1724.method_36454() % 360f;
		if (yaw < 0) yaw += 360f;
		// Rounding picks the nearest 45-degree sector, and % 8 folds values near 360 back to index
		// 0. For example, 350 / 45 = 7.78 rounds to 8, which maps to S.
		int index = Math.round(yaw / 45f) % 8;
		String label = LABELS[index] + " " + Math.round(yaw) + "\u00b0";
		Render2D.text(g, label, cfg.x, cfg.y, cfg.textColor);
	}

	@Override
	public List<Setting> settings() {
		CyvaZaConfig.Compass cfg = ConfigManager.get().compass;
		return List.of(
			new Setting.Color("Text Color", () -> cfg.textColor, v -> cfg.textColor = v));
	}

	@Override
	public DragHandle dragHandle() {
		CyvaZaConfig.Compass cfg = ConfigManager.get().compass;
		// The 50 by 11 box is fixed and does not follow the label's actual width.
		return new DragHandle(50, 11,
			() -> cfg.x, v -> cfg.x = v,
			() -> cfg.y, v -> cfg.y = v);
	}
}
