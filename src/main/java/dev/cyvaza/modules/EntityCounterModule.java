/*
 * Prints a single line with the value of method_18120 on the client world field_1687, at the x and
 * y stored in the shared entityCounter config section. The sliders from settings() and the
 * DragHandle from dragHandle() read and write those same two fields. Moving the line either way
 * changes where renderHud draws it on the next call.
 */
package dev.cyvaza.modules;

import dev.cyvaza.core.DragHandle;
import dev.cyvaza.core.ModuleCategory;
import dev.cyvaza.core.config.ConfigManager;
import dev.cyvaza.core.config.CyvaZaConfig;
import dev.cyvaza.gui.settings.Setting;
import dev.cyvaza.util.Render2D;

import java.util.List;

import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_310;
import net.minecraft.class_332;

/** Counts nearby entities inside render distance. */
public class EntityCounterModule extends dev.cyvaza.core.Module {

    public EntityCounterModule() {
        super("entitycounter", "Entity Counter");
    }

    @Override public String description() { return "Counts nearby entities within render distance."; }
    @Override public boolean isEnabled() { return ConfigManager.get().entityCounter.enabled; }
    @Override public void setEnabled(boolean v) { ConfigManager.get().entityCounter.enabled = v; }
    @Override public ModuleCategory category() { return ModuleCategory.INFO; }
    @Override public class_1799 icon() { return new class_1799(class_1802.field_8849); }

    @Override
    public void renderHud(class_310 mc, class_332 g) {
        CyvaZaConfig.EntityCounter cfg = ConfigManager.get().entityCounter;
        // The count is read fresh on every call, and nothing is cached between frames.
        Render2D.text(g, "Entities: " + mc.field_1687.method_18120(), cfg.x, cfg.y, cfg.textColor);
    }

    @Override
    public List<Setting> settings() {
        CyvaZaConfig.EntityCounter cfg = ConfigManager.get().entityCounter;
        return List.of(
                new Setting.Slider("X", 0, 400, () -> cfg.x, v -> cfg.x = v),
                new Setting.Slider("Y", 0, 350, () -> cfg.y, v -> cfg.y = v),
                new Setting.Color("Text Color", () -> cfg.textColor, v -> cfg.textColor = v));
    }

    @Override
    public DragHandle dragHandle() {
        CyvaZaConfig.EntityCounter cfg = ConfigManager.get().entityCounter;
        // Passes getter and setter lambdas over cfg.x and cfg.y, along with the fixed constants 90
        // and 11.
        return new DragHandle(90, 11, () -> cfg.x, v -> cfg.x = v, () -> cfg.y, v -> cfg.y = v);
    }
}
