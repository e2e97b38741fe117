/*
 * While the player's Y coordinate is below the configured threshold, draws pulsing coloured bars
 * along the top and bottom edges of the screen and a "VOID WARNING" caption; at or above the
 * threshold the render does nothing. The threshold and colour come from the voidWarning config
 * section, which the two settings edit.
 */
package dev.cyvaza.modules;

import dev.cyvaza.core.config.ConfigManager;
import dev.cyvaza.core.config.CyvaZaConfig;
import dev.cyvaza.gui.settings.Setting;
import dev.cyvaza.util.Render2D;

import java.util.List;

import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_310;
import net.minecraft.class_332;

/** Flashes a warning overlay when you fall below a configurable Y level. */
public class VoidWarningModule extends dev.cyvaza.core.Module {

	public VoidWarningModule() { super("voidwarning", "Void Warning"); }

	@Override public String description() { return "Flashes a warning when you fall below a set Y level."; }

	@Override public boolean isEnabled() { return ConfigManager.get().voidWarning.enabled; }
	@Override public void setEnabled(boolean v) { ConfigManager.get().voidWarning.enabled = v; }

	@Override public class_1799 icon() { return new class_1799(class_1802.field_8077); }

	@Override
	public void renderHud(class_310 mc, class_332 g) {
		CyvaZaConfig.VoidWarning cfg = ConfigManager.get().voidWarning;
		if (mc.field_1724.method_23318() >= cfg.thresholdY) return;

		// The sine of time/200 ms swings pulse between 0 and 1, with a period of about 1.26
		// seconds (2π × 200 ms).
		float pulse = (float) (0.5 + 0.5 * Math.sin(System.currentTimeMillis() / 200.0));
		int w = g.method_51421(), h = g.method_51443();
		// Bars are one twelfth of the screen height but never under 10 pixels, e.g. 25 for a
		// 300-pixel-tall screen.
		int edge = Math.max(10, h / 12);
		// Bar alpha runs from 0.15 to 0.5 with the pulse, while the caption's runs from 0.6 to
		// 1.0, so the text stays more opaque than the bars.
		int flashColor = Render2D.withAlpha(cfg.warnColor, 0.15f + pulse * 0.35f);

		Render2D.rect(g, 0, 0, w, edge, flashColor);
		Render2D.rect(g, 0, h - edge, w, edge, flashColor);

		// centred pulsing warning text above the middle of the screen.
		String warning = "VOID WARNING";
		Render2D.text(g, warning, w / 2 - Render2D.textWidth(warning) / 2, h / 2 - 40, Render2D.withAlpha(cfg.warnColor, 0.6f + pulse * 0.4f));
	}

	@Override
	public List<Setting> settings() {
		CyvaZaConfig.VoidWarning cfg = ConfigManager.get().voidWarning;
		return List.of(
			new Setting.Slider("Warn Below Y", -64, 100, () -> cfg.thresholdY, v -> cfg.thresholdY = v),
			new Setting.Color("Warn Color", () -> cfg.warnColor, v -> cfg.warnColor = v)
		);
	}
}
