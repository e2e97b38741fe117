/*
 * Draws a fixed label at a configurable HUD position. The label is built once from the mod's
 * loaded metadata, so only its position and colour can change at runtime. X, Y and colour sit in
 * the watermark config section, which both the settings sliders and the drag handle write.
 */
package dev.cyvaza.modules;

import dev.cyvaza.core.DragHandle;
import dev.cyvaza.core.ModuleCategory;
import dev.cyvaza.core.config.ConfigManager;
import dev.cyvaza.core.config.CyvaZaConfig;
import dev.cyvaza.gui.settings.Setting;
import dev.cyvaza.util.Render2D;

import java.util.List;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_310;
import net.minecraft.class_332;

/** HUD watermark showing the mod name and version. */
public class WatermarkModule extends dev.cyvaza.core.Module {

	/**
	 * This is resolved once when the class loads. If no "cyvaza" container is found, the label
	 * is "Hero's PvP " with a trailing space and no version.
	 */
	private static final String LABEL = "Hero's PvP " + FabricLoader.getInstance().getModContainer("cyvaza")
		.map(c -> "v" + c.getMetadata().getVersion().getFriendlyString())
		.orElse("");

	public WatermarkModule() { super("watermark", "Watermark"); }

	@Override public String description() { return "Displays the mod's watermark on your HUD."; }

	@Override public boolean isEnabled() { return ConfigManager.get().watermark.enabled; }
	@Override public void setEnabled(boolean v) { ConfigManager.get().watermark.enabled = v; }

	@Override public ModuleCategory category() { return ModuleCategory.INFO; }

	@Override public class_1799 icon() { return new class_1799(class_1802.field_8448); }

	@Override
	public void renderHud(class_310 mc, class_332 g) {
		CyvaZaConfig.Watermark cfg = ConfigManager.get().watermark;
		// Only position and colour are read per frame; the text is always the precomputed LABEL.
		Render2D.text(g, LABEL, cfg.x, cfg.y, cfg.textColor);
	}

	@Override
	public List<Setting> settings() {
		CyvaZaConfig.Watermark cfg = ConfigManager.get().watermark;
		return List.of(
			new Setting.Slider("X", 0, 400, () -> cfg.x, v -> cfg.x = v),
			new Setting.Slider("Y", 0, 350, () -> cfg.y, v -> cfg.y = v),
			new Setting.Color("Text Color", () -> cfg.textColor, v -> cfg.textColor = v)
		);
	}

	@Override
	public DragHandle dragHandle() {
		CyvaZaConfig.Watermark cfg = ConfigManager.get().watermark;
		// The drag box is a fixed 140 by 11 pixels, one text row high, whatever the actual label
		// width.
		return new DragHandle(140, 11, () -> cfg.x, v -> cfg.x = v, () -> cfg.y, v -> cfg.y = v);
	}
}
