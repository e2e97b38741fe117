/*
 * Prints the player's position as three integer components at a spot set in config. The sliders
 * and the drag handle both write the same x and y fields, so moving one is reflected in the other.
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
import net.minecraft.class_2338;
import net.minecraft.class_310;
import net.minecraft.class_332;

public class CoordinatesModule extends dev.cyvaza.core.Module {

	public CoordinatesModule() {
		super("coordinates", "Coordinates");
	}

	@Override
	public String description() {
		return "Shows your current XYZ position.";
	}

	@Override
	public boolean isEnabled() {
		return ConfigManager.get().coordinates.enabled;
	}

	@Override
	public void setEnabled(boolean enabled) {
		ConfigManager.get().coordinates.enabled = enabled;
	}

	@Override
	public ModuleCategory category() {
		return ModuleCategory.INFO;
	}

	@Override
	public class_1799 icon() {
		return new class_1799(class_1802.field_8407);
	}

	@Override
	public void renderHud(class_310 mc, class_332 g) {
		CyvaZaConfig.Coordinates cfg = ConfigManager.get().coordinates;
		class_2338 pos = mc.field_1724.method_24515();
		// The three components are joined by single spaces after the XYZ prefix, giving text such
		// as "XYZ: 10 64 -3".
		Render2D.text(g, "XYZ: " + pos.method_10263() + " " + pos.method_10264() + " " + pos.method_10260(), cfg.x, cfg.y, cfg.textColor);
	}

	@Override
	public List<Setting> settings() {
		CyvaZaConfig.Coordinates cfg = ConfigManager.get().coordinates;
		// The slider ranges stop at 400 for X and 350 for Y; the text colour is the only other
		// setting.
		return List.of(
			new Setting.Slider("X", 0, 400, () -> cfg.x, v -> cfg.x = v),
			new Setting.Slider("Y", 0, 350, () -> cfg.y, v -> cfg.y = v),
			new Setting.Color("Text Color", () -> cfg.textColor, v -> cfg.textColor = v));
	}

	@Override
	public DragHandle dragHandle() {
		CyvaZaConfig.Coordinates cfg = ConfigManager.get().coordinates;
		// The 140 by 11 box is fixed and does not shrink or grow with the length of the coordinate
		// text.
		return new DragHandle(140, 11,
			() -> cfg.x, v -> cfg.x = v,
			() -> cfg.y, v -> cfg.y = v);
	}
}
