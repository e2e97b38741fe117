/*
 * Draws a keystroke display on the HUD: renderHud lays out up to seven key boxes from config size,
 * gap and position, and each box goes through drawKey, which tracks that key's press state across
 * frames and fades its colors over FADE_MS. The index passed to drawKey picks a slot in changedAt
 * and wasDown, so each index 0–6 must stay tied to one key. dragHandle recomputes the same
 * footprint so the draggable area matches what is drawn.
 */
package dev.cyvaza.modules;

import dev.cyvaza.core.DragHandle;
import dev.cyvaza.core.config.ConfigManager;
import dev.cyvaza.core.config.CyvaZaConfig;
import dev.cyvaza.gui.settings.Setting;
import dev.cyvaza.util.Render2D;

import java.util.List;

import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_332;

/** A WASD + mouse key display that lights up when a key is held, with a short fade. */
public class KeystrokesModule extends dev.cyvaza.core.Module {

    /**
     * Length of the color transition in milliseconds; after a change of press state the box
     * reaches full pressed or idle color this long later.
     */
    private static final int FADE_MS = 80;

    /**
     * Per-key time of the last press-state change, indexed 0–6 as in renderHud; it starts at 0, so
     * on the first frame every key counts as long settled.
     */
    private final long[] changedAt = new long[7];
    /**
     * Press state each key had on its previous drawKey call; comparing against it detects the
     * moment a key goes down or comes up.
     */
    private final boolean[] wasDown = new boolean[7];

    public KeystrokesModule() { super("keystrokes", "Keystrokes"); }

    @Override public String description() { return "Shows the keys and mouse buttons you're currently pressing."; }

    @Override public boolean isEnabled() { return ConfigManager.get().keystrokes.enabled; }

    @Override public void setEnabled(boolean enabled) { ConfigManager.get().keystrokes.enabled = enabled; }

    @Override public class_1799 icon() { return new class_1799(class_1802.field_8865); }

    @Override
    public void renderHud(class_310 mc, class_332 g) {
        CyvaZaConfig.Keystrokes cfg = ConfigManager.get().keystrokes;
        // Size is clamped to at least 10 and gap to at least 0 so a bad config value can't give
        // zero or negative boxes; dragHandle applies the same clamps.
        int s = Math.max(10, cfg.keySize);
        int gap = Math.max(0, cfg.gapPx);
        int x = cfg.x, y = cfg.y;

        // Row 0: forward key (centered above the other three)
        drawKey(g, cfg, 0, mc.field_1690.field_1894, x + s + gap, y, s, s);
        // The second row sits one key plus one gap below the first; with s=20 and gap=2 it starts
        // 22 pixels down, and the forward key at x + 22 is centered over the middle key.
        int row2 = y + s + gap;
        drawKey(g, cfg, 1, mc.field_1690.field_1913, x, row2, s, s);
        drawKey(g, cfg, 2, mc.field_1690.field_1881, x + s + gap, row2, s, s);
        drawKey(g, cfg, 3, mc.field_1690.field_1849, x + (s + gap) * 2, row2, s, s);

        // Width of the three-key row, e.g. 20*3 + 2*2 = 64; the mouse and space rows span this
        // same width.
        int fullWidth = s * 3 + gap * 2;
        int nextY = row2 + s + gap;

        if (cfg.showMouse) {
            // Each mouse button gets half the row minus the gap between them: (64 - 2) / 2 = 31,
            // and 31 + 2 + 31 fills the 64-pixel row; an odd remainder leaves one pixel unused.
            int half = (fullWidth - gap) / 2;
            drawKey(g, cfg, 4, "LMB", mc.field_1690.field_1886.method_1434(), x, nextY, half, s);
            drawKey(g, cfg, 5, "RMB", mc.field_1690.field_1904.method_1434(), x + half + gap, nextY, half, s);
            // The next row moves down only when the mouse row was drawn, so the space bar closes
            // up when mouse buttons are hidden.
            nextY += s + gap;
        }
        if (cfg.showSpace) {
            // The space bar is a shorter box, half a key plus 4 pixels high (14 for s=20), across
            // the full row width.
            drawKey(g, cfg, 6, "____", mc.field_1690.field_1903.method_1434(), x, nextY, fullWidth, s / 2 + 4);
        }
    }

