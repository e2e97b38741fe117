/*
 * Counts critical hits by polling CombatTracker on each tick. A change in the tracker's hit
 * sequence means a new hit, and the tracker's last-hit crit flag decides whether that hit is
 * counted. The count lives only in this object, not in config. Enabling the module or using the
 * Reset Count action sets it back to zero.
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

public class CritCounterModule extends dev.cyvaza.core.Module {

	/**
	 * -1 means no sequence has been seen yet, so the first tick only records a baseline.
	 */
	private long lastSeenHitSequence = -1;
	private int critCount;

	public CritCounterModule() {
		super("critcounter", "Crit Counter");
	}

	@Override
	public String description() {
		return "Counts how many critical hits you've landed this session.";
	}

	@Override
	public boolean isEnabled() {
		return ConfigManager.get().critCounter.enabled;
	}

	@Override
	public void setEnabled(boolean enabled) {
		ConfigManager.get().critCounter.enabled = enabled;
		// Clearing the baseline on enable stops hits made while disabled from showing up as one
		// new hit on the first tick.
		if (enabled) {
			lastSeenHitSequence = -1;
			critCount = 0;
		}
	}

	@Override
	public class_1799 icon() {
		return new class_1799(class_1802.field_8845);
	}

	@Override
	public void tick(class_310 mc) {
		CombatTracker tracker = CombatTracker.get();
		long sequence = tracker.getHitSequence();
		// Count only new hits seen after the first tick
		if (lastSeenHitSequence >= 0 && sequence != lastSeenHitSequence) {
			if (tracker.wasLastHitCrit()) critCount++;
		}
		lastSeenHitSequence = sequence;
	}

	@Override
	public void renderHud(class_310 mc, class_332 g) {
		CyvaZaConfig.CritCounter cfg = ConfigManager.get().critCounter;
		Render2D.text(g, "Crits: " + critCount, cfg.x, cfg.y, cfg.textColor);
	}

	@Override
	public List<Setting> settings() {
		CyvaZaConfig.CritCounter cfg = ConfigManager.get().critCounter;
		return List.of(
			new Setting.Slider("X", 0, 400, () -> cfg.x, v -> cfg.x = v),
			new Setting.Slider("Y", 0, 700, () -> cfg.y, v -> cfg.y = v),
			new Setting.Color("Text Color", () -> cfg.textColor, v -> cfg.textColor = v),
			new Setting.Action("Reset Count", parent -> {
				critCount = 0;
				return parent;
			}));
	}

	@Override
	public DragHandle dragHandle() {
		CyvaZaConfig.CritCounter cfg = ConfigManager.get().critCounter;
		// The 70 by 11 box is fixed and does not grow as the count gains digits.
		return new DragHandle(70, 11,
			() -> cfg.x, v -> cfg.x = v,
			() -> cfg.y, v -> cfg.y = v);
	}
}
