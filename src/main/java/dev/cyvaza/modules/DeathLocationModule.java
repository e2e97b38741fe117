/*
 * Shows the straight-line distance from the player to the last death position recorded by
 * CombatTracker, in whole metres, at a position set in the config. Nothing is drawn until the
 * tracker holds a position. The module itself stores nothing.
 */
package dev.cyvaza.modules;

import dev.cyvaza.core.combat.CombatTracker;
import dev.cyvaza.core.config.ConfigManager;
import dev.cyvaza.core.config.CyvaZaConfig;
import dev.cyvaza.gui.settings.Setting;
import dev.cyvaza.util.Render2D;

import java.util.List;
import java.util.Locale;

import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_332;

/** Where you last died, and how far away you are from it. */
public class DeathLocationModule extends dev.cyvaza.core.Module {

    public DeathLocationModule() {
        super("deathlocation", "Death Location");
    }

    @Override
    public String description() {
        return "Remembers where you last died and shows the distance back to it.";
    }

    @Override
    public boolean isEnabled() {
        return ConfigManager.get().deathLocation.enabled;
    }

    @Override
    public void setEnabled(boolean enabled) {
        ConfigManager.get().deathLocation.enabled = enabled;
    }

    @Override
    public class_1799 icon() {
        return new class_1799(class_1802.field_8398);
    }

    @Override
    public void renderHud(class_310 mc, class_332 graphics) {
        class_243 pos = CombatTracker.get().getLastDeathPos();
        // A null position means no death is recorded yet, so the label stays hidden.
        if (pos == null) return;
        CyvaZaConfig.DeathLocation cfg = ConfigManager.get().deathLocation;
        // The distance is worked out again on every HUD render from the player's current position
        // vector, so it changes as the player moves.
        double distance = mc.field_1724.method_73189().method_1022(pos);
        // %.0f rounds to whole metres: a distance of 12.6 shows "Death: 13m away".
        String label = String.format(Locale.ROOT, "Death: %.0fm away", distance);
        Render2D.text(graphics, label, cfg.x, cfg.y, cfg.textColor);
    }

    @Override
    public List<Setting> settings() {
        CyvaZaConfig.DeathLocation cfg = ConfigManager.get().deathLocation;
        // The sliders limit the stored x to 0..400 and y to 0..500.
        return List.of(
                new Setting.Slider("X", 0, 400, () -> cfg.x, v -> cfg.x = v),
                new Setting.Slider("Y", 0, 500, () -> cfg.y, v -> cfg.y = v),
                new Setting.Color("Text Color", () -> cfg.textColor, v -> cfg.textColor = v));
    }
}
