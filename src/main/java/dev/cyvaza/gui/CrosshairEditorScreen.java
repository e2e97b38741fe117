/*
 * Lets the user draw the crosshair on a 15 by 15 grid of ARGB cells, stored in the int array that
 * CrosshairModule.ensureValidPixels returns for the config's crosshair section. The left button
 * paints cfg.customBrushColor and the right button writes 0, which drawing shows as an empty cell.
 * The brush color can be picked from PALETTE, typed as hex, or chosen through ColorPickerScreen.
 * Layout fields set in method_25426 are read by hit-testing and drawing, and edits go straight
 * into cfg, to be saved when the screen closes.
 */
package dev.cyvaza.gui;

import dev.cyvaza.core.config.ConfigManager;
import dev.cyvaza.core.config.CyvaZaConfig;
import dev.cyvaza.modules.CrosshairModule;

import java.util.Arrays;

import net.minecraft.class_11909;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_5244;

/**
 * Pixel-art crosshair editor: a 15x15 grid plus a fixed palette and a hex
 * brush-color field.
 */
public class CrosshairEditorScreen extends class_437 {

	private static final int CELL_SIZE = 24;
	private static final int SWATCH_SIZE = 18;

	private static final int[] PALETTE = {
		0xFFFFFFFF, 0xFF000000, 0xFFFF5555, 0xFF55FF55, 0xFF5555FF,
		0xFFFFFF55, 0xFFFF55FF, 0xFF55FFFF, 0xFFFFAA00, 0xFF9B59B6,
	};

	private final class_437 parent;
	/**
	 * Captured when the screen is constructed; every edit writes into this object directly.
	 */
	private final CyvaZaConfig.Crosshair cfg = ConfigManager.get().crosshair;

	/**
	 * Layout origins set by method_25426 and shared by hit-testing and drawing.
	 */
	private int gridLeft;
	private int gridTop;
	private int paletteLeft;
	private int paletteY;
	private class_342 hexBox;

	public CrosshairEditorScreen(class_437 parent) {
		super(class_2561.method_43470("Crosshair Editor"));
		this.parent = parent;
	}

	@Override
	protected void method_25426() {
		int gridCells = 15;
		// 15 cells of 24 pixels make a 360-pixel grid, centred horizontally and starting at y 32.
		int gridSize = gridCells * CELL_SIZE;
		gridLeft = field_22789 / 2 - gridSize / 2;
		gridTop = 32;

		// The palette sits 12 below the grid; 10 swatches of 18 make it 180 wide, so a width of
		// 400 starts it at x 110.
		paletteY = gridTop + gridSize + 12;
		int paletteWidth = PALETTE.length * SWATCH_SIZE;
		paletteLeft = field_22789 / 2 - paletteWidth / 2;

		int controlsY = paletteY + SWATCH_SIZE + 10;

		hexBox = new class_342(this.field_22793, field_22789 / 2 - 110, controlsY, 70, 16, class_2561.method_43470("Brush color"));
		hexBox.method_1880(9); // "#AARRGGBB"
		hexBox.method_1890(text -> text.matches("#?[0-9a-fA-F]{0,8}"));
		hexBox.method_1852(String.format("#%08X", cfg.customBrushColor));
		// Only a complete six- or eight-digit entry changes the brush; nothing is saved here, as
		// saving waits for method_25419.
		hexBox.method_1863(text -> {
			Integer parsed = parseHex(text);
			if (parsed != null) {
				cfg.customBrushColor = parsed;
			}
		});
		method_37063(hexBox);

		method_37063(class_4185.method_46430(class_2561.method_43470("..."), button -> {
			assert field_22787 != null;
			// Opens the picker with this screen as parent; its setter writes the brush color and
			// rewrites hexBox so the field shows the picked value.
			field_22787.method_1507(new ColorPickerScreen(this,
				() -> cfg.customBrushColor,
				value -> {
					cfg.customBrushColor = value;
					hexBox.method_1852(String.format("#%08X", value));
				}));
		}).method_46434(field_22789 / 2 - 110 + 70 + 4, controlsY, 20, 16).method_46431());

		// Writes 0 into every cell, which drawing treats as empty.
		method_37063(class_4185.method_46430(class_2561.method_43470("Clear All"), button ->
			Arrays.fill(CrosshairModule.ensureValidPixels(cfg), 0))
			.method_46434(field_22789 / 2 + 10, controlsY, 100, 20).method_46431());

		method_37063(class_4185.method_46430(class_5244.field_24334, button -> method_25419())
			.method_46434(field_22789 / 2 - 100, field_22790 - 27, 200, 20).method_46431());
	}

	@Override
	public boolean method_25402(class_11909 event, boolean doubleClick) {
		// The palette is tried before the grid, and only clicks that hit neither fall through to
		// super.
		if (pickPalette(event.comp_4798(), event.comp_4799(), event.method_74245())) {
			return true;
		}
		if (paint(event.comp_4798(), event.comp_4799(), event.method_74245())) {
			return true;
		}
		return super.method_25402(event, doubleClick);
	}

	@Override
	public boolean method_25403(class_11909 event, double dragX, double dragY) {
		// Dragging only paints, so moving with a button held fills or erases each cell passed
		// over.
		if (paint(event.comp_4798(), event.comp_4799(), event.method_74245())) {
			return true;
		}
		return super.method_25403(event, dragX, dragY);
	}

