// Stand-in for Minecraft's class_7172 (one game option): a value that can be read and set.
package net.minecraft;

/** An option holding one value. */
public class class_7172<T> {

    private T value;

    public class_7172(T value) {
        this.value = value;
    }

    /** The current value. */
    public T method_41753() {
        return this.value;
    }

    /** Sets the value. */
    public void method_41748(T value) {
        this.value = value;
    }
}
