/*
 * Draws a combo count above the crosshair once the hit count kept by CombatTracker reaches the
 * configured minimum, and briefly enlarges the label by an amount driven by the tracker's bump
 * value. The enabled flag and every setting read and write the shared combo config section
 * directly, so a slider change shows on the next frame.
 */
package dev.cyvaza.modules;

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

import org.joml.Matrix3x2fStack;

public class ComboModule extends dev.cyvaza.core.Module {

	public ComboModule() {
		super("combo", "Combo Counter");
	}

	@Override
	public String description() {
		return "Tracks consecutive hits landed on an opponent before the combo times out.";
	}

	@Override
	public boolean isEnabled() {
		return ConfigManager.get().combo.enabled;
	}

	@Override
	public void setEnabled(boolean enabled) {
		ConfigManager.get().combo.enabled = enabled;
	}

	@Override
	public class_1799 icon() {
		return new class_1799(class_1802.field_8287);
	}

	@Override
	public void renderHud(class_310 mc, class_332 g) {
		CyvaZaConfig.Combo cfg = ConfigManager.get().combo;
		CombatTracker tracker = CombatTracker.get();
		int combo = tracker.getCombo();
		// Counts below minToShow hide the label, so with minToShow at 1 a count of 0 draws
		// nothing.
		if (combo < cfg.minToShow) return;

		String label = combo + "x Combo";
		float bump = tracker.getComboBump();
		// The scale is 1 plus 0.35 times the eased bump, so an eased value of 0.5 gives 1.175 and
		// an eased value of 0 leaves the label at normal size.
		float scale = 1f + Render2D.easeOutCubic(bump) * 0.35f;

		int cx = g.method_51421() / 2;
		// A larger offsetY is subtracted from the screen centre, which moves the label further up.
		int cy = g.method_51443() / 2 - cfg.offsetY;

		// Scale the label around its center point above the crosshair
		Matrix3x2fStack pose = g.method_51448();
		pose.pushMatrix();
		pose.translate(cx, cy);
		pose.scale(scale, scale);
		// The text is drawn at minus half its width and at -4, which puts the label's centre on
		// the translated origin, so the scale grows it evenly around that point.
		Render2D.text(g, label, -Render2D.textWidth(label) / 2, -4, cfg.textColor);
		pose.popMatrix();
	}

	@Override
	public List<Setting> settings() {
		CyvaZaConfig.Combo cfg = ConfigManager.get().combo;
		return List.of(
			new Setting.Slider("Timeout (ms)", 500, 10000, () -> cfg.timeoutMs, v -> cfg.timeoutMs = v),
			new Setting.Slider("Min Combo To Show", 1, 10, () -> cfg.minToShow, v -> cfg.minToShow = v),
			new Setting.Slider("Offset Above Crosshair", 0, 60, () -> cfg.offsetY, v -> cfg.offsetY = v),
			new Setting.Color("Text Color", () -> cfg.textColor, v -> cfg.textColor = v));
	}
}