	private boolean pickPalette(double mouseX, double mouseY, int button) {
		// Only the left button picks, and only inside the 18-pixel palette row.
		if (button != 0 || mouseY < paletteY || mouseY >= paletteY + SWATCH_SIZE) {
			return false;
		}
		// Rounded down, so a point just left of the palette gives -1 and picks no swatch.
		int index = (int) Math.floor((mouseX - paletteLeft) / SWATCH_SIZE);
		// With paletteLeft 110, x 150 gives floor(40 / 18) = 2, the third color; the hit area is
		// the full 18-pixel step, including the 2-pixel gap drawn between swatches.
		if (index < 0 || index >= PALETTE.length) {
			return false;
		}
		cfg.customBrushColor = PALETTE[index];
		hexBox.method_1852(String.format("#%08X", cfg.customBrushColor));
		return true;
	}

	private boolean paint(double mouseX, double mouseY, int button) {
		// Left (0) paints and right (1) erases; other buttons are not consumed.
		if (button != 0 && button != 1) {
			return false;
		}
		int gridCells = 15;
		// Rounded down, so points just left of or above the grid give -1 and the bounds check
		// rejects them.
		int col = (int) Math.floor((mouseX - gridLeft) / CELL_SIZE);
		int row = (int) Math.floor((mouseY - gridTop) / CELL_SIZE);
		if (col < 0 || col >= gridCells || row < 0 || row >= gridCells) {
			return false;
		}
		int[] pixels = CrosshairModule.ensureValidPixels(cfg);
		// Row-major index: row 2, column 7 is cell 37.
		pixels[row * gridCells + col] = (button == 0) ? cfg.customBrushColor : 0;
		return true;
	}

	/** Parses a hex string the same way ColorPickerScreen does. */
	private static Integer parseHex(String text) {
		String stripped = text.startsWith("#") ? text.substring(1) : text;
		if (stripped.length() != 6 && stripped.length() != 8) {
			return null;
		}
		try {
			long value = Long.parseLong(stripped, 16);
			if (stripped.length() <= 6) {
				value |= 0xFF000000L; // allow "#RRGGBB" input
			}
			return (int) value;
		} catch (NumberFormatException ex) {
			return null;
		}
	}

	@Override
	public void method_25394(class_332 graphics, int mouseX, int mouseY, float partialTick) {
		int gridCells = 15;
		int gridSize = gridCells * CELL_SIZE;
		int[] pixels = CrosshairModule.ensureValidPixels(cfg);

		// Cells: dark checkerboard background with the crosshair color drawn opaque on top.
		for (int row = 0; row < gridCells; row++) {
			for (int col = 0; col < gridCells; col++) {
				int x = gridLeft + col * CELL_SIZE;
				int y = gridTop + row * CELL_SIZE;
				// Shades alternate by the parity of row + col.
				boolean lightCell = ((row + col) % 2) == 0;
				graphics.method_25294(x, y, x + CELL_SIZE, y + CELL_SIZE, lightCell ? 0xFF3A3A3A : 0xFF2A2A2A);
				int argb = pixels[row * gridCells + col];
				if (argb != 0) {
					// The stored alpha is replaced by full opacity in this view, so 0x40FF0000
					// shows as solid red; a stored 0 leaves only the checkerboard.
					graphics.method_25294(x, y, x + CELL_SIZE, y + CELL_SIZE, 0xFF000000 | argb);
				}
			}
		}

		// Grid border.
		graphics.method_25294(gridLeft - 1, gridTop - 1, gridLeft + gridSize + 1, gridTop, 0xFFAAAAAA);
		// The border strips sit one pixel outside the grid so they do not cover any cell.
		graphics.method_25294(gridLeft - 1, gridTop + gridSize, gridLeft + gridSize + 1, gridTop + gridSize + 1, 0xFFAAAAAA);
		graphics.method_25294(gridLeft - 1, gridTop - 1, gridLeft, gridTop + gridSize + 1, 0xFFAAAAAA);
		graphics.method_25294(gridLeft + gridSize, gridTop - 1, gridLeft + gridSize + 1, gridTop + gridSize + 1, 0xFFAAAAAA);

		// Palette swatches.
		for (int i = 0; i < PALETTE.length; i++) {
			int x = paletteLeft + i * SWATCH_SIZE;
			int color = PALETTE[i];
			// A swatch is highlighted only when the brush equals its color exactly; the white
			// block goes first and shows 2 pixels around the 16-pixel swatch drawn over it.
			if (color == cfg.customBrushColor) {
				graphics.method_25294(x - 2, paletteY - 2, x + SWATCH_SIZE, paletteY + SWATCH_SIZE, 0xFFFFFFFF);
			}
			graphics.method_25294(x, paletteY, x + SWATCH_SIZE - 2, paletteY + SWATCH_SIZE - 2, 0xFF000000 | color);
		}

		// Widgets and text are drawn after the grid and palette so they end up on top.
		super.method_25394(graphics, mouseX, mouseY, partialTick);

		graphics.method_27534(this.field_22793, this.field_22785, field_22789 / 2, 10, Theme.TEXT_PRIMARY);
		graphics.method_27534(this.field_22793, class_2561.method_43470("Left click: paint   Right click: erase"),
			field_22789 / 2, gridTop + gridSize + 2, Theme.TEXT_SECONDARY);
	}

	@Override
	public boolean method_25421() {
		return false;
	}

	@Override
	public void method_25419() {
		// Saving happens here, which is when grid edits and hex-field edits are written out.
		ConfigManager.save();
		assert field_22787 != null;
		field_22787.method_1507(parent);
	}
}
