package dev.cyvaza.gui;

import dev.cyvaza.core.ModuleCategory;
import dev.cyvaza.util.Render2D;

import net.minecraft.class_2561;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_3532;

/** Shared colors and little drawing helpers so every screen shares one look. */
public final class Theme {
    public static final int ACCENT = 0xFF6BD4FF;
    public static final int ACCENT_DIM = 0x556BD4FF;

    public static final int TEXT_PRIMARY = 0xFFFFFFFF;
    public static final int TEXT_SECONDARY = 0xFFAAAAAA;
    public static final int SUCCESS = 0xFF7CFC9A;
    public static final int ERROR = 0xFFFF6B6B;

    public static final int PANEL_BG_TOP = 0x9018181E;
    public static final int PANEL_BG_BOTTOM = 0x78101014;
    public static final int PANEL_BORDER = 0x40FFFFFF;
    public static final int ROW_HOVER = 0x30FFFFFF;

    public static final int COMBAT_ACCENT = 0xFFFF7A66;
    public static final int VISUAL_ACCENT = 0xFFB388FF;
    /**
     * The info category uses the main accent color.
     */
    public static final int INFO_ACCENT = ACCENT;

    private Theme() {
    }

    public static int accentFor(ModuleCategory category) {
        // An exhaustive switch with no default, so adding a category fails to compile until it
        // gets a color here.
        return switch (category) {
            case COMBAT -> COMBAT_ACCENT;
            case VISUAL -> VISUAL_ACCENT;
            case INFO -> INFO_ACCENT;
        };
    }

    /** Vertical gradient panel with a 1px border. */
    public static void panel(class_332 graphics, int x, int y, int width, int height) {
        graphics.method_25296(x, y, x + width, y + height, PANEL_BG_TOP, PANEL_BG_BOTTOM);
        graphics.method_25294(x, y, x + width, y + 1, PANEL_BORDER);
        graphics.method_25294(x, y + height - 1, x + width, y + height, PANEL_BORDER);
        graphics.method_25294(x, y, x + 1, y + height, PANEL_BORDER);
        graphics.method_25294(x + width - 1, y, x + width, y + height, PANEL_BORDER);
    }

    /** Centered title plus an accent underline and subtitle. */
    public static void header(class_332 graphics, class_327 font, class_2561 title, class_2561 subtitle, int centerX) {
        header(graphics, font, title, subtitle, centerX, null);
    }

    /** Same as {@link #header(class_332, class_327, class_2561, class_2561, int)} plus a small right-aligned badge on the title line. */
    public static void header(class_332 graphics, class_327 font, class_2561 title, class_2561 subtitle,
            int centerX, class_2561 badge) {
        graphics.method_27534(font, title, centerX, 12, TEXT_PRIMARY);
        int underlineWidth = font.method_27525(title);
        // The underline reaches 4px past each end of the title text, just below the title, which
        // is drawn at y 12.
        graphics.method_25294(centerX - underlineWidth / 2 - 4, 23, centerX + underlineWidth / 2 + 4, 24, ACCENT_DIM);
        if (subtitle != null) {
            graphics.method_27534(font, subtitle, centerX, 27, TEXT_SECONDARY);
        }
        if (badge != null) {
            int badgeWidth = font.method_27525(badge);
            // centerX * 2 is used as the screen's right edge, so the badge only lands
            // right-aligned when centerX is half the width.
            graphics.method_27535(font, badge, centerX * 2 - badgeWidth - 8, 12, TEXT_SECONDARY);
        }
    }

    /** Thin accent scrollbar; no-op when there's nothing to scroll. */
    public static void scrollbar(class_332 graphics, int trackX, int top, int bottom, int scrollOffset, int maxScroll) {
        // Returns early when maxScroll is 0 or less, which also keeps the division by maxScroll
        // below from being by zero.
        if (maxScroll <= 0) return;
        final int trackHeight = bottom - top;
        graphics.method_25294(trackX, top, trackX + 2, bottom, PANEL_BORDER);
        // The thumb takes the visible share of the track, with a 10px minimum. For example, a
        // 200px track with maxScroll 100 gives a thumb of 200*200/300 = 133px.
        final int thumbHeight = Math.max(10, trackHeight * trackHeight / (trackHeight + maxScroll));
        // The thumb moves linearly through the free track. Continuing the example, an offset of 50
        // puts its top 33px below the top of the track.
        final int thumbY = top + (trackHeight - thumbHeight) * scrollOffset / maxScroll;
        graphics.method_25294(trackX, thumbY, trackX + 2, thumbY + thumbHeight, ACCENT);
    }

    /** Faint white wash behind a row when the cursor is over it. Purely visual. */
    public static void rowHover(class_332 graphics, int x, int y, int width, int height, int mouseX, int mouseY) {
        // The edges are half-open, so a pixel exactly at x + width or y + height counts as
        // outside.
        if (mouseX >= x && mouseX < x + width && mouseY >= y && mouseY < y + height) {
            graphics.method_25294(x, y, x + width, y + height, ROW_HOVER);
        }
    }

    /** Flat chip: translucent fill with a solid accent stripe down the left edge, brighter with top and bottom edges on hover. */
    public static void card(class_332 graphics, int x, int y, int width, int height, int accentColor,
            int mouseX, int mouseY) {
        final boolean hovered = mouseX >= x && mouseX < x + width && mouseY >= y && mouseY < y + height;
        graphics.method_25294(x, y, x + width, y + height, hovered ? 0x2AFFFFFF : 0x16FFFFFF);
        graphics.method_25294(x, y, x + 3, y + height, accentColor);
        if (hovered) {
            graphics.method_25294(x, y, x + width, y + 1, 0x50FFFFFF);
            graphics.method_25294(x, y + height - 1, x + width, y + height, 0x50FFFFFF);
        }
    }

    /** Eases an int value from {@code from} to {@code to} over {@code durationMs} starting at {@code animStartMillis}. */
    public static int lerp(int from, int to, long animStartMillis, int durationMs) {
        // Progress is measured on wall-clock time, so this has to be called every frame to
        // animate.
        final long elapsed = System.currentTimeMillis() - animStartMillis;
        // Clamped to the range 0 to 1, so once the duration has passed the result stays at to. A
        // durationMs of 0 gives t = 1 right away, since a positive float divided by 0 is infinity
        // and is clamped, unless elapsed is also 0.
        final float t = class_3532.method_15363((float) elapsed / durationMs, 0f, 1f);
        return Math.round(from + (to - from) * Render2D.easeOutCubic(t));
    }
}
