// Stand-in for Minecraft's class_6880 (a registry holder): a registered value and its id string.
package net.minecraft;

public interface class_6880<T> {

    /** The held value. */
    T comp_349();

    /** The id the value is registered under, e.g. "minecraft:plains". */
    String method_55840();

    /** A plain holder: an id and a value. */
    record Ref<T>(String id, T value) implements class_6880<T> {

        @Override
        public T comp_349() {
            return this.value;
        }

        @Override
        public String method_55840() {
            return this.id;
        }
    }
}
