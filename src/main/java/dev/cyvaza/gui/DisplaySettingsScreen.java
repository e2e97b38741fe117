/*
 * Builds a column of option buttons that write ConfigManager.get().textStyle and save on every
 * change: bold and shadow toggles and a cycle through three HUD fonts. Below the font row, render
 * draws a sample line at previewY, which method_25426 sets. If the pack repository lists an id
 * containing "low fire", another toggle enables or disables that pack, passes the repository to
 * the client options, and calls method_1521.
 */
package dev.cyvaza.gui;

import dev.cyvaza.core.config.ConfigManager;
import dev.cyvaza.core.config.CyvaZaConfig;
import dev.cyvaza.util.Render2D;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.function.Consumer;

import net.minecraft.class_2561;
import net.minecraft.class_3283;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_5244;
import net.minecraft.class_5676;

/**
 * Display panel: bold and shadow HUD text toggles, HUD font cycle with a preview,
 * and a Low Fire resource pack toggle shown only when that pack is available.
 */
public class DisplaySettingsScreen extends class_437 {

	private static final int ROW_WIDTH = 260;
	private static final int ROW_HEIGHT = 20;
	private static final int ROW_GAP = 6;
	private static final int CONTENT_TOP = 44;

	/**
	 * FONT_IDS and FONT_NAMES are parallel: index i is stored as FONT_IDS[i] and shown as
	 * FONT_NAMES[i], so both must keep the same length and order.
	 */
	private static final String[] FONT_IDS = {
		"minecraft:default",
		"minecraft:uniform",
		"minecraft:alt",
	};
	private static final String[] FONT_NAMES = {
		"Default",
		"Unicode",
		"Enchanting Table",
	};

	private static final String PREVIEW_TEXT = "Hero's PvP 0123456789";

	private final class_437 parent;

	private int previewY;

	public DisplaySettingsScreen(class_437 parent) {
		super(class_2561.method_43470("Settings"));
		this.parent = parent;
	}

	@Override
	protected void method_25426() {
		method_37067();

		int left = field_22789 / 2 - ROW_WIDTH / 2;
		int y = CONTENT_TOP;
		// The toggles capture this object, so each change writes into the live config and is saved
		// at once.
		CyvaZaConfig.TextStyle textStyle = ConfigManager.get().textStyle;

		method_37063(onOff(class_2561.method_43470("Bold HUD Text"), textStyle.bold, left, y,
			ROW_WIDTH, value -> {
				textStyle.bold = value;
				ConfigManager.save();
			}));
		y += ROW_HEIGHT + ROW_GAP;

		method_37063(onOff(class_2561.method_43470("HUD Text Shadow"), textStyle.shadow, left, y,
			ROW_WIDTH, value -> {
				textStyle.shadow = value;
				ConfigManager.save();
			}));
		y += ROW_HEIGHT + ROW_GAP;

		method_37063(fontCycleButton(textStyle, left, y, ROW_WIDTH));
		y += ROW_HEIGHT + ROW_GAP;

		// preview line drawn just below the font button
		previewY = y + 10;
		y += 40;

		// The toggle's lambda captures this repository, so the same instance is changed and then
		// handed to the options.
		class_3283 packRepository = field_22787.method_1520();
		String lowFirePackId = findLowFirePackId(packRepository);
		if (lowFirePackId != null) {
			// The toggle starts on when the id is in the collection that method_29210 returns.
			boolean active = packRepository.method_29210().contains(lowFirePackId);
			method_37063(onOff(class_2561.method_43470("Low Fire Resource Pack"), active, left, y,
				ROW_WIDTH, value -> toggleLowFirePack(packRepository, lowFirePackId, value)));
			y += ROW_HEIGHT + ROW_GAP;
		}

		method_37063(class_4185.method_46430(class_5244.field_24334, button -> method_25419())
			.method_46434(field_22789 / 2 - 100, field_22790 - 27, 200, 20).method_46431());
	}

	private static class_5676<Integer> fontCycleButton(CyvaZaConfig.TextStyle textStyle,
		int x, int y, int width) {
		// The values are indices 0..2; the button shows FONT_NAMES for each and the callback
		// stores FONT_IDS for the chosen one.
		List<Integer> indices = new ArrayList<>();
		for (int i = 0; i < FONT_IDS.length; i++) {
			indices.add(i);
		}
		int initial = indexOfFont(textStyle.fontId);

		return class_5676.<Integer>method_32606(index -> class_2561.method_43470(FONT_NAMES[index]), initial)
			.method_32620(indices)
			.method_32617(x, y, width, ROW_HEIGHT, class_2561.method_43470("HUD Font"),
				(button, value) -> {
					textStyle.fontId = FONT_IDS[value];
					ConfigManager.save();
				});
	}

	private static int indexOfFont(String fontId) {
		for (int i = 0; i < FONT_IDS.length; i++) {
			if (FONT_IDS[i].equals(fontId)) {
				return i;
			}
		}
		// An id not in FONT_IDS, including null, starts the button on the first font.
		return 0; // default
	}

	private static class_5676<Boolean> onOff(class_2561 label, boolean initial, int x, int y,
		int width, Consumer<Boolean> onChange) {
		return class_5676.method_32607(class_5244.field_24332, class_5244.field_24333, initial)
			.method_32617(x, y, width, ROW_HEIGHT, label,
				(button, value) -> onChange.accept(value));
	}

	/** Returns the repository id of the Low Fire pack if available, else null. */
	private static String findLowFirePackId(class_3283 packRepository) {
		for (String id : packRepository.method_29206()) {
			// Locale.ROOT keeps lowercasing independent of the user's locale; the first id
			// containing the phrase wins.
			if (id.toLowerCase(Locale.ROOT).contains("low fire")) {
				return id;
			}
		}
		return null;
	}

	/** Enables or disables the pack, saves the options and reloads resources. */
	private void toggleLowFirePack(class_3283 packRepository, String packId, boolean enabled) {
		if (enabled) {
			packRepository.method_49427(packId);
		} else {
			packRepository.method_49428(packId);
		}
		// Runs after the repository change, so the options receive the new selection.
		field_22787.field_1690.method_49598(packRepository);
		field_22787.field_1690.method_1640();
		field_22787.method_1521();
	}

	@Override
	public void method_25394(class_332 graphics, int mouseX, int mouseY, float partialTick) {
		super.method_25394(graphics, mouseX, mouseY, partialTick);

		Theme.header(graphics, this.field_22793, this.field_22785,
			class_2561.method_43470("HUD text style and resource pack options"), field_22789 / 2);

		int left = field_22789 / 2 - ROW_WIDTH / 2;
		// The panel starts 6 above the preview text and is 26 high, framing the single line at
		// previewY.
		Theme.panel(graphics, left, previewY - 6, ROW_WIDTH, ROW_HEIGHT + 6);
		Render2D.text(graphics, PREVIEW_TEXT, left + 6, previewY, Theme.TEXT_PRIMARY);
	}

	@Override
	public void method_25419() {
		// Nothing is saved here because each toggle already saved its change.
		field_22787.method_1507(parent);
	}
}
