/*
 * Draws the four equipped armor pieces as a row or column of cells starting at the configured x,
 * y, each with an optional background, durability bar and percent label. renderHud chooses the
 * slot order and advances the position per cell, while drawEmptySlot and drawPiece render one cell
 * each. dragHandle repeats renderHud's size arithmetic to report the block's full size, so the two
 * must change together.
 */
package dev.cyvaza.modules;

import dev.cyvaza.core.DragHandle;
import dev.cyvaza.core.config.ConfigManager;
import dev.cyvaza.core.config.CyvaZaConfig;
import dev.cyvaza.gui.settings.Setting;
import dev.cyvaza.util.Render2D;

import java.util.List;

import net.minecraft.class_1304;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_310;
import net.minecraft.class_332;

import org.joml.Matrix3x2fStack;

public class ArmorHudModule extends dev.cyvaza.core.Module {

    /**
     * The two arrays hold the same slots in opposite order; the reversed flag chooses between
     * them.
     */
    private static final class_1304[] SLOTS_TOP_TO_BOTTOM = {
        class_1304.field_6169, class_1304.field_6174,
        class_1304.field_6172, class_1304.field_6166
    };

    private static final class_1304[] SLOTS_BOTTOM_TO_TOP = {
        class_1304.field_6166, class_1304.field_6172,
        class_1304.field_6174, class_1304.field_6169
    };

    public ArmorHudModule() { super("armorhud", "Armor HUD"); }

    @Override public String description() { return "Shows your equipped armor pieces with durability bars."; }
    @Override public boolean isEnabled()  { return ConfigManager.get().armorHud.enabled; }
    @Override public void setEnabled(boolean enabled) { ConfigManager.get().armorHud.enabled = enabled; }

    @Override
    public class_1799 icon() { return new class_1799(class_1802.field_8058); }

    @Override
    public void renderHud(class_310 mc, class_332 g) {
        CyvaZaConfig.ArmorHud cfg = ConfigManager.get().armorHud;

        // Cell geometry: icon is at least 8, padding counts only with a background, and cellH adds
        // the 2 px bar and a 1 px spacer below the slot. For example, icon 16 and pad 2 give slot
        // 20 and cellH 23.
        int icon  = Math.max(8, cfg.iconSize);
        int gap   = Math.max(0, cfg.gap);
        int pad   = cfg.slotBackground ? Math.max(0, cfg.backgroundPadding) : 0;
        int slot  = icon + pad * 2;
        int bar   = cfg.showDurabilityBar ? 2 : 0;
        int cellH = slot + bar + 1;

        int x = cfg.x, y = cfg.y;
        class_1304[] order = cfg.reversed ? SLOTS_BOTTOM_TO_TOP : SLOTS_TOP_TO_BOTTOM;

        for (class_1304 equipmentSlot : order) {
            class_1799 stack = mc.field_1724.method_6118(equipmentSlot);
            if (stack.method_7960()) {
                // Skipping here also skips the position advance, so later pieces close up over a
                // hidden empty slot.
                if (cfg.hideEmptySlots) continue;
                drawEmptySlot(g, cfg, x, y, icon, slot, pad);
            } else {
                drawPiece(g, cfg, stack, x, y, icon, slot, pad, bar);
            }
            // Vertical steps use cellH because the bar sits under the slot; horizontal steps only
            // need the slot width.
            if (cfg.vertical) y += cellH + gap;
            else              x += slot + gap;
        }
    }

    /**
     * Draws the optional background and a faint translucent square where the icon would be, inset
     * by pad.
     */
    private static void drawEmptySlot(class_332 g, CyvaZaConfig.ArmorHud cfg, int x, int y, int icon, int slot, int pad) {
        if (cfg.slotBackground) Render2D.rect(g, x, y, slot, slot, cfg.backgroundColor);
        Render2D.rect(g, x + pad, y + pad, icon, icon, 0x33FFFFFF);
    }

