/*
 * Edits one ARGB color held elsewhere, reached only through the get supplier and set consumer
 * passed to the constructor. The color is kept as hue, saturation and brightness floats plus an
 * alpha int from 0 to 255. Four GradientSlider rows and a hex field both write into that model,
 * and every change is pushed through set and ConfigManager.save right away. Slider edits rewrite
 * the hex text through commitFromModel, while hex edits reload the model and call refresh on each
 * slider through commitFromHex. Cancel writes back the color read at construction before returning
 * to parent.
 */
package dev.cyvaza.gui;

import dev.cyvaza.core.config.ConfigManager;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;
import java.util.function.IntConsumer;
import java.util.function.IntSupplier;
import java.util.function.IntUnaryOperator;

import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_3532;
import net.minecraft.class_357;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_5244;

/**
 * Generic HSB slider color picker. Opens with the current color, updates the bound
 * color live while dragging, and offers Done / Cancel (Cancel restores the color
 * the picker was opened with).
 */
public class ColorPickerScreen extends class_437 {

	/**
	 * Slider rows are SLIDER_WIDTH wide, centred on the screen, and placed ROW_GAP apart starting
	 * at y 44.
	 */
	private static final int SLIDER_WIDTH = 220;
	private static final int SLIDER_HEIGHT = 16;
	private static final int ROW_GAP = 24;
	/** Gradient steps drawn per slider track. */
	private static final int TRACK_STEPS = 16;
	private static final int SWATCH_SIZE = 32;

	private final class_437 parent;
	private final IntSupplier get;
	private final IntConsumer set;
	/**
	 * Read once in the constructor, so Cancel restores the color as it was when the picker opened,
	 * even after many live writes through set.
	 */
	private final int initialColor;

	/**
	 * Holds the sliders built by method_25426 so commitFromHex can make each one re-read the
	 * model.
	 */
	private final List<GradientSlider> sliders = new ArrayList<>();
	/**
	 * HSB components in 0..1 as returned by Color.RGBtoHSB; a hue of 0.5 shows as 180 on the Hue
	 * slider.
	 */
	private float hue;
	private float sat;
	private float val;

	private int alpha;

	private class_342 hexBox;
	/**
	 * True only while commitFromModel writes into hexBox, so the hexBox responder returns at once
	 * instead of parsing that text and feeding it back through commitFromHex.
	 */
	private boolean syncingHex;

	public ColorPickerScreen(class_437 parent, IntSupplier get, IntConsumer set) {
		super(class_2561.method_43470("Color Picker"));
		this.parent = parent;
		this.get = get;
		this.set = set;
		this.initialColor = get.getAsInt();
		// The model is loaded before any widget exists; hexBox is still null here, which
		// commitFromModel checks.
		loadFrom(initialColor);
	}

	private void loadFrom(int argb) {
		// The unsigned shift takes alpha, and RGB goes through RGBtoHSB: 0x80FF0000 gives alpha
		// 128, hue 0, saturation 1 and brightness 1.
		alpha = (argb >>> 24) & 0xFF;
		float[] hsb = Color.RGBtoHSB((argb >> 16) & 0xFF, (argb >> 8) & 0xFF, argb & 0xFF, null);
		hue = hsb[0];
		sat = hsb[1];
		val = hsb[2];
	}

	private int currentColor() {
		// HSBtoRGB fills the top byte itself, so that byte is masked off before the model's alpha
		// goes there; alpha 128 with pure red gives 0x80FF0000.
		int rgb = Color.HSBtoRGB(hue, sat, val) & 0x00FFFFFF;
		return (alpha << 24) | rgb;
	}

	/** Pushes the model color to the bound setter (live) and syncs the hex field. */
	private void commitFromModel() {
		int color = currentColor();
		set.accept(color);
		ConfigManager.save();
		if (hexBox != null && !syncingHex) {
			syncingHex = true;
			// Always eight digits with alpha first, such as #80FF0000, so the text parses back
			// with the same alpha.
			hexBox.method_1852(String.format("#%08X", color));
			syncingHex = false;
		}
	}

