/*
 * Shows the click rate counted by CombatTracker in a labeled box at a configured position, with an
 * optional background. The rate is read fresh from the tracker every frame, and this module holds
 * no state of its own. The settings and the drag handle edit the shared cps config section.
 */
package dev.cyvaza.modules;

import dev.cyvaza.core.DragHandle;
import dev.cyvaza.core.combat.CombatTracker;
import dev.cyvaza.core.config.ConfigManager;
import dev.cyvaza.core.config.CyvaZaConfig;
import dev.cyvaza.gui.settings.Setting;
import dev.cyvaza.util.Render2D;

import java.util.List;

import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_310;
import net.minecraft.class_332;

public class CpsModule extends dev.cyvaza.core.Module {

	public CpsModule() {
		super("cps", "CPS Counter");
	}

	@Override
	public String description() {
		return "Counts your clicks per second.";
	}

	@Override
	public boolean isEnabled() {
		return ConfigManager.get().cps.enabled;
	}

	@Override
	public void setEnabled(boolean enabled) {
		ConfigManager.get().cps.enabled = enabled;
	}

	@Override
	public class_1799 icon() {
		return new class_1799(class_1802.field_8781);
	}

	@Override
	public void renderHud(class_310 mc, class_332 g) {
		CyvaZaConfig.Cps cfg = ConfigManager.get().cps;
		// Whatever getCps returns is concatenated as it is, so its string form appears directly
		// after the prefix.
		String label = "CPS: " + CombatTracker.get().getCps();
		// The background toggle is passed through, leaving labeledBox to decide whether to fill
		// behind the text.
		Render2D.labeledBox(g, label, cfg.x, cfg.y, cfg.textColor, cfg.backgroundColor, cfg.background);
	}

	@Override
	public List<Setting> settings() {
		CyvaZaConfig.Cps cfg = ConfigManager.get().cps;
		return List.of(
			new Setting.Slider("X", 0, 400, () -> cfg.x, v -> cfg.x = v),
			new Setting.Slider("Y", 0, 300, () -> cfg.y, v -> cfg.y = v),
			new Setting.Toggle("Background", () -> cfg.background, v -> cfg.background = v),
			new Setting.Color("Text Color", () -> cfg.textColor, v -> cfg.textColor = v),
			new Setting.Color("Background Color", () -> cfg.backgroundColor, v -> cfg.backgroundColor = v));
	}

	@Override
	public DragHandle dragHandle() {
		CyvaZaConfig.Cps cfg = ConfigManager.get().cps;
		// The 70 by 16 box is fixed and does not follow the label's width as the count changes.
		return new DragHandle(70, 16,
			() -> cfg.x, v -> cfg.x = v,
			() -> cfg.y, v -> cfg.y = v);
	}
}
