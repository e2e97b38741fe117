/*
 * Draws a configurable crosshair around the screen centre each time renderCrosshair is called. The
 * module keeps no drawing state of its own: every parameter is read from the shared crosshair
 * section of the config, so settings() and the editor act on the same fields. renderCrosshair
 * finds the centre and widens the gap when dynamic spread is on. It switches to the target colour
 * when the current hit result is an entity of type class_1309, then hands off to one draw helper
 * chosen by shape. Helpers that support an outline paint an enlarged outline pass first and the
 * coloured pass over it. The custom shape paints a 15x15 grid of ARGB cells stored in the config.
 */
package dev.cyvaza.modules;

import dev.cyvaza.core.config.ConfigManager;
import dev.cyvaza.core.config.CyvaZaConfig;
import dev.cyvaza.gui.CrosshairEditorScreen;
import dev.cyvaza.gui.settings.Setting;
import dev.cyvaza.util.Render2D;

import java.util.List;

import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_3966;

/**
 * The fully custom crosshair: a set of parametric shapes plus a custom pixel-art
 * "draw your own" mode, with dynamic spread and a target-colour highlight. End-users
 * build their crosshair in the embedded pixel editor ({@link CrosshairEditorScreen}).
 */
public class CrosshairModule extends dev.cyvaza.core.Module {

    /**
     * The Choice setting maps these labels to shapes by the enum's ordinal, so their order and
     * count must match CyvaZaConfig.Crosshair.Shape, or labels and shapes drift apart.
     */
    private static final List<String> SHAPE_NAMES = List.of(
            "Cross", "Dot", "Circle", "T", "X", "Custom (drawn)");

    public CrosshairModule() {
        super("crosshair", "Custom Crosshair");
    }

    @Override
    public String description() {
        return "A fully custom crosshair: shape, color, dynamic spread, and a pixel-art custom drawing mode.";
    }

    @Override
    public boolean isEnabled() {
        return ConfigManager.get().crosshair.enabled;
    }

    @Override
    public void setEnabled(boolean enabled) {
        ConfigManager.get().crosshair.enabled = enabled;
    }

    @Override
    public class_1799 icon() {
        return new class_1799(class_1802.field_8868);
    }

    public void renderCrosshair(class_310 mc, class_332 graphics) {
        // This early return also guards the field_1724 dereference in the dynamic-spread step
        // below.
        if (mc.field_1724 == null || mc.field_1690.field_1842) return;
        CyvaZaConfig.Crosshair cfg = ConfigManager.get().crosshair;
        // Integer halving picks the centre pixel; an odd width such as 427 gives a centre of 213.
        int cx = graphics.method_51421() / 2;
        int cy = graphics.method_51443() / 2;

        // Negative configured gaps are clamped to 0 before any spread is added.
        int gap = Math.max(0, cfg.gap);
        if (cfg.dynamic) {
            float charge = mc.field_1724.method_7261(0.0f);
            // The added pixels are (1 - eased value) * dynamicSpread, rounded, so spread falls as
            // the value rises; an eased value of 0.75 with dynamicSpread 8 adds round(0.25 * 8) =
            // 2.
            gap += Math.round((1.0f - Render2D.easeOutCubic(charge)) * cfg.dynamicSpread);
        }

        int color = cfg.color;
        // The pattern match binds hit only when field_1765 is a class_3966, and the colour changes
        // only if that hit's entity is also a class_1309.
        if (cfg.highlightOnTarget && mc.field_1765 instanceof class_3966 hit
                && hit.method_17782() instanceof class_1309) {
            color = cfg.targetColor;
        }

        // DOT and CUSTOM ignore the computed gap, and CUSTOM also ignores color because each cell
        // carries its own ARGB value. The default branch covers every remaining shape, including
        // the first label "Cross", and draws all four arms.
        switch (cfg.shape) {
            case DOT -> drawDot(graphics, cx, cy, cfg, color);
            case CIRCLE -> drawCircle(graphics, cx, cy, gap, cfg, color);
            case T -> drawArms(graphics, cx, cy, gap, cfg, color, false);
            case X -> drawDiagonal(graphics, cx, cy, gap, cfg, color);
            case CUSTOM -> drawCustom(graphics, cx, cy, cfg);
            default -> drawArms(graphics, cx, cy, gap, cfg, color, true);
        }
    }

