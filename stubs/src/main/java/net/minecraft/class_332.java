// Stand-in for Minecraft's class_332 (the 2D draw context): records every draw call as one plain line instead of drawing.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.joml.Matrix3x2fStack;
import org.joml.Vector2f;

/**
 * Draws nothing: each call adds one line to {@link #calls}, e.g.
 * {@code text "FPS: 60" at 2,2 color #FFFFFFFF shadow} or {@code fill 0,0 -> 10,10 color #80000000}.
 * Coordinates are screen coordinates after the pose's translation; a scale or
 * rotation on the pose is written at the end of the line.
 */
public class class_332 {
    /** Every draw call so far, in order. The console prints and clears this list. */
    public final List<String> calls = new ArrayList<>();
    /** Scaled screen width and height. */
    public int width;
    public int height;
    /** Set once this frame has been blurred; the game blurs a frame only once. */
    public boolean blurred;

    private final Matrix3x2fStack pose = new Matrix3x2fStack(16);

    public class_332(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /** Scaled screen width. */
    public int method_51421() {
        return width;
    }

    /** Scaled screen height. */
    public int method_51443() {
        return height;
    }

    /** The pose (transform) stack applied to later draw calls. */
    public Matrix3x2fStack method_51448() {
        return pose;
    }

    /** Fills the rectangle x1,y1 (inclusive) to x2,y2 (exclusive) with an ARGB colour. */
    public void method_25294(int x1, int y1, int x2, int y2, int color) {
        // Corners are recorded as given; the game also accepts them in either order and swaps
        // them.
        calls.add("fill " + point(x1, y1) + " -> " + point(x2, y2) + " color " + hex(color) + transform());
    }

    /** Fills a rectangle with a vertical gradient from the top colour to the bottom colour. */
    public void method_25296(int x1, int y1, int x2, int y2, int colorTop, int colorBottom) {
        calls.add("gradient " + point(x1, y1) + " -> " + point(x2, y2) + " color " + hex(colorTop)
                + " to " + hex(colorBottom) + transform());
    }

    /** Draws a string with shadow. */
    public void method_25303(class_327 font, String text, int x, int y, int color) {
        // The font is ignored here; the game draws the glyphs with it.
        text(class_2561.method_43470(text), x, y, color, true);
    }

    /** Draws a string with shadow, centred on centerX. */
    public void method_25300(class_327 font, String text, int centerX, int y, int color) {
        text(class_2561.method_43470(text), centerX - font.method_1727(text) / 2, y, color, true);
    }

    /** Draws a text with shadow, centred on centerX. */
    public void method_27534(class_327 font, class_2561 text, int centerX, int y, int color) {
        text(text, centerX - font.method_27525(text) / 2, y, color, true);
    }

    /** Draws a text with shadow. */
    public void method_27535(class_327 font, class_2561 text, int x, int y, int color) {
        text(text, x, y, color, true);
    }

    /** Draws a text, with or without shadow. */
    public void method_51439(class_327 font, class_2561 text, int x, int y, int color, boolean shadow) {
        text(text, x, y, color, shadow);
    }

    /** Draws a tooltip box holding the text near the pointer. */
    public void method_51438(class_327 font, class_2561 text, int x, int y) {
        // Records the pointer position as given; the game places the box beside the pointer and
        // keeps it on screen.
        calls.add("tooltip \"" + text.getString() + "\" at " + point(x, y) + transform());
    }

    /** Draws an item stack's 16x16 icon; an empty stack draws nothing. */
    public void method_51427(class_1799 stack, int x, int y) {
        item(stack, x, y);
    }

    /** Draws an item stack's 16x16 icon without a holder entity; an empty stack draws nothing. */
    public void method_51445(class_1799 stack, int x, int y) {
        item(stack, x, y);
    }

    /**
     * Draws a region of a texture: the u,v region of regionWidth x regionHeight texels, out of a
     * textureWidth x textureHeight texture, stretched to width x height at x,y.
     */
    public void method_25302(class_10799 pipeline, class_2960 texture, int x, int y, float u, float v,
            int width, int height, int regionWidth, int regionHeight, int textureWidth, int textureHeight) {
        calls.add("texture " + texture + " at " + point(x, y) + " size " + width + "x" + height
                + " from " + fmt(u) + "," + fmt(v) + " " + regionWidth + "x" + regionHeight
                + " of " + textureWidth + "x" + textureHeight + " pipeline " + pipeline + transform());
    }

    private void item(class_1799 stack, int x, int y) {
        if (stack == null || stack.method_7960()) return;
        calls.add("item " + stack + " at " + point(x, y) + transform());
    }

    private void text(class_2561 text, int x, int y, int color, boolean shadow) {
        StringBuilder line = new StringBuilder("text \"").append(text.getString()).append("\" at ")
                .append(point(x, y)).append(" color ").append(hex(color));
        if (shadow) line.append(" shadow");
        class_2583 style = text.method_10866();
        if (style != null && !style.toString().isEmpty()) line.append(' ').append(style);
        calls.add(line.append(transform()).toString());
    }

    private String point(float x, float y) {
        Vector2f p = pose.transformPosition(x, y, new Vector2f());
        return fmt(p.x) + "," + fmt(p.y);
    }

    /** " scale 1.5 rotated 45" for a scaled or rotated pose; "" otherwise. */
    private String transform() {
        double scaleX = Math.hypot(pose.m00, pose.m01);
        double scaleY = Math.hypot(pose.m10, pose.m11);
        double degrees = Math.toDegrees(Math.atan2(pose.m01, pose.m00));
        StringBuilder out = new StringBuilder();
        if (Math.abs(scaleX - 1) > 1e-4 || Math.abs(scaleY - 1) > 1e-4) {
            out.append(" scale ").append(fmt(scaleX));
            if (Math.abs(scaleX - scaleY) > 1e-4) out.append('x').append(fmt(scaleY));
        }
        if (Math.abs(degrees) > 1e-3) out.append(" rotated ").append(fmt(degrees));
        return out.toString();
    }

    private static String fmt(double value) {
        double rounded = Math.round(value * 100) / 100.0;
        if (rounded == Math.rint(rounded)) return Long.toString((long) rounded);
        return String.format(Locale.ROOT, "%s", rounded);
    }

    private static String hex(int argb) {
        return String.format("#%08X", argb);
    }
}