	/** Pushes a color typed into the hex field to the binding and sliders. */
	private void commitFromHex(int color) {
		// The exact typed color goes to set rather than currentColor(), so it is not rounded
		// through HSB; the model is reloaded only so the sliders can show it, and the hex text
		// stays as typed.
		loadFrom(color);
		set.accept(color);
		ConfigManager.save();
		for (GradientSlider slider : sliders) {
			slider.refresh();
		}
	}

	@Override
	protected void method_25426() {
		// Cleared first so a repeat run of this method does not leave sliders from an earlier
		// layout in the list that commitFromHex walks.
		sliders.clear();
		// Centres the rows: a width of 400 gives left 90.
		int left = field_22789 / 2 - SLIDER_WIDTH / 2;
		int y = 44;

		// Each slider gets a getter that scales the model into its integer range, a setter that
		// scales back and commits, and a function giving the track color at a percentage, with the
		// other components held at their current values.
		sliders.add(addSlider(left, y, "Hue", 0, 360,
			() -> Math.round(hue * 360),
			v -> {
				hue = v / 360f;
				commitFromModel();
			},
			pct -> Color.HSBtoRGB(pct / 100f, sat, val) | 0xFF000000));
		y += ROW_GAP;

		sliders.add(addSlider(left, y, "Saturation", 0, 100,
			() -> Math.round(sat * 100),
			v -> {
				sat = v / 100f;
				commitFromModel();
			},
			pct -> Color.HSBtoRGB(hue, pct / 100f, val) | 0xFF000000));
		y += ROW_GAP;

		sliders.add(addSlider(left, y, "Brightness", 0, 100,
			() -> Math.round(val * 100),
			v -> {
				val = v / 100f;
				commitFromModel();
			},
			pct -> Color.HSBtoRGB(hue, sat, pct / 100f) | 0xFF000000));
		y += ROW_GAP;

		sliders.add(addSlider(left, y, "Alpha", 0, 255,
			() -> alpha,
			v -> {
				alpha = v;
				commitFromModel();
			},
			pct -> (Math.round(pct / 100f * 255) << 24) | (Color.HSBtoRGB(hue, sat, val) & 0x00FFFFFF)));
		y += ROW_GAP + 10;

		hexBox = new class_342(this.field_22793, left, y, 180, SLIDER_HEIGHT, class_2561.method_43470("Hex"));
		hexBox.method_1880(9);
		// The filter accepts an optional '#' and up to eight hex digits, so partial entries stay
		// editable; parseHex decides when the text is complete.
		hexBox.method_1890(text -> text.matches("#?[0-9a-fA-F]{0,8}"));
		hexBox.method_1852(String.format("#%08X", currentColor()));
		hexBox.method_1863(text -> {
			if (syncingHex) {
				return;
			}
			Integer parsed = parseHex(text);
			if (parsed != null) {
				commitFromHex(parsed);
			}
		});
		method_37063(hexBox);

		method_37063(class_4185.method_46430(class_2561.method_43470("Cancel"), b -> {
			// Every slider or hex change was already passed to set and saved, so Cancel must write
			// initialColor back and save again.
			set.accept(initialColor);
			ConfigManager.save();
			method_25419();
		}).method_46434(field_22789 / 2 - 110, field_22790 - 27, 108, 20).method_46431());

		// This button closes without writing anything, keeping the last live color.
		method_37063(class_4185.method_46430(class_5244.field_24334, b -> method_25419())
			.method_46434(field_22789 / 2 + 2, field_22790 - 27, 108, 20).method_46431());
	}

	private GradientSlider addSlider(int x, int y, String label, int min, int max,
		IntSupplier get, IntConsumer set, IntUnaryOperator colorAtPercent) {
		GradientSlider slider = new GradientSlider(x, y, SLIDER_WIDTH, SLIDER_HEIGHT, label,
			min, max, get, set, colorAtPercent);
		method_37063(slider);
		return slider;
	}