    /** Cross (all four arms) when {@code withTopArm} is true, otherwise a T without the top arm. */
    private static void drawArms(class_332 graphics, int cx, int cy, int gap, CyvaZaConfig.Crosshair cfg,
                                 int color, boolean withTopArm) {
        // Thickness and arm length are clamped to at least 1. half centres each bar, so an even
        // thickness of 4 spans cy-2 through cy+1 and sits one pixel off true centre.
        int thickness = Math.max(1, cfg.thickness);
        int arm = Math.max(1, cfg.armLength);
        int half = thickness / 2;
        // The outline pass grows every rectangle by 1 on each side and is drawn first, so the
        // colour pass at expand 0 covers its inside and leaves a one-pixel border.
        if (cfg.outline) drawArmsPass(graphics, cx, cy, gap, arm, thickness, half, 1, cfg.outlineColor, cfg.centerDot, withTopArm);
        drawArmsPass(graphics, cx, cy, gap, arm, thickness, half, 0, color, cfg.centerDot, withTopArm);
    }

    private static void drawArmsPass(class_332 graphics, int cx, int cy, int gap, int arm, int thickness,
                                     int half, int expand, int color, boolean centerDot, boolean withTopArm) {
        // With cx 200, gap 3, arm 5 and expand 0, the left arm covers x 192..196 and the right arm
        // x 203..207, leaving the gap plus the centre column empty.
        Render2D.rect(graphics, cx - gap - arm - expand, cy - half - expand, arm + expand * 2, thickness + expand * 2, color); // left
        Render2D.rect(graphics, cx + gap - expand, cy - half - expand, arm + expand * 2, thickness + expand * 2, color);        // right
        Render2D.rect(graphics, cx - half - expand, cy + gap - expand, thickness + expand * 2, arm + expand * 2, color);        // down
        // Leaving out the up arm is what turns the cross into a T.
        if (withTopArm) {
            Render2D.rect(graphics, cx - half - expand, cy - gap - arm - expand, thickness + expand * 2, arm + expand * 2, color); // up
        }
        // The centre square is drawn last and is thickness wide, so it covers wherever the arms
        // meet when gap is 0.
        if (centerDot) {
            Render2D.rect(graphics, cx - half - expand, cy - half - expand, thickness + expand * 2, thickness + expand * 2, color);
        }
    }

    private static void drawDot(class_332 graphics, int cx, int cy, CyvaZaConfig.Crosshair cfg, int color) {
        // armLength acts as a half-size here: 2 gives a 4x4 square from cx-2 to cx+1, and the
        // outline behind it is 6x6.
        int r = Math.max(1, cfg.armLength);
        if (cfg.outline) Render2D.rect(graphics, cx - r - 1, cy - r - 1, r * 2 + 2, r * 2 + 2, cfg.outlineColor);
        Render2D.rect(graphics, cx - r, cy - r, r * 2, r * 2, color);
    }

    private static void drawCircle(class_332 graphics, int cx, int cy, int gap, CyvaZaConfig.Crosshair cfg, int color) {
        // The radius includes gap, so dynamic spread pushes the ring outward. The number of stamps
        // is at least 24 and four per radius pixel: radius 10 gives 40 and radius 5 gives 24.
        int radius = gap + Math.max(1, cfg.armLength);
        int thickness = Math.max(1, cfg.thickness);
        int steps = Math.max(24, radius * 4);
        // The outline ring uses stamps two pixels wider under the coloured ring, which gives a
        // one-pixel border on each side.
        if (cfg.outline) drawRing(graphics, cx, cy, radius, thickness + 2, steps, cfg.outlineColor);
        drawRing(graphics, cx, cy, radius, thickness, steps, color);
        if (cfg.centerDot) {
            // The centre dot is one pixel larger per side than half the thickness: thickness 3
            // gives half 2 and a 4x4 square.
            int half = thickness / 2 + 1;
            Render2D.rect(graphics, cx - half, cy - half, half * 2, half * 2, color);
        }
    }

    private static void drawRing(class_332 graphics, int cx, int cy, int radius, int thickness, int steps, int color) {
        // Stamps a thickness-sized square at each of steps evenly spaced angles, with each point
        // rounded to the nearest pixel; i = 0 lands at (cx + radius, cy).
        for (int i = 0; i < steps; i++) {
            double angle = 2 * Math.PI * i / steps;
            int px = cx + (int) Math.round(Math.cos(angle) * radius);
            int py = cy + (int) Math.round(Math.sin(angle) * radius);
            Render2D.rect(graphics, px - thickness / 2, py - thickness / 2, thickness, thickness, color);
        }
    }

    private static void drawDiagonal(class_332 graphics, int cx, int cy, int gap, CyvaZaConfig.Crosshair cfg, int color) {
        int thickness = Math.max(1, cfg.thickness);
        int arm = Math.max(1, cfg.armLength);
        // The outline pass uses squares two pixels wider and is drawn before the coloured pass,
        // the same layering as the arm shapes.
        if (cfg.outline) drawDiagonalPass(graphics, cx, cy, gap, arm, thickness + 2, cfg.outlineColor);
        drawDiagonalPass(graphics, cx, cy, gap, arm, thickness, color);
        if (cfg.centerDot) {
            int half = thickness / 2;
            Render2D.rect(graphics, cx - half, cy - half, thickness, thickness, color);
        }
    }

