// Stand-in for Fabric API's KeyBindingHelper: registers mods' key bindings with the game.
package net.fabricmc.fabric.api.client.keybinding.v1;

import net.minecraft.class_304;

/** Registers mod key bindings. */
public final class KeyBindingHelper {
    /**
     * Returns the binding. Every key binding made is already in {@link class_304#all()}, where the
     * console's keys and the options file find it, so there is nothing more to keep.
     */
    public static class_304 registerKeyBinding(class_304 binding) {
        // No duplicate check here; Fabric API throws on a binding registered twice.
        return binding;
    }
}