	private static Integer parseHex(String text) {
		String stripped = text.startsWith("#") ? text.substring(1) : text;
		// Only a whole RRGGBB or AARRGGBB counts, so a value still being typed changes nothing.
		if (stripped.length() != 6 && stripped.length() != 8) {
			return null;
		}
		try {
			long value = Long.parseLong(stripped, 16);
			// Six digits are taken as RGB and given full alpha: "#FF0000" gives 0xFFFF0000.
			// Eight digits keep the typed alpha.
			if (stripped.length() <= 6) {
				value |= 0xFF000000L;
			}
			// The cast keeps the low 32 bits, so eight-digit values with alpha 0x80 or more become
			// negative ints that carry the same bits.
			return (int) value;
		} catch (NumberFormatException ex) {
			return null;
		}
	}

	@Override
	public void method_25394(class_332 graphics, int mouseX, int mouseY, float partialTick) {
		// Backdrop panel; the sliders draw their own gradient tracks.
		Theme.panel(graphics, field_22789 / 2 - SLIDER_WIDTH / 2 - 10, 34,
			SLIDER_WIDTH + 20, field_22790 - 34 - 34);
		super.method_25394(graphics, mouseX, mouseY, partialTick);

		Theme.header(graphics, this.field_22793, field_22785, null, field_22789 / 2);

		// Current color preview swatch (with checkerboard behind for alpha preview).
		int swatchX = field_22789 / 2 + SLIDER_WIDTH / 2 - SWATCH_SIZE;
		// Matches the y of the hex row built in init: start 44, four row gaps, plus the extra 10
		// after alpha.
		int swatchY = 44 + ROW_GAP * 4 + 10;
		// The swatch's right edge lines up with the sliders' at width / 2 + 110, which leaves an
		// 8-pixel gap after the 180-wide hex field. Its 8-pixel tiles alternate shade by (i + j) /
		// 8 % 2, and Math.min clips any tile that would pass the swatch edge.
		for (int i = 0; i < SWATCH_SIZE; i += 8) {
			for (int j = 0; j < SWATCH_SIZE; j += 8) {
				boolean light = ((i + j) / 8 % 2) == 0;
				graphics.method_25294(swatchX + i, swatchY + j,
					Math.min(swatchX + i + 8, swatchX + SWATCH_SIZE),
					Math.min(swatchY + j + 8, swatchY + SWATCH_SIZE),
					light ? 0xFF3A3A3A : 0xFF2A2A2A);
			}
		}
		// The model color is drawn over the tiles with its own alpha, then four translucent
		// 1-pixel strips frame it.
		graphics.method_25294(swatchX, swatchY, swatchX + SWATCH_SIZE, swatchY + SWATCH_SIZE, currentColor());
		graphics.method_25294(swatchX - 1, swatchY - 1, swatchX + SWATCH_SIZE + 1, swatchY, 0x40FFFFFF);
		graphics.method_25294(swatchX - 1, swatchY + SWATCH_SIZE, swatchX + SWATCH_SIZE + 1, swatchY + SWATCH_SIZE + 1, 0x40FFFFFF);
		graphics.method_25294(swatchX - 1, swatchY, swatchX, swatchY + SWATCH_SIZE, 0x40FFFFFF);
		graphics.method_25294(swatchX + SWATCH_SIZE, swatchY, swatchX + SWATCH_SIZE + 1, swatchY + SWATCH_SIZE, 0x40FFFFFF);
	}

	@Override
	public boolean method_25421() {
		return false;
	}

	@Override
	public void method_25419() {
		assert field_22787 != null;
		// Both buttons end here; parent is handed to field_22787.method_1507 with no extra save,
		// since every change was saved as it was made.
		field_22787.method_1507(parent);
	}

