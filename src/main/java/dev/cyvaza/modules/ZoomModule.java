/*
 * Holding a registered key, default C, swaps the game's FOV option to the configured zoom value,
 * and releasing it writes back the FOV saved when the hold began. The zooming flag and baseFov are
 * shared by tick and restore, so disabling the module or disconnecting also puts the saved FOV
 * back.
 */
package dev.cyvaza.modules;

import dev.cyvaza.core.ModuleCategory;
import dev.cyvaza.core.config.ConfigManager;
import dev.cyvaza.core.config.CyvaZaConfig;
import dev.cyvaza.gui.settings.Setting;

import java.util.List;

import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2960;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_3675;
import net.minecraft.class_7172;
import org.lwjgl.glfw.GLFW;

public class ZoomModule extends dev.cyvaza.core.Module {

    private final class_304 key;
    private boolean zooming = false;
    /**
     * Holds a meaningful value only while zooming is true.
     */
    private int baseFov;

    public ZoomModule() {
        super("zoom", "Zoom");
        class_304.class_11900 cat = class_304.class_11900.method_74698(class_2960.method_60655("cyvaza", "zoom"));
        key = KeyBindingHelper.registerKeyBinding(
            new class_304("key.cyvaza.zoom", class_3675.class_307.field_1668, GLFW.GLFW_KEY_C, cat));
    }

    @Override public String description() { return "Hold a key to zoom in like a scope."; }
    @Override public boolean isEnabled() { return ConfigManager.get().zoom.enabled; }
    @Override public void    setEnabled(boolean v) { ConfigManager.get().zoom.enabled = v; if (!v) restore(); }
    @Override public ModuleCategory category() { return ModuleCategory.VISUAL; }
    @Override public class_1799 icon()         { return new class_1799(class_1802.field_27070); }

    @Override
    @SuppressWarnings("resource")
    public void tick(class_310 mc) {
        class_7172<Integer> fov = mc.field_1690.method_41808();
        // The key only counts as held while field_1755 is null.
        boolean held = key.method_1434() && mc.field_1755 == null;

        // Captures on the first held tick only, so later ticks don't save the zoom value as the
        // base.
        if (held && !zooming) {
            baseFov = fov.method_41753();
            zooming = true;
        }
        // With base 70 and zoom 30, each held tick sets 30, and the first released tick sets 70
        // once and clears the flag.
        if (zooming) {
            fov.method_41748(held ? ConfigManager.get().zoom.fov : baseFov);
            if (!held) zooming = false;
        }
    }

    @Override public void onDisconnect() { restore(); }

    private void restore() {
        // Without this guard, a restore when not zooming would overwrite the user's FOV with a
        // stale value.
        if (zooming) {
            class_310.method_1551().field_1690.method_41808().method_41748(baseFov);
            zooming = false;
        }
    }

    @Override
    public List<Setting> settings() {
        CyvaZaConfig.Zoom cfg = ConfigManager.get().zoom;
        return List.of(
            // The game's FOV option takes 30 to 110 and resets to its default for anything else.
            new Setting.Slider("Zoom FOV", 30, 90, () -> cfg.fov, v -> cfg.fov = v)
        );
    }
}