    /**
     * Builds the label from the text method_16007 returns for the mapping, uppercased and cut to
     * at most three characters so it fits the box, then passes the mapping's method_1434 state to
     * the other overload.
     */
    private void drawKey(class_332 g, CyvaZaConfig.Keystrokes cfg, int index, class_304 mapping, int x, int y, int w, int h) {
        String label = mapping.method_16007().getString().toUpperCase();
        if (label.length() > 3) label = label.substring(0, 3);
        drawKey(g, cfg, index, label, mapping.method_1434(), x, y, w, h);
    }

    /**
     * Draws one box and its centered label, blending both colors between idle and pressed by how
     * long ago this key's state last changed.
     */
    private void drawKey(class_332 g, CyvaZaConfig.Keystrokes cfg, int index, String label, boolean down, int x, int y, int w, int h) {
        long now = System.currentTimeMillis();
        // State lives in fields, so a change is only noticed when this index is drawn; a key on a
        // hidden row picks up its change the next time its row is shown.
        if (down != wasDown[index]) {
            wasDown[index] = down;
            changedAt[index] = now;
        }
        // Fade progress from 0 to 1: 40 ms after a change t = 40/80 = 0.5, and from 80 ms on it
        // stays at 1.
        float t = Math.min(1f, (now - changedAt[index]) / (float) FADE_MS);
        // On press the blend climbs toward the pressed colors; on release it runs back, so a
        // release 40 ms ago gives blend 0.5.
        float blend = down ? t : 1f - t;
        int background = Render2D.lerpColor(blend, cfg.idleColor, cfg.pressedColor);
        int textColor = Render2D.lerpColor(blend, cfg.idleTextColor, cfg.pressedTextColor);
        Render2D.rect(g, x, y, w, h, background);
        // Centers the label horizontally by its measured width and vertically assuming 8-pixel
        // text, one pixel lower; for h=20 the text starts at y + 7.
        Render2D.text(g, label, x + (w - Render2D.textWidth(label)) / 2, y + (h - 8) / 2 + 1, textColor);
    }

    @Override
    public List<Setting> settings() {
        CyvaZaConfig.Keystrokes cfg = ConfigManager.get().keystrokes;
        // Each setting reads and writes the shared config object directly, so a change shows on
        // the next frame; renderHud and dragHandle still clamp size and gap themselves.
        return List.of(
                new Setting.Slider("X", 0, 400, () -> cfg.x, v -> cfg.x = v),
                new Setting.Slider("Y", 0, 300, () -> cfg.y, v -> cfg.y = v),
                new Setting.Slider("Key Size", 10, 40, () -> cfg.keySize, v -> cfg.keySize = v),
                new Setting.Slider("Gap", 0, 10, () -> cfg.gapPx, v -> cfg.gapPx = v),
                new Setting.Toggle("Show Mouse Buttons", () -> cfg.showMouse, v -> cfg.showMouse = v),
                new Setting.Toggle("Show Space Bar", () -> cfg.showSpace, v -> cfg.showSpace = v),
                new Setting.Color("Idle Color", () -> cfg.idleColor, v -> cfg.idleColor = v),
                new Setting.Color("Pressed Color", () -> cfg.pressedColor, v -> cfg.pressedColor = v),
                new Setting.Color("Idle Text Color", () -> cfg.idleTextColor, v -> cfg.idleTextColor = v),
                new Setting.Color("Pressed Text Color", () -> cfg.pressedTextColor, v -> cfg.pressedTextColor = v));
    }

    @Override
    public DragHandle dragHandle() {
        CyvaZaConfig.Keystrokes cfg = ConfigManager.get().keystrokes;
        int s = Math.max(10, cfg.keySize);
        int gap = Math.max(0, cfg.gapPx);
        int w = s * 3 + gap * 2;
        // Height repeats renderHud's layout: two rows and a gap, plus a mouse row and gap when
        // shown, plus the space bar height and a gap when shown; with s=20, gap=2 and both on that
        // is 42 + 22 + 16 = 80.
        int h = s * 2 + gap + (cfg.showMouse ? s + gap : 0) + (cfg.showSpace ? s / 2 + 4 + gap : 0);
        return new DragHandle(w, h, () -> cfg.x, v -> cfg.x = v, () -> cfg.y, v -> cfg.y = v);
    }
}
