/*
 * Draws one line per enchantment on the main-hand stack, spaced 11 pixels apart starting at the
 * configured position. It draws nothing when the stack's enchantment component reports
 * method_57543 as true. Position and color come from the shared enchantmentViewer config section
 * that settings() edits, and this module does not override dragHandle.
 */
package dev.cyvaza.modules;

import dev.cyvaza.core.config.ConfigManager;
import dev.cyvaza.core.config.CyvaZaConfig;
import dev.cyvaza.gui.settings.Setting;
import dev.cyvaza.util.Render2D;

import it.unimi.dsi.fastutil.objects.Object2IntMap;

import java.util.List;

import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1887;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_6880;
import net.minecraft.class_9304;

/** Lists the enchantments of the main-hand item, one per line. */
public class EnchantmentViewerModule extends dev.cyvaza.core.Module {

    public EnchantmentViewerModule() {
        super("enchantmentviewer", "Enchantment Viewer");
    }

    @Override public String description() { return "Lists the enchantments on the item in your main hand."; }
    @Override public boolean isEnabled() { return ConfigManager.get().enchantmentViewer.enabled; }
    @Override public void setEnabled(boolean v) { ConfigManager.get().enchantmentViewer.enabled = v; }
    @Override public class_1799 icon() { return new class_1799(class_1802.field_8598); }

    @Override
    public void renderHud(class_310 mc, class_332 g) {
        class_1799 stack = mc.field_1724.method_6047();
        class_9304 enchantments = stack.method_58657();
        // The early return skips the config read, so an unenchanted item leaves no empty block on
        // screen.
        if (enchantments.method_57543()) return;

        CyvaZaConfig.EnchantmentViewer cfg = ConfigManager.get().enchantmentViewer;
        int y = cfg.y;
        // Line order follows the iteration order of method_57539, and y grows by 11 for each
        // entry.
        for (Object2IntMap.Entry<class_6880<class_1887>> entry : enchantments.method_57539()) {
            class_6880<class_1887> holder = entry.getKey();
            // Each entry pairs the enchantment holder with its int level. method_8179 builds the
            // display text from both, and getString flattens it to a plain string for Render2D.
            String line = class_1887.method_8179(holder, entry.getIntValue()).getString();
            Render2D.text(g, line, cfg.x, y, cfg.textColor);
            y += 11;
        }
    }

    @Override
    public List<Setting> settings() {
        CyvaZaConfig.EnchantmentViewer cfg = ConfigManager.get().enchantmentViewer;
        return List.of(
                new Setting.Slider("X", 0, 400, () -> cfg.x, v -> cfg.x = v),
                new Setting.Slider("Y", 0, 700, () -> cfg.y, v -> cfg.y = v),
                new Setting.Color("Text Color", () -> cfg.textColor, v -> cfg.textColor = v));
    }
}