    private static void drawPiece(class_332 g, CyvaZaConfig.ArmorHud cfg, class_1799 stack,
                                   int x, int y, int icon, int slot, int pad, int bar) {
        if (cfg.slotBackground) Render2D.rect(g, x, y, slot, slot, cfg.backgroundColor);

        // Scale is icon / 16, so iconSize 24 gives 1.5. Translating before scaling keeps the x +
        // pad, y + pad offset in screen pixels while the item is drawn at the origin.
        float scale = icon / 16f;
        Matrix3x2fStack pose = g.method_51448();
        pose.pushMatrix();
        pose.translate(x + pad, y + pad);
        pose.scale(scale, scale);
        g.method_51445(stack, 0, 0);
        // The pop must match the push so the scale does not carry into the bar, the text or later
        // cells.
        pose.popMatrix();

        if (cfg.showDurabilityBar && stack.method_7963()) {
            // remaining is the undamaged share: damage 100 of max 400 gives 0.75. lerpColor
            // receives the low color first and the full color second.
            float remaining = 1.0f - (float) stack.method_7919() / stack.method_7936();
            int barColor = Render2D.lerpColor(remaining, cfg.barLowColor, cfg.barFullColor);
            // The 1 px gap under the slot matches the +1 in cellH.
            int barY = y + slot + 1;
            Render2D.progressBar(g, x, barY, slot, bar, remaining, barColor, 0x66000000);
        }

        if (cfg.showPercentText && stack.method_7963()) {
            // Math.round gives 75 for the same 100 of 400. The text sits 4 px right of the slot,
            // centered for a line height of 8.
            int percent = Math.round((1.0f - (float) stack.method_7919() / stack.method_7936()) * 100f);
            Render2D.text(g, percent + "%", x + slot + 4, y + (slot - 8) / 2, cfg.percentTextColor);
        }
    }

    @Override
    public List<Setting> settings() {
        CyvaZaConfig.ArmorHud cfg = ConfigManager.get().armorHud;
        return List.of(
            new Setting.Toggle("Vertical Layout", () -> cfg.vertical, v -> cfg.vertical = v),
            new Setting.Toggle("Reverse Order", () -> cfg.reversed, v -> cfg.reversed = v),
            new Setting.Slider("Icon Size", 8, 32, () -> cfg.iconSize, v -> cfg.iconSize = v),
            new Setting.Slider("Gap", 0, 10, () -> cfg.gap, v -> cfg.gap = v),
            new Setting.Toggle("Slot Background", () -> cfg.slotBackground, v -> cfg.slotBackground = v),
            new Setting.Slider("Background Padding", 0, 6, () -> cfg.backgroundPadding, v -> cfg.backgroundPadding = v),
            new Setting.Color("Background Color", () -> cfg.backgroundColor, v -> cfg.backgroundColor = v),
            new Setting.Toggle("Show Durability Bar", () -> cfg.showDurabilityBar, v -> cfg.showDurabilityBar = v),
            new Setting.Toggle("Show Percent Text", () -> cfg.showPercentText, v -> cfg.showPercentText = v),
            new Setting.Toggle("Hide Empty Slots", () -> cfg.hideEmptySlots, v -> cfg.hideEmptySlots = v),
            new Setting.Color("Bar Full Color", () -> cfg.barFullColor, v -> cfg.barFullColor = v),
            new Setting.Color("Bar Low Color", () -> cfg.barLowColor, v -> cfg.barLowColor = v),
            new Setting.Color("Percent Text Color", () -> cfg.percentTextColor, v -> cfg.percentTextColor = v)
        );
    }

    @Override
    public DragHandle dragHandle() {
        CyvaZaConfig.ArmorHud cfg = ConfigManager.get().armorHud;
        int icon  = Math.max(8, cfg.iconSize);
        int gap   = Math.max(0, cfg.gap);
        int pad   = cfg.slotBackground ? Math.max(0, cfg.backgroundPadding) : 0;
        int slot  = icon + pad * 2;
        int bar   = cfg.showDurabilityBar ? 2 : 0;
        int cellH = slot + bar + 1;
        // Always sizes for four cells, even when hideEmptySlots draws fewer. With slot 20 and gap
        // 2, the horizontal layout is 86 by 23 and the vertical one is 20 by 98 (4*23 + 6).
        int w = cfg.vertical ? slot : slot * 4 + gap * 3;
        int h = cfg.vertical ? cellH * 4 + gap * 3 : cellH;
        return new DragHandle(w, h, () -> cfg.x, v -> cfg.x = v, () -> cfg.y, v -> cfg.y = v);
    }
}