	/** A slider whose track is drawn as a per-segment gradient from a color function. */
	private static final class GradientSlider extends class_357 {
		private final String label;
		private final int min;
		private final int max;
		private final IntSupplier get;
		private final IntConsumer set;
		/**
		 * Maps a percentage from 0 to 100 to the ARGB drawn at that point of the track.
		 */
		private final IntUnaryOperator colorAtPercent;

		GradientSlider(int x, int y, int w, int h, String label, int min, int max,
			IntSupplier get, IntConsumer set, IntUnaryOperator colorAtPercent) {
			// The starting position comes from normalize, so the handle opens at the bound value.
			super(x, y, w, h, class_2561.method_43473(),
				normalize(get.getAsInt(), min, max));
			this.label = label;
			this.min = min;
			this.max = max;
			this.get = get;
			this.set = set;
			this.colorAtPercent = colorAtPercent;
			method_25346();
		}

		private static double normalize(int v, int min, int max) {
			// max(1, ...) keeps the divisor nonzero when min equals max, and the result is clamped
			// to 0..1; Hue at 180 in 0..360 gives 0.5.
			int range = Math.max(1, max - min);
			return class_3532.method_15350((v - min) / (double) range, 0.0D, 1.0D);
		}

		private int intValue() {
			// Inverse of normalize: position 0.5 on the Hue slider gives 0 + round(0.5 * 360) =
			// 180.
			return min + (int) Math.round(field_22753 * (max - min));
		}

		void refresh() {
			// Re-reads the model after a hex edit and moves the position and label to match,
			// without calling set.
			this.field_22753 = normalize(get.getAsInt(), min, max);
			method_25346();
		}

		@Override
		protected void method_25346() {
			method_25355(class_2561.method_43470(label + ": " + intValue()));
		}

		@Override
		protected void method_25344() {
			// Sends the integer value to the setter built in method_25426, which updates the model
			// and commits.
			set.accept(intValue());
		}

		@Override
		public void method_48579(class_332 graphics, int mouseX, int mouseY, float partialTick) {
			int x0 = method_46426();
			int y0 = method_46427();

			// Gradient track, drawn in TRACK_STEPS segments.
			for (int i = 0; i < TRACK_STEPS; i++) {
				// Integer division splits the width into pieces whose ends meet exactly: for width
				// 220, segment 0 spans 0..13 and the last ends at 220. Percentages run 0, 6, 12 up
				// to 100, and each segment is given the colors at its two ends.
				int xa = x0 + field_22758 * i / TRACK_STEPS;
				int xb = x0 + field_22758 * (i + 1) / TRACK_STEPS;
				int colorA = colorAtPercent.applyAsInt(100 * i / TRACK_STEPS);
				int colorB = colorAtPercent.applyAsInt(100 * (i + 1) / TRACK_STEPS);
				graphics.method_25296(xa, y0, xb, y0 + field_22759, colorA, colorB);
			}

			// 1px border around the track.
			graphics.method_25294(x0, y0, x0 + field_22758, y0 + 1, 0x80000000);
			graphics.method_25294(x0, y0 + field_22759 - 1, x0 + field_22758, y0 + field_22759, 0x80000000);
			graphics.method_25294(x0, y0, x0 + 1, y0 + field_22759, 0x80000000);
			graphics.method_25294(x0 + field_22758 - 1, y0, x0 + field_22758, y0 + field_22759, 0x80000000);

			// Draggable handle.
			int handleX = x0 + (int) (field_22753 * (field_22758 - 2));
			graphics.method_25294(handleX, y0 - 1, handleX + 2, y0 + field_22759 + 1, 0xFFFFFFFF);

			class_310 mc = class_310.method_1551();
			// The label is centred horizontally; (height - 8) / 2 gives an offset of 4 for the
			// 16-pixel track.
			graphics.method_27534(mc.field_1772, method_25369(),
				x0 + field_22758 / 2, y0 + (field_22759 - 8) / 2, Theme.TEXT_PRIMARY);
		}
	}
}
