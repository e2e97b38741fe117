/*
 * Counts every entity in mc.field_1687.method_18112() that is a class_1569 and whose method_5739
 * against mc.field_1724 is at most the configured radius. It draws "Threats: n" in the warn colour
 * when n is above zero and in the text colour otherwise. The scan runs inside renderHud, so the
 * whole entity list is walked on every HUD draw with nothing cached. Position, radius and colours
 * live in ConfigManager.get().nearbyThreats and are edited by settings() and dragHandle().
 * category() is not overridden, so the base class's value applies.
 */
package dev.cyvaza.modules;

import dev.cyvaza.core.DragHandle;
import dev.cyvaza.core.config.ConfigManager;
import dev.cyvaza.core.config.CyvaZaConfig;
import dev.cyvaza.gui.settings.Setting;
import dev.cyvaza.util.Render2D;

import java.util.List;
import java.util.stream.StreamSupport;

import net.minecraft.class_1569;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_310;
import net.minecraft.class_332;

/**
 * Counts hostile mobs within a radius of the player and displays the total.
 *
 * <p>Uses the hostile-mob marker type as a catch-all for all hostile mob
 * types without needing an explicit list.
 */
public class NearbyThreatsModule extends dev.cyvaza.core.Module {

    public NearbyThreatsModule() { super("nearbythreats", "Nearby Threats"); }

    @Override public String  description() { return "Counts hostile mobs within a radius of you."; }
    @Override public boolean isEnabled()   { return ConfigManager.get().nearbyThreats.enabled; }
    /**
     * Only writes the flag. Unlike some sibling modules, it does no cleanup on disable.
     */
    @Override public void    setEnabled(boolean e) {
        ConfigManager.get().nearbyThreats.enabled = e;
    }

    @Override
    public class_1799 icon() {
        return new class_1799(class_1802.field_8470);
    }

    @Override
    public void renderHud(class_310 mc, class_332 g) {
        CyvaZaConfig.NearbyThreats cfg = ConfigManager.get().nearbyThreats;

        // A sequential stream over the Iterable. The type filter comes first, so the distance call
        // runs only for matching entities.
        long count = StreamSupport.stream(mc.field_1687.method_18112().spliterator(), false)
                .filter(e -> e instanceof class_1569)
                .filter(e -> e.method_5739(mc.field_1724) <= cfg.radius)
                .count();

        // For example, a count of 0 uses textColor and a count of 3 uses warnColor.
        int color = count > 0 ? cfg.warnColor : cfg.textColor;
        Render2D.text(g, "Threats: " + count, cfg.x, cfg.y, color);
    }

    @Override
    public List<Setting> settings() {
        CyvaZaConfig.NearbyThreats cfg = ConfigManager.get().nearbyThreats;
        // The Radius slider starts at 5, so this menu cannot set the scan radius below 5.
        return List.of(
                new Setting.Slider("X",          0,  400, () -> cfg.x,         v -> cfg.x = v),
                new Setting.Slider("Y",          0,  700, () -> cfg.y,         v -> cfg.y = v),
                new Setting.Slider("Radius",     5,  100, () -> cfg.radius,    v -> cfg.radius = v),
                new Setting.Color ("Text Color"         , () -> cfg.textColor, v -> cfg.textColor = v),
                new Setting.Color ("Warn Color"         , () -> cfg.warnColor, v -> cfg.warnColor = v)
        );
    }

    @Override
    public DragHandle dragHandle() {
        CyvaZaConfig.NearbyThreats cfg = ConfigManager.get().nearbyThreats;
        return new DragHandle(90, 11,
                () -> cfg.x, v -> cfg.x = v,
                () -> cfg.y, v -> cfg.y = v);
    }
}
