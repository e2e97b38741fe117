/*
 * Draws a HUD list of totem pops: a session total for the local player, followed, when nearby
 * tracking is on, by one row per nearby pop event supplied by CombatTracker. Position, icon
 * visibility and colour are read from the totemTracker config section on every frame, so edits
 * made through the settings sliders or the drag handle show on the next render. The settings list
 * and the drag handle both write straight into that same config object.
 */
package dev.cyvaza.modules;

import dev.cyvaza.core.DragHandle;
import dev.cyvaza.core.combat.CombatTracker;
import dev.cyvaza.core.config.ConfigManager;
import dev.cyvaza.core.config.CyvaZaConfig;
import dev.cyvaza.gui.settings.Setting;
import dev.cyvaza.util.Render2D;

import java.util.List;
import java.util.Locale;

import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_310;
import net.minecraft.class_332;

/** Tracks totem pops, both your own and nearby players'. */
public class TotemTrackerModule extends dev.cyvaza.core.Module {

	public TotemTrackerModule() { super("totemtracker", "Totem Tracker"); }

	@Override public String description() { return "Tracks totem pops, both your own and nearby players'."; }

	@Override public boolean isEnabled() { return ConfigManager.get().totemTracker.enabled; }
	@Override public void setEnabled(boolean v) { ConfigManager.get().totemTracker.enabled = v; }

	@Override
	public void renderHud(class_310 mc, class_332 g) {
		CyvaZaConfig.TotemTracker cfg = ConfigManager.get().totemTracker;
		CombatTracker tracker = CombatTracker.get();

		// With the icon shown, each row is 17 pixels tall and text is pushed 18 pixels right to
		// clear the icon; without it, rows are 11 pixels and text starts at cfg.x.
		int rowH = cfg.showIcon ? 17 : 11;
		int tx = cfg.showIcon ? cfg.x + 18 : cfg.x;
		int ty = cfg.y;

		// The icon is drawn 3 pixels higher than the text row so it fits the taller 17-pixel row.
		if (cfg.showIcon) g.method_51427(TOTEM_ICON, cfg.x, ty - 3);
		Render2D.text(g, "Totems Popped: " + tracker.getSessionTotemPops(), tx, ty, cfg.textColor);
		ty += rowH;

		if (cfg.trackNearby) {
			long now = System.currentTimeMillis();
			for (CombatTracker.TotemPopEvent e : tracker.getNearbyTotemPops()) {
				// Age in seconds from the event's millisecond timestamp; a pop 4,600 ms ago prints
				// as 5s because %.0f rounds, and Locale.ROOT keeps the number format the same in
				// every user locale.
				double ago = (now - e.millis()) / 1000.0;
				String line = String.format(Locale.ROOT, "%s popped a totem (%.0fs ago)", e.name(), ago);
				if (cfg.showIcon) g.method_51427(TOTEM_ICON, cfg.x, ty - 3);
				Render2D.text(g, line, tx, ty, cfg.textColor);
				ty += rowH;
			}
		}
	}

	private static final class_1799 TOTEM_ICON = new class_1799(class_1802.field_8288);
	@Override public class_1799 icon() { return TOTEM_ICON; }

	@Override
	public List<Setting> settings() {
		CyvaZaConfig.TotemTracker cfg = ConfigManager.get().totemTracker;
		return List.of(
			new Setting.Slider("X", 0, 400, () -> cfg.x, v -> cfg.x = v),
			new Setting.Slider("Y", 0, 300, () -> cfg.y, v -> cfg.y = v),
			new Setting.Toggle("Show Totem Icon", () -> cfg.showIcon, v -> cfg.showIcon = v),
			new Setting.Toggle("Track Nearby Players", () -> cfg.trackNearby, v -> cfg.trackNearby = v),
			new Setting.Slider("Nearby Radius", 5, 100, () -> cfg.radius, v -> cfg.radius = v),
			new Setting.Slider("Entry Duration (ms)", 500, 10000, () -> cfg.durationMs, v -> cfg.durationMs = v),
			new Setting.Color("Text Color", () -> cfg.textColor, v -> cfg.textColor = v)
		);
	}

	@Override
	public DragHandle dragHandle() {
		CyvaZaConfig.TotemTracker cfg = ConfigManager.get().totemTracker;
		return new DragHandle(160, 66, () -> cfg.x, v -> cfg.x = v, () -> cfg.y, v -> cfg.y = v);
	}
}
