package dev.cyvaza.core;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;

import net.minecraft.class_310;
import net.minecraft.class_332;

/**
 * Holds the registered modules and drives their lifecycle. The client-tick / HUD / disconnect hooks delegate here;
 * only enabled modules are ticked and rendered.
 */
public final class ModuleManager {

    private static final ModuleManager INSTANCE = new ModuleManager();

    /**
     * LinkedHashMap keeps registration order, so modules tick and render in the order they were
     * registered.
     */
    private final Map<String, Module> modules = new LinkedHashMap<>();

    private ModuleManager() {
    }

    public static ModuleManager get() {
        return INSTANCE;
    }

    /** Registers a module under its id, replacing any module with the same id. Iteration happens in insertion order. */
    public void register(Module module) {
        // Putting an existing id replaces the module but keeps the position of its first
        // registration.
        this.modules.put(module.id(), module);
    }

    public Optional<Module> byId(String id) {
        return Optional.ofNullable(this.modules.get(id));
    }

    public Collection<Module> all() {
        // This is a live view of the map. Registering a module while iterating it throws
        // ConcurrentModificationException.
        return this.modules.values();
    }

    public void tickAll(net.minecraft.class_310 mc) {
        // With no player, nothing ticks, not even enabled modules.
        if (mc.field_1724 == null) {
            return;
        }
        for (Module module : this.modules.values()) {
            if (!module.isEnabled()) {
                continue;
            }
            module.tick(mc);
        }
    }

    public void renderAll(net.minecraft.class_310 mc, class_332 graphics) {
        // Rendering is also skipped while the field_1842 option is set.
        if (mc.field_1724 == null || mc.field_1690.field_1842) {
            return;
        }
        for (Module module : this.modules.values()) {
            if (!module.isEnabled()) {
                continue;
            }
            module.renderHud(mc, graphics);
        }
    }

    public void disconnectAll() {
        // Every module is notified, including disabled ones, so pending state is flushed whatever
        // the toggle says.
        for (Module module : this.modules.values()) {
            module.onDisconnect();
        }
    }
}
