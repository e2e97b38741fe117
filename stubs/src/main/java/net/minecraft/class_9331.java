// Stand-in for Minecraft's class_9331 (a data component type): a typed key for values kept on an item stack.
package net.minecraft;

/** A component type; stacks keep one value per type. */
public final class class_9331<T> {
    public final String id;

    public class_9331(String id) {
        this.id = id;
    }

    @Override
    public String toString() {
        return id;
    }
}
