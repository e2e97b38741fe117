/*
 * Shows one line with the number of rockets in the player's inventory, drawn only while the player
 * is non-null and method_6128 is true. renderHud reads position and color from the shared
 * elytraStatus config section. The sliders from settings() and the DragHandle from dragHandle()
 * both write that section's x and y fields.
 */
package dev.cyvaza.modules;

import dev.cyvaza.core.DragHandle;
import dev.cyvaza.core.ModuleCategory;
import dev.cyvaza.core.config.ConfigManager;
import dev.cyvaza.core.config.CyvaZaConfig;
import dev.cyvaza.gui.settings.Setting;
import dev.cyvaza.util.Render2D;

import java.util.List;

import net.minecraft.class_1661;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_310;
import net.minecraft.class_332;

/** Reports gliding state and the firework rocket count in the inventory. */
public class ElytraStatusModule extends dev.cyvaza.core.Module {

    public ElytraStatusModule() {
        super("elytrastatus", "Elytra Status");
    }

    @Override public String description() {
        return "Shows a gliding indicator and your firework rocket count while flying with an elytra.";
    }
    @Override public boolean isEnabled() { return ConfigManager.get().elytraStatus.enabled; }
    @Override public void setEnabled(boolean v) { ConfigManager.get().elytraStatus.enabled = v; }
    @Override public ModuleCategory category() { return ModuleCategory.COMBAT; }
    @Override public class_1799 icon() { return new class_1799(class_1802.field_8833); }

    @Override
    public void renderHud(class_310 mc, class_332 g) {
        // Checking field_1724 for null first keeps the method_6128 call and countRockets from
        // dereferencing a missing player. If either test fails, nothing is drawn and the config is
        // not read.
        if (mc.field_1724 == null || !mc.field_1724.method_6128()) return;
        CyvaZaConfig.ElytraStatus cfg = ConfigManager.get().elytraStatus;

        int rockets = countRockets(mc);
        String label = "Gliding - Rockets: " + rockets;
        Render2D.text(g, label, cfg.x, cfg.y, cfg.textColor);
    }

    /**
     * Walks every slot index from 0 up to method_5439 and sums the sizes of matching stacks, so
     * stacks of 64 and 16 give 80; the result is zero when none match.
     */
    private static int countRockets(class_310 mc) {
        int total = 0;
        class_1661 inv = mc.field_1724.method_31548();
        for (int i = 0; i < inv.method_5439(); i++) {
            class_1799 stack = inv.method_5438(i);
            if (stack.method_31574(class_1802.field_8639)) total += stack.method_7947();
        }
        return total;
    }

    @Override
    public List<Setting> settings() {
        CyvaZaConfig.ElytraStatus cfg = ConfigManager.get().elytraStatus;
        return List.of(
                new Setting.Slider("X", 0, 400, () -> cfg.x, v -> cfg.x = v),
                new Setting.Slider("Y", 0, 700, () -> cfg.y, v -> cfg.y = v),
                new Setting.Color("Text Color", () -> cfg.textColor, v -> cfg.textColor = v));
    }

    @Override
    public DragHandle dragHandle() {
        CyvaZaConfig.ElytraStatus cfg = ConfigManager.get().elytraStatus;
        // The 120 and 11 are fixed constants, not measured from the label, while the lambdas tie
        // dragging to the same cfg.x and cfg.y that renderHud reads.
        return new DragHandle(120, 11, () -> cfg.x, v -> cfg.x = v, () -> cfg.y, v -> cfg.y = v);
    }
}
