/*
 * Draws a small arrow above the crosshair for one second after the last hit, rotated by the
 * relative yaw that CombatTracker reports for that hit. Alpha falls linearly with the tracker's
 * age, so the arrow fades out across SHOW_MS and is no longer drawn after that.
 */
package dev.cyvaza.modules;

import dev.cyvaza.core.ModuleCategory;
import dev.cyvaza.core.combat.CombatTracker;
import dev.cyvaza.core.config.ConfigManager;
import dev.cyvaza.core.config.CyvaZaConfig;
import dev.cyvaza.gui.settings.Setting;
import dev.cyvaza.util.Render2D;

import java.util.List;

import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_310;
import net.minecraft.class_332;

import org.joml.Matrix3x2fStack;

public class HurtDirectionModule extends dev.cyvaza.core.Module {

    private static final int SHOW_MS = 1000;

    public HurtDirectionModule() {
        super("hurtdirection", "Hurt Direction");
    }

    @Override
    public String description() {
        return "Shows an arrow pointing toward whatever last hit you.";
    }

    @Override
    public boolean isEnabled() {
        return ConfigManager.get().hurtDirection.enabled;
    }

    @Override
    public void setEnabled(boolean enabled) {
        ConfigManager.get().hurtDirection.enabled = enabled;
    }

    @Override
    public ModuleCategory category() {
        return ModuleCategory.VISUAL;
    }

    @Override
    public class_1799 icon() {
        return new class_1799(class_1802.field_8264);
    }

    @Override
    public void renderHud(class_310 mc, class_332 g) {
        CombatTracker tracker = CombatTracker.get();
        long age = tracker.getHurtDirectionAgeMs();
        // Only an age above SHOW_MS stops drawing; at exactly 1000 ms the arrow is still drawn,
        // with alpha 0.
        if (age > SHOW_MS) return;

        CyvaZaConfig.HurtDirection cfg = ConfigManager.get().hurtDirection;
        // Example: 250 ms after the hit, alpha is 1 - 250 / 1000 = 0.75.
        float alpha = 1.0F - (age / (float) SHOW_MS);

        int cx = g.method_51421() / 2;
        // Subtracting offsetY moves the arrow up from the screen centre, since screen y grows
        // downward.
        int y = g.method_51443() / 2 - cfg.offsetY;

        Matrix3x2fStack pose = g.method_51448();
        pose.pushMatrix();
        pose.translate(cx, y);
        // The rotation is about the translated point at the bottom of the shaft, so the arrow
        // pivots there; 0 degrees leaves it as drawn below.
        pose.rotate((float) Math.toRadians(tracker.getHurtDirectionRelativeYaw()));

        int color = Render2D.withAlpha(cfg.arrowColor, alpha);
        // Block arrow — pointer up (before rotation): short shaft + wide head.
        Render2D.rect(g, -1, -6, 2, 6, color);
        Render2D.rect(g, -4, -2, 3, 3, color);
        Render2D.rect(g, 1, -2, 3, 3, color);

        pose.popMatrix();
    }

    @Override
    public List<Setting> settings() {
        CyvaZaConfig.HurtDirection cfg = ConfigManager.get().hurtDirection;
        return List.of(
                new Setting.Slider("Offset Above Crosshair", 0, 200, () -> cfg.offsetY, v -> cfg.offsetY = v),
                new Setting.Color("Arrow Color", () -> cfg.arrowColor, v -> cfg.arrowColor = v));
    }
}
