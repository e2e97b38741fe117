// Stand-in for Minecraft's class_1887 (an enchantment): a name, and its line of text with the level.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

/** An enchantment kind, known by its display name. One instance per name. */
public class class_1887 {
    private static final Map<String, class_1887> BY_NAME = new LinkedHashMap<>();

    /** Display name, e.g. "Sharpness". */
    public final String name;
    /** The registry holder of this enchantment, the key enchantment components use. */
    public final class_6880<class_1887> holder;

    private class_1887(String name) {
        this.name = name;
        this.holder = new class_6880.Ref<>(name.toLowerCase(Locale.ROOT).replace(' ', '_'), this);
    }

    /** The enchantment with this display name, made on first use. */
    public static class_1887 named(String name) {
        return BY_NAME.computeIfAbsent(name, class_1887::new);
    }

    /** The enchantment's name followed by its level in Roman numerals, e.g. "Sharpness V". */
    public static class_2561 method_8179(class_6880<class_1887> enchantment, int level) {
        // The numeral is always added; Minecraft leaves it off for level 1 of a one-level
        // enchantment.
        return class_2561.method_43470(enchantment.comp_349().name + " " + roman(level));
    }

    private static String roman(int n) {
        if (n <= 0 || n > 3999) return Integer.toString(n);
        int[] values = {1000, 900, 500, 400, 100, 90, 50, 40, 10, 9, 5, 4, 1};
        String[] digits = {"M", "CM", "D", "CD", "C", "XC", "L", "XL", "X", "IX", "V", "IV", "I"};
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < values.length; i++) {
            while (n >= values[i]) {
                out.append(digits[i]);
                n -= values[i];
            }
        }
        return out.toString();
    }
}
