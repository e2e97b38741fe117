/*
 * Lists counts for up to three item groups, each on its own HUD line starting at the configured
 * position. renderHud passes the y coordinate through drawCount, which returns the y for the next
 * line, so rows that are switched off or count zero leave no gap. count adds up stack sizes over
 * every inventory slot. countIfMatches lets one row total several items, as the Gaps row does with
 * two.
 */
package dev.cyvaza.modules;

import dev.cyvaza.core.DragHandle;
import dev.cyvaza.core.config.ConfigManager;
import dev.cyvaza.core.config.CyvaZaConfig;
import dev.cyvaza.gui.settings.Setting;
import dev.cyvaza.util.Render2D;

import java.util.List;

import net.minecraft.class_1661;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_310;
import net.minecraft.class_332;

public class ItemCounterModule extends dev.cyvaza.core.Module {

    public ItemCounterModule() {
        super("itemcounter", "Item Counter");
    }

    @Override
    public String description() {
        return "Counts totems, ender pearls, and golden apples in your inventory.";
    }

    @Override
    public boolean isEnabled() {
        return ConfigManager.get().itemCounter.enabled;
    }

    @Override
    public void setEnabled(boolean enabled) {
        ConfigManager.get().itemCounter.enabled = enabled;
    }

    @Override
    public class_1799 icon() {
        return new class_1799(class_1802.field_27023);
    }

    @Override
    public void renderHud(class_310 mc, class_332 g) {
        CyvaZaConfig.ItemCounter cfg = ConfigManager.get().itemCounter;
        int y = cfg.y;
        if (cfg.totems) y = drawCount(g, mc, "Totems", cfg.totemColor, cfg.x, y, class_1802.field_8288);
        if (cfg.pearls) y = drawCount(g, mc, "Pearls", cfg.pearlColor, cfg.x, y, class_1802.field_8634);
        // The last row's returned y is not needed, so it is discarded.
        if (cfg.goldenApples) drawCount(g, mc, "Gaps", cfg.gappleColor, cfg.x, y, class_1802.field_8463, class_1802.field_8367);
    }

    private static int drawCount(class_332 g, class_310 mc, String label, int color, int x, int y, class_1792... items) {
        int count = count(mc, items);
        if (count <= 0) return y; // Skip zero rows to keep the HUD tight
        Render2D.text(g, label + ": " + count, x, y, color);
        // 11 pixels is the line step; three rows take 33, which matches the drag handle's height.
        return y + 11;
    }

    private static int count(class_310 mc, class_1792... items) {
        int total = 0;
        class_1661 inventory = mc.field_1724.method_31548();
        // Every slot from 0 up to method_5439 is scanned, so split stacks add up: 16 in one slot
        // and 4 in another count as 20.
        for (int slot = 0; slot < inventory.method_5439(); slot++) {
            total += countIfMatches(inventory.method_5438(slot), items);
        }
        return total;
    }

    private static int countIfMatches(class_1799 stack, class_1792... items) {
        for (class_1792 item : items) {
            // Returns on the first matching item, so a stack is never counted twice even if the
            // same item is passed more than once.
            if (stack.method_31574(item)) return stack.method_7947();
        }
        return 0;
    }

    @Override
    public List<Setting> settings() {
        CyvaZaConfig.ItemCounter cfg = ConfigManager.get().itemCounter;
        return List.of(
                new Setting.Slider("X", 0, 400, () -> cfg.x, v -> cfg.x = v),
                new Setting.Slider("Y", 0, 300, () -> cfg.y, v -> cfg.y = v),
                new Setting.Toggle("Show Totems", () -> cfg.totems, v -> cfg.totems = v),
                new Setting.Toggle("Show Pearls", () -> cfg.pearls, v -> cfg.pearls = v),
                new Setting.Toggle("Show Golden Apples", () -> cfg.goldenApples, v -> cfg.goldenApples = v),
                new Setting.Color("Totem Color", () -> cfg.totemColor, v -> cfg.totemColor = v),
                new Setting.Color("Pearl Color", () -> cfg.pearlColor, v -> cfg.pearlColor = v),
                new Setting.Color("Gapple Color", () -> cfg.gappleColor, v -> cfg.gappleColor = v));
    }

    @Override
    public DragHandle dragHandle() {
        CyvaZaConfig.ItemCounter cfg = ConfigManager.get().itemCounter;
        // 80 by 33 is a fixed drag area covering three 11-pixel rows, whichever rows are actually
        // shown.
        return new DragHandle(80, 33,
                () -> cfg.x, v -> cfg.x = v, () -> cfg.y, v -> cfg.y = v);
    }
}
