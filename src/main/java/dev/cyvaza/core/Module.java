package dev.cyvaza.core;

import dev.cyvaza.gui.settings.Setting;

import java.util.List;

import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_310;
import net.minecraft.class_332;

/**
 * Base class for every feature. A module exposes an id, enabled flag, category and a settings list, then does its
 * work in {@link #tick(net.minecraft.class_310)} and {@link #renderHud(net.minecraft.class_310, class_332)}.
 */
public abstract class Module {

    /**
     * Key under which ModuleManager stores the module, so two modules with the same id replace
     * each other.
     */
    private final String id;
    private final String displayName;

    protected Module(String id, String displayName) {
        this.id = id;
        this.displayName = displayName;
    }

    public final String id() {
        return id;
    }

    public final String displayName() {
        return displayName;
    }

    /** Whether the module's tick/render hooks run. */
    public abstract boolean isEnabled();

    /** Sets the module's enabled state. */
    public abstract void setEnabled(boolean enabled);

    /** The GUI category this module is listed under; defaults to COMBAT. */
    public ModuleCategory category() {
        return ModuleCategory.COMBAT;
    }

    /** One-line description of the module; defaults to empty. */
    public String description() {
        return "";
    }

    /** Item shown for this module; falls back to a per-category default. */
    public class_1799 icon() {
        // The switch covers every ModuleCategory with no default, so adding a category will not
        // compile until it gets a case here. A new stack is built on each call.
        return new class_1799(switch (category()) {
            case COMBAT -> class_1802.field_8371;
            case VISUAL -> class_1802.field_27070;
            case INFO -> class_1802.field_8557;
        });
    }

    /** Per-client-tick logic (input, state). Only invoked while {@link #isEnabled()} is true. */
    public void tick(net.minecraft.class_310 mc) {
    }

    /** Draws the module's overlay. Only invoked while {@link #isEnabled()} is true. */
    public void renderHud(net.minecraft.class_310 mc, class_332 graphics) {
    }

    /** Called on disconnect so modules can flush any pending state. */
    public void onDisconnect() {
    }

    /** Settings of this module. Empty by default; feature modules override. */
    public List<Setting> settings() {
        // List.of() is immutable, so callers cannot add settings to the default list.
        return List.of();
    }

    /**
     * Returns this module's movable screen position, or null when it has nothing to drag.
     */
    public DragHandle dragHandle() {
        // Callers must check for null before using the handle.
        return null;
    }
}
