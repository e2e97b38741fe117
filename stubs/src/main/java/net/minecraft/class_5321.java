// Stand-in for Minecraft's class_5321 (a registry key, e.g. a dimension key): an identifier, equal by identifier.
package net.minecraft;

public class class_5321<T> {

    public final class_2960 location;

    public class_5321(class_2960 location) {
        this.location = location;
    }

    public class_2960 method_29177() {
        return this.location;
    }

    @Override
    public boolean equals(Object o) {
        // Compares the id only; the game's keys also carry their registry.
        return o instanceof class_5321<?> k && k.location.equals(this.location);
    }

    @Override
    public int hashCode() {
        return this.location.hashCode();
    }

    @Override
    public String toString() {
        return String.valueOf(this.location);
    }
}
