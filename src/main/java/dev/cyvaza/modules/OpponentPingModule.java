/*
 * Draws "Ping: Nms" for the player currently hit by mc.field_1765, centred horizontally and
 * offsetY units above the vertical centre of the screen. It returns without drawing when the hit
 * is not a class_3966, its entity is not a class_1657, the entity is mc.field_1724 itself,
 * mc.method_1562() is null, or that handler has no class_640 for the target's method_5667 id.
 * Offset and colour come from ConfigManager.get().opponentPing through settings(). The class
 * overrides no dragHandle(), and the position is computed from the screen size.
 */
package dev.cyvaza.modules;

import dev.cyvaza.core.config.ConfigManager;
import dev.cyvaza.core.config.CyvaZaConfig;
import dev.cyvaza.gui.settings.Setting;
import dev.cyvaza.util.Render2D;

import java.util.List;

import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_239;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_3966;
import net.minecraft.class_640;

/**
 * HUD module: shows the tab-list ping of whichever player entity is
 * currently under the crosshair as a small label above the crosshair.
 *
 * <p>If you look at a block, wall or nothing, the label is hidden.
 */
public class OpponentPingModule extends dev.cyvaza.core.Module {

    public OpponentPingModule() { super("opponentping", "Opponent Ping"); }

    @Override public String description() { return "Shows the ping of whichever player you're looking at."; }
    @Override public boolean isEnabled() { return ConfigManager.get().opponentPing.enabled; }
    @Override public void setEnabled(boolean e) { ConfigManager.get().opponentPing.enabled = e; }

    @Override
    public class_1799 icon() {
        return new class_1799(class_1802.field_8619);
    }

    @Override
    public void renderHud(class_310 mc, class_332 g) {
        class_239 hitResult = mc.field_1765;
        if (!(hitResult instanceof class_3966 entityHit))           return;
        if (!(entityHit.method_17782() instanceof class_1657 target)) return;
        // A reference comparison: only the exact instance held in field_1724 is skipped.
        if (target == mc.field_1724)                                return;

        // method_1562() is called again on the next line, and this check guards that call.
        if (mc.method_1562() == null) return;

        class_640 info = mc.method_1562().method_2871(target.method_5667());
        if (info == null) return;

        CyvaZaConfig.OpponentPing cfg = ConfigManager.get().opponentPing;

        String label = "Ping: " + info.method_2959() + "ms";

        int cx = g.method_51421()  / 2;
        // For example, a 480-high screen with offsetY 20 puts the text top at 220.
        int y  = g.method_51443() / 2 - cfg.offsetY;

        // Subtracting half the text width centres the label: a 50-wide label with cx 320 starts at
        // 295.
        Render2D.text(g, label, cx - Render2D.textWidth(label) / 2, y, cfg.textColor);
    }

    @Override
    public List<Setting> settings() {
        CyvaZaConfig.OpponentPing cfg = ConfigManager.get().opponentPing;
        return List.of(
                new Setting.Slider("Offset Above Crosshair", 0, 150, () -> cfg.offsetY,   v -> cfg.offsetY = v),
                new Setting.Color ("Text Color"                      , () -> cfg.textColor, v -> cfg.textColor = v)
        );
    }
}
