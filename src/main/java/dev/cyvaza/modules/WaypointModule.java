/*
 * Stores one waypoint in the waypoint config section and, while one is set, draws a small arrow
 * above the crosshair pointing toward it plus its distance in metres. The two settings actions
 * write or clear the stored coordinates and save the config immediately; renderHud reads them
 * every frame. Distance and direction ignore height and use only the X and Z differences.
 */
package dev.cyvaza.modules;

import dev.cyvaza.core.ModuleCategory;
import dev.cyvaza.core.config.ConfigManager;
import dev.cyvaza.core.config.CyvaZaConfig;
import dev.cyvaza.gui.settings.Setting;
import dev.cyvaza.util.Render2D;

import java.util.List;
import java.util.Locale;

import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_3532;

import org.joml.Matrix3x2fStack;

/** A single stored waypoint with a directional arrow and distance readout. */
public class WaypointModule extends dev.cyvaza.core.Module {

	public WaypointModule() { super("waypoint", "Waypoint"); }

	@Override public String description() { return "Set a waypoint and see its distance and direction from wherever you are."; }

	@Override public boolean isEnabled() { return ConfigManager.get().waypoint.enabled; }
	@Override public void setEnabled(boolean v) { ConfigManager.get().waypoint.enabled = v; }

	@Override public ModuleCategory category() { return ModuleCategory.VISUAL; }

	@Override public class_1799 icon() { return new class_1799(class_1802.field_38747); }

	@Override
	public void renderHud(class_310 mc, class_332 g) {
		CyvaZaConfig.Waypoint cfg = ConfigManager.get().waypoint;
		if (!cfg.hasWaypoint) return;

		class_243 target = new class_243(cfg.wx, cfg.wy, cfg.wz);
		class_243 player = mc.field_1724.method_73189();

		double dx = target.field_1352 - player.field_1352;
		double dz = target.field_1350 - player.field_1350;
		// Horizontal distance only: a waypoint 30 blocks east and 40 north reads 50m, however far
		// above or below it is.
		double dist = Math.sqrt(dx * dx + dz * dz);

		// bearing in degrees, 0 = south, 90 = west (Minecraft's yaw convention).
		double rawBearing = Math.toDegrees(Math.atan2(-dx, dz));
		// Subtracting the player's yaw turns the absolute bearing into one relative to where the
		// player faces, so the arrow, whose stem points up the screen, points straight up when the
		// player faces the waypoint.
		float relativeYaw = class_3532.method_15393((float) (rawBearing - mc.field_1724.method_36454()));

		int cx = g.method_51421() / 2;
		int cy = g.method_51443() / 2 - cfg.offsetY;

		// three-shape arrow built from filled rects (stem + two barbs), rotated to point
		// toward the waypoint relative to the player's camera.
		Matrix3x2fStack pose = g.method_51448();
		pose.pushMatrix();
		// Translating before rotating makes the arrow spin about the anchor point rather than the
		// screen origin; the matching pop keeps the rotation off the distance label.
		pose.translate(cx, cy);
		pose.rotate((float) Math.toRadians(relativeYaw));
		Render2D.rect(g, -1, -6, 2, 6, cfg.arrowColor);
		Render2D.rect(g, -4, -2, 3, 3, cfg.arrowColor);
		Render2D.rect(g, 1, -2, 3, 3, cfg.arrowColor);
		pose.popMatrix();

		String label = String.format(Locale.ROOT, "%.0fm", dist);
		Render2D.text(g, label, cx - Render2D.textWidth(label) / 2, cy + 10, cfg.textColor);
	}

	@Override
	public List<Setting> settings() {
		CyvaZaConfig.Waypoint cfg = ConfigManager.get().waypoint;
		return List.of(
			new Setting.Slider("Offset Above Crosshair", 0, 150, () -> cfg.offsetY, v -> cfg.offsetY = v),
			new Setting.Color("Text Color", () -> cfg.textColor, v -> cfg.textColor = v),
			new Setting.Color("Arrow Color", () -> cfg.arrowColor, v -> cfg.arrowColor = v),
			new Setting.Action("Set Waypoint Here", parent -> {
				class_310 mc = class_310.method_1551();
				// With no player, the action changes nothing and saves nothing, but it still
				// returns the parent screen.
				if (mc.field_1724 != null) {
					cfg.wx = mc.field_1724.method_23317();
					cfg.wy = mc.field_1724.method_23318();
					cfg.wz = mc.field_1724.method_23321();
					cfg.hasWaypoint = true;
					ConfigManager.save();
				}
				return parent;
			}),
			new Setting.Action("Clear Waypoint", parent -> {
				// Clearing only drops the flag; the old coordinates stay in config until the next
				// Set Waypoint Here overwrites them.
				cfg.hasWaypoint = false;
				ConfigManager.save();
				return parent;
			})
		);
	}
}
