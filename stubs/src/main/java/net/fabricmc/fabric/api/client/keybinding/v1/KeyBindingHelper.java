// Stand-in for Fabric API's KeyBindingHelper: mods' key bindings, kept in one list.
package net.fabricmc.fabric.api.client.keybinding.v1;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_304;

/** Registers mod key bindings; the console and the options read them from {@link #KEY_BINDINGS}. */
public final class KeyBindingHelper {
    private KeyBindingHelper() {}

    /** Every registered mod key binding, in registration order. */
    public static final List<class_304> KEY_BINDINGS = new ArrayList<>();

    /** Adds the binding to the list and returns it. */
    public static class_304 registerKeyBinding(class_304 binding) {
        if (KEY_BINDINGS.contains(binding)) throw new IllegalArgumentException("Key binding registered twice");
        KEY_BINDINGS.add(binding);
        return binding;
    }
}
