/*
 * Draws up to two stacked cooldown bars: one for the items passed under the Gapple label and one
 * for the item under the Potion label. Each bar appears only while the stack found for it is
 * cooling down. renderHud threads the y position through drawBar, so when the first bar is hidden
 * the second takes its place. find looks in the offhand first and then the inventory slots in
 * index order, using matches to test each stack against the item list.
 */
package dev.cyvaza.modules;

import dev.cyvaza.core.DragHandle;
import dev.cyvaza.core.config.ConfigManager;
import dev.cyvaza.core.config.CyvaZaConfig;
import dev.cyvaza.gui.settings.Setting;
import dev.cyvaza.util.Render2D;

import java.util.List;

import net.minecraft.class_1304;
import net.minecraft.class_1661;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_310;
import net.minecraft.class_332;

public class ConsumableCooldownModule extends dev.cyvaza.core.Module {

	public ConsumableCooldownModule() {
		super("consumablecooldown", "Gapple/Potion Cooldown");
	}

	@Override
	public String description() {
		return "Shows cooldown bars for golden apples and potions.";
	}

	@Override
	public boolean isEnabled() {
		return ConfigManager.get().consumableCooldown.enabled;
	}

	@Override
	public void setEnabled(boolean enabled) {
		ConfigManager.get().consumableCooldown.enabled = enabled;
	}

	@Override
	public class_1799 icon() {
		return new class_1799(class_1802.field_8463);
	}

	@Override
	public void renderHud(class_310 mc, class_332 g) {
		CyvaZaConfig.ConsumableCooldown cfg = ConfigManager.get().consumableCooldown;
		// y starts at the configured top and only moves down when a bar is actually drawn.
		int y = cfg.y;

		if (cfg.showGoldenApple) {
			y = drawBar(g, mc, "Gapple", cfg, cfg.gappleBarColor, y,
				class_1802.field_8463, class_1802.field_8367);
		}
		// The y returned here is dropped because no bar follows the potion bar.
		if (cfg.showPotion) {
			drawBar(g, mc, "Potion", cfg, cfg.potionBarColor, y,
				class_1802.field_8574);
		}
	}

	// Draws a cooldown bar if a matching item is cooling down; returns the y for the next bar
	private static int drawBar(class_332 g, class_310 mc, String label,
							   CyvaZaConfig.ConsumableCooldown cfg, int barColor, int y,
							   class_1792... items) {
		// When nothing matches, find returns the shared empty stack, which the empty check then
		// rejects.
		class_1799 stack = find(mc, items);
		if (stack.method_7960() || !mc.field_1724.method_7357().method_7904(stack)) return y;

		// The remaining fraction reported for this stack sets how much of the bar is filled.
		float remaining = mc.field_1724.method_7357().method_7905(stack, 0f);
		Render2D.progressBar(g, cfg.x, y, cfg.width, cfg.height, remaining, barColor, cfg.backgroundColor);
		// Centres 8-pixel text in the bar: with height 20 the offset is (20 - 8) / 2 + 1 = 7. With
		// height 5, Java's truncating division gives -3 / 2 = -1, so the offset is 0.
		Render2D.text(g, label, cfg.x + 2, y + (cfg.height - 8) / 2 + 1, cfg.textColor);
		// This 4-pixel gap is the same gap counted in the drag handle height.
		return y + cfg.height + 4;
	}

	private static class_1799 find(class_310 mc, class_1792... items) {
		// The offhand is checked first, so a matching offhand stack wins over any copy in the
		// inventory.
		class_1799 offhand = mc.field_1724.method_6118(class_1304.field_6171);
		if (matches(offhand, items)) return offhand;
		class_1661 inventory = mc.field_1724.method_31548();
		// The first matching slot in index order is used, and later slots holding the same item
		// are ignored.
		for (int slot = 0; slot < inventory.method_5439(); slot++) {
			class_1799 stack = inventory.method_5438(slot);
			if (matches(stack, items)) return stack;
		}
		return class_1799.field_8037;
	}

	private static boolean matches(class_1799 stack, class_1792... items) {
		for (class_1792 item : items) {
			if (stack.method_31574(item)) return true;
		}
		return false;
	}

	@Override
	public List<Setting> settings() {
		CyvaZaConfig.ConsumableCooldown cfg = ConfigManager.get().consumableCooldown;
		return List.of(
			new Setting.Slider("X", 0, 400, () -> cfg.x, v -> cfg.x = v),
			new Setting.Slider("Y", 0, 300, () -> cfg.y, v -> cfg.y = v),
			new Setting.Slider("Width", 10, 200, () -> cfg.width, v -> cfg.width = v),
			new Setting.Slider("Height", 1, 20, () -> cfg.height, v -> cfg.height = v),
			new Setting.Toggle("Show Golden Apple", () -> cfg.showGoldenApple, v -> cfg.showGoldenApple = v),
			new Setting.Toggle("Show Potion", () -> cfg.showPotion, v -> cfg.showPotion = v),
			new Setting.Color("Gapple Bar Color", () -> cfg.gappleBarColor, v -> cfg.gappleBarColor = v),
			new Setting.Color("Potion Bar Color", () -> cfg.potionBarColor, v -> cfg.potionBarColor = v),
			new Setting.Color("Background Color", () -> cfg.backgroundColor, v -> cfg.backgroundColor = v),
			new Setting.Color("Text Color", () -> cfg.textColor, v -> cfg.textColor = v));
	}

	@Override
	public DragHandle dragHandle() {
		CyvaZaConfig.ConsumableCooldown cfg = ConfigManager.get().consumableCooldown;
		// The handle always covers two bars and one 4-pixel gap, whichever bars are enabled or
		// showing. With height 8 that makes 20 pixels.
		return new DragHandle(cfg.width, cfg.height * 2 + 4,
			() -> cfg.x, v -> cfg.x = v,
			() -> cfg.y, v -> cfg.y = v);
	}
}
