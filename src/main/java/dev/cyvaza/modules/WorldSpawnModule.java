/*
 * Draws an arrow above the crosshair pointing toward the world spawn point, with a "Spawn: Nm"
 * horizontal distance label. It uses the same bearing and arrow geometry as WaypointModule but
 * reads the target from the world's respawn data instead of config. Nothing is drawn while the
 * player is in a different dimension from the spawn's. Only the vertical offset and the two
 * colours are configurable.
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
import net.minecraft.class_2338;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_3532;
import net.minecraft.class_5217;

import org.joml.Matrix3x2fStack;

/** Shows the distance and direction to the world's spawn point, mirroring WaypointModule's HUD arrow. */
public class WorldSpawnModule extends dev.cyvaza.core.Module {

	public WorldSpawnModule() { super("worldspawn", "World Spawn"); }

	@Override public String description() { return "Shows the distance and direction to the world's spawn point."; }

	@Override public boolean isEnabled() { return ConfigManager.get().worldSpawn.enabled; }
	@Override public void setEnabled(boolean v) { ConfigManager.get().worldSpawn.enabled = v; }

	@Override public ModuleCategory category() { return ModuleCategory.INFO; }

	@Override public class_1799 icon() { return new class_1799(class_1802.field_8251); }

	@Override
	public void renderHud(class_310 mc, class_332 g) {
		class_5217.class_12064 respawnData = mc.field_1687.method_74854();
		// only shown while in the dimension the spawn point belongs to
		if (!respawnData.method_74894().equals(mc.field_1687.method_27983())) return;

		CyvaZaConfig.WorldSpawn cfg = ConfigManager.get().worldSpawn;
		class_2338 spawn = respawnData.method_74897();

		// Spawn block coordinates are integers while the player's are fractional, and the block
		// corner is used as is, so standing at the centre of the spawn block reads about 0.7
		// blocks away, shown as 1m.
		double dx = spawn.method_10263() - mc.field_1724.method_23317();
		double dz = spawn.method_10260() - mc.field_1724.method_23321();
		double dist = Math.sqrt(dx * dx + dz * dz);

		// atan2(-dx, dz) yields 0 for a target due south and 90 for due west, matching the yaw it
		// is compared against.
		double rawBearing = Math.toDegrees(Math.atan2(-dx, dz));
		float relativeYaw = class_3532.method_15393((float) (rawBearing - mc.field_1724.method_36454()));

		int cx = g.method_51421() / 2;
		int cy = g.method_51443() / 2 - cfg.offsetY;

		// The rotation is pushed and popped around the three arrow rects only, so the label below
		// is drawn unrotated.
		Matrix3x2fStack pose = g.method_51448();
		pose.pushMatrix();
		pose.translate(cx, cy);
		pose.rotate((float) Math.toRadians(relativeYaw));
		Render2D.rect(g, -1, -6, 2, 6, cfg.arrowColor);
		Render2D.rect(g, -4, -2, 3, 3, cfg.arrowColor);
		Render2D.rect(g, 1, -2, 3, 3, cfg.arrowColor);
		pose.popMatrix();

		String label = String.format(Locale.ROOT, "Spawn: %.0fm", dist);
		Render2D.text(g, label, cx - Render2D.textWidth(label) / 2, cy + 10, cfg.textColor);
	}

	@Override
	public List<Setting> settings() {
		CyvaZaConfig.WorldSpawn cfg = ConfigManager.get().worldSpawn;
		return List.of(
			new Setting.Slider("Offset Above Crosshair", 0, 200, () -> cfg.offsetY, v -> cfg.offsetY = v),
			new Setting.Color("Text Color", () -> cfg.textColor, v -> cfg.textColor = v),
			new Setting.Color("Arrow Color", () -> cfg.arrowColor, v -> cfg.arrowColor = v)
		);
	}
}
