// Stand-in for Minecraft's class_7172 (one game option): a value that can be read and set within
// the option's range.
package net.minecraft;

import java.util.function.Predicate;

/** An option holding one value. */
public class class_7172<T> {

    private final T defaultValue;
    private final Predicate<T> valid;
    private T value;

    public class_7172(T value) {
        this(value, v -> true);
    }

    /** An option that takes only the values {@code valid} accepts. */
    public class_7172(T value, Predicate<T> valid) {
        this.defaultValue = value;
        this.valid = valid;
        this.value = value;
    }

    /** The current value. */
    public T method_41753() {
        return this.value;
    }

    /** Sets the value; a value out of range sets the default instead, as the game does. */
    public void method_41748(T value) {
        this.value = valid.test(value) ? value : defaultValue;
    }
}
