// Stand-in for Minecraft's class_304 (a key binding): its key, whether it is held, and queued presses.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** A named action bound to a key or mouse button. Every binding made is kept in {@link #all()}. */
public class class_304 {

    private static final List<class_304> ALL = new ArrayList<>();

    private static final Map<Integer, String> KEY_NAMES = Map.ofEntries(
            Map.entry(32, "Space"),
            Map.entry(256, "Escape"),
            Map.entry(257, "Enter"),
            Map.entry(258, "Tab"),
            Map.entry(259, "Backspace"),
            Map.entry(340, "Left Shift"),
            Map.entry(341, "Left Control"),
            Map.entry(342, "Left Alt"),
            Map.entry(344, "Right Shift"),
            Map.entry(345, "Right Control"),
            Map.entry(346, "Right Alt"));

    /** Translation key naming the action, e.g. {@code key.forward}. */
    public final String translationKey;
    public class_3675.class_307 type;
    /** GLFW key code, or mouse button number for {@link class_3675.class_307#MOUSE}. */
    public int keyCode;
    /** True while the key is held down. */
    public boolean pressed;
    /** Presses not yet taken by {@link #method_1436()}. */
    public int timesPressed;

    public class_304(String translationKey, class_3675.class_307 type, int keyCode, class_11900 category) {
        this.translationKey = translationKey;
        this.type = type;
        this.keyCode = keyCode;
        // Kept in a list, so two bindings with one translation key both stay; Minecraft keeps one
        // binding per name.
        ALL.add(this);
    }

    /** Takes one queued press; false when there is none left. */
    public boolean method_1436() {
        if (this.timesPressed == 0) return false;
        this.timesPressed--;
        return true;
    }

    /** Whether the key is held down. */
    public boolean method_1434() {
        return this.pressed;
    }

    /** The name of the bound key, e.g. "W" or "Left Button". */
    public class_2561 method_16007() {
        return class_2561.method_43470(keyName(this.type, this.keyCode));
    }

    /** Every key binding made so far, in order. */
    public static List<class_304> all() {
        return ALL;
    }

    /**
     * A key or button went down or up: every binding on it is held or released, and going down
     * queues one press.
     */
    public static void setKeyDown(class_3675.class_307 type, int keyCode, boolean down) {
        for (class_304 binding : ALL) {
            if (binding.type == type && binding.keyCode == keyCode) {
                if (down) binding.timesPressed++;
                binding.pressed = down;
            }
        }
    }

    private static String keyName(class_3675.class_307 type, int code) {
        if (type == class_3675.class_307.MOUSE) {
            return switch (code) {
                case 0 -> "Left Button";
                case 1 -> "Right Button";
                case 2 -> "Middle Button";
                default -> "Button " + (code + 1);
            };
        }
        if (code > 32 && code < 97) return String.valueOf((char) code);
        if (code >= 290 && code <= 314) return "F" + (code - 289);
        return KEY_NAMES.getOrDefault(code, "Key " + code);
    }

    /** A group of key bindings in the controls list; there is no controls list here, so it keeps nothing. */
    public static final class class_11900 {

        /** Makes the category with the given id. */
        public static class_11900 method_74698(class_2960 id) {
            return new class_11900();
        }
    }
}
