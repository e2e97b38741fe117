package dev.cyvaza.util;

import dev.cyvaza.core.config.ConfigManager;
import dev.cyvaza.core.config.CyvaZaConfig;

import net.minecraft.class_11719;
import net.minecraft.class_2561;
import net.minecraft.class_2583;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_3532;

/** Shared 2D rendering helpers. */
public final class Render2D {

    private Render2D() {}

    /** Filled rectangle. */
    public static void rect(class_332 g, int x, int y, int w, int h, int argb) {
        g.method_25294(x, y, x + w, y + h, argb);
    }

    /** A flat progress bar: background strip plus a fill proportional to {@code progress} (0..1). */
    public static void progressBar(class_332 g, int x, int y, int w, int h,
            float progress, int barColor, int backgroundColor) {
        rect(g, x, y, w, h, backgroundColor);
        // Progress is clamped, so values outside 0..1 never draw past the bar; with w = 100 and
        // 0.456 the fill is 46 pixels.
        int filled = Math.round(class_3532.method_15363(progress, 0f, 1f) * w);
        // A zero-width fill is skipped rather than drawn.
        if (filled > 0) rect(g, x, y, filled, h, barColor);
    }

    /** Draws {@code text} honouring the user's shared {@link CyvaZaConfig.TextStyle}.
     *  Returns the rendered width of the text. */
    public static int text(class_332 g, String text, int x, int y, int color) {
        CyvaZaConfig.TextStyle style = ConfigManager.get().textStyle;
        class_2561 styled = styled(text);
        g.method_51439(class_310.method_1551().field_1772, styled, x, y, color, style.shadow);
        return class_310.method_1551().field_1772.method_27525(styled);
    }

    /** Width {@code text} renders at, honouring the user's text style. */
    public static int textWidth(String text) {
        return class_310.method_1551().field_1772.method_27525(styled(text));
    }

    private static class_2561 styled(String text) {
        CyvaZaConfig.TextStyle style = ConfigManager.get().textStyle;
        class_2583 s = class_2583.field_24360;
        if (style.bold) s = s.method_10982(true);
        // A null font id leaves the default font; a parse that yields null also falls back to it.
        class_2960 fontId = style.fontId != null ? class_2960.method_12829(style.fontId) : null;
        if (fontId != null) s = s.method_27704(new class_11719.class_11721(fontId));
        return class_2561.method_43470(text).method_10862(s);
    }

    /** Draws padded text; if {@code drawBackground} is true, fills a box behind it first. */
    public static void labeledBox(class_332 g, String text, int x, int y, int textColor, int backgroundColor, boolean drawBackground) {
        final int PADDING = 3;
        int w = textWidth(text);
        if (drawBackground)
            rect(g, x, y, w + PADDING * 2, 9 + PADDING * 2, backgroundColor);
        // The extra pixel drops the text slightly below the top padding inside the box.
        text(g, text, x + PADDING, y + PADDING + 1, textColor);
    }

    // --- Colour + easing helpers ---

    /** Applies a 0..1 alpha multiplier to an ARGB colour; the resulting alpha never drops below 5. */
    public static int withAlpha(int argb, float alpha) {
        // The alpha floor of 5 keeps faded colours from becoming fully transparent; an alpha of
        // 0.01 gives 5, not 2.
        int a = Math.max(5, (int) (class_3532.method_15363(alpha, 0f, 1f) * 255));
        // Only the RGB bits of the input survive; its own alpha is replaced, not multiplied.
        return (a << 24) | (argb & 0x00FFFFFF);
    }

    /** Linearly blends two ARGB colours by {@code t} (0 -> from, 1 -> to). */
    public static int lerpColor(float t, int from, int to) {
        t = class_3532.method_15363(t, 0f, 1f);
        // Unsigned shift keeps alpha in 0..255; a signed shift would give negative values for
        // alpha above 127.
        int a = lerpChannel(t, from >>> 24, to >>> 24);
        int r = lerpChannel(t, (from >> 16) & 0xFF, (to >> 16) & 0xFF);
        int g = lerpChannel(t, (from >> 8) & 0xFF, (to >> 8) & 0xFF);
        int b = lerpChannel(t, from & 0xFF, to & 0xFF);
        return (a << 24) | (r << 16) | (g << 8) | b;
    }

    private static int lerpChannel(float t, int from, int to) {
        return Math.round(from + (to - from) * t);
    }

    /** Ease-out cubic over 0..1: fast start, soft landing. */
    public static float easeOutCubic(float t) {
        float inv = 1f - class_3532.method_15363(t, 0f, 1f);
        // At t = 0.5 this gives 0.875, so most of the motion happens early.
        return 1f - inv * inv * inv;
    }
}