    private static void drawDiagonalPass(class_332 graphics, int cx, int cy, int gap, int arm, int thickness, int color) {
        // d runs from 0 through arm inclusive, so each diagonal gets arm + 1 stamps. Neighbouring
        // d values can round to the same offset and overlap; for gap 4 and d 0 the offset is
        // round(4 * 0.7071) = round(2.83) = 3.
        for (int d = 0; d <= arm; d++) {
            int off = (int) Math.round((gap + d) * 0.7071); // cos(45 deg)
            // The four calls mirror the same offset into the four diagonal directions around the
            // centre.
            Render2D.rect(graphics, cx + off - thickness / 2, cy + off - thickness / 2, thickness, thickness, color);
            Render2D.rect(graphics, cx - off - thickness / 2, cy + off - thickness / 2, thickness, thickness, color);
            Render2D.rect(graphics, cx + off - thickness / 2, cy - off - thickness / 2, thickness, thickness, color);
            Render2D.rect(graphics, cx - off - thickness / 2, cy - off - thickness / 2, thickness, thickness, color);
        }
    }

    private static void drawCustom(class_332 graphics, int cx, int cy, CyvaZaConfig.Crosshair cfg) {
        int n = 15;
        // Each of the 15x15 cells is drawn as a scale-by-scale square, with scale clamped to at
        // least 1.
        int scale = Math.max(1, cfg.customPixelSize);
        // n * scale is computed before the halving: scale 3 gives 45 / 2 = 22, so the grid spans
        // cx-22 through cx+22.
        int originX = cx - n * scale / 2;
        int originY = cy - n * scale / 2;
        int[] pixels = ensureValidPixels(cfg);
        for (int row = 0; row < n; row++) {
            for (int col = 0; col < n; col++) {
                // Cells are stored row-major. A value of exactly 0 is skipped as empty, and any
                // other value, including one with zero alpha, is passed to Render2D.rect.
                int argb = pixels[row * n + col];
                if (argb == 0) continue;
                Render2D.rect(graphics, originX + col * scale, originY + row * scale, scale, scale, argb);
            }
        }
    }

    /** Makes sure the 15x15 pixel buffer exists and has the right size, resetting it otherwise. */
    public static int[] ensureValidPixels(CyvaZaConfig.Crosshair cfg) {
        int n = 15;
        // A null or wrong-length buffer is replaced by a new all-zero array, which drops its old
        // contents. The result is stored back into the config, so the caller gets the same array
        // the config holds.
        if (cfg.customPixels == null || cfg.customPixels.length != n * n) {
            cfg.customPixels = new int[n * n];
        }
        return cfg.customPixels;
    }

    @Override
    public List<Setting> settings() {
        CyvaZaConfig.Crosshair cfg = ConfigManager.get().crosshair;
        // Each Setting's lambdas capture this cfg object, so they keep reading and writing it even
        // if ConfigManager.get() later returns a different config.
        return List.of(
                new Setting.Choice("Shape", SHAPE_NAMES, () -> cfg.shape.ordinal(),
                        i -> cfg.shape = CyvaZaConfig.Crosshair.Shape.values()[i]),
                new Setting.Action("Open Crosshair Editor", CrosshairEditorScreen::new),
                new Setting.Slider("Custom Pixel Size", 1, 8, () -> cfg.customPixelSize, v -> cfg.customPixelSize = v),
                new Setting.Slider("Arm Length", 1, 20, () -> cfg.armLength, v -> cfg.armLength = v),
                new Setting.Slider("Thickness", 1, 10, () -> cfg.thickness, v -> cfg.thickness = v),
                new Setting.Slider("Gap", 0, 20, () -> cfg.gap, v -> cfg.gap = v),
                new Setting.Toggle("Center Dot", () -> cfg.centerDot, v -> cfg.centerDot = v),
                new Setting.Toggle("Outline", () -> cfg.outline, v -> cfg.outline = v),
                new Setting.Toggle("Dynamic Spread", () -> cfg.dynamic, v -> cfg.dynamic = v),
                new Setting.Slider("Dynamic Spread Amount", 0, 20, () -> cfg.dynamicSpread, v -> cfg.dynamicSpread = v),
                new Setting.Toggle("Highlight On Target", () -> cfg.highlightOnTarget, v -> cfg.highlightOnTarget = v),
                new Setting.Color("Color", () -> cfg.color, v -> cfg.color = v),
                new Setting.Color("Target Color", () -> cfg.targetColor, v -> cfg.targetColor = v),
                new Setting.Color("Outline Color", () -> cfg.outlineColor, v -> cfg.outlineColor = v));
    }
}
