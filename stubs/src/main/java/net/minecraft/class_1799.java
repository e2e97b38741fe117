// Stand-in for Minecraft's class_1799 (an item stack): item, count, damage and components as plain state.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

/** A stack of one item kind. All state is public so the console can set it. */
public class class_1799 {
    /** The empty stack. */
    public static final class_1799 field_8037 = new class_1799(class_1802.AIR, 0);

    public class_1792 item;
    public int count;
    /** Damage taken so far; 0 is undamaged. */
    public int damage;
    /** Durability of this stack; 0 means it has none. Starts at the item's default. */
    public int maxDamage;
    public class_9304 enchantments = new class_9304();
    /** Loaded state, read for crossbows. */
    public boolean charged;
    /** Other data components set on this stack, by type. */
    public final Map<class_9331<?>, Object> components = new LinkedHashMap<>();

    public class_1799(class_1792 item) {
        this(item, 1);
    }

    public class_1799(class_1792 item, int count) {
        this.item = item;
        this.count = count;
        this.maxDamage = item == null ? 0 : item.maxDamage;
    }

    /** True for no item or a count of zero or less. */
    public boolean method_7960() {
        return item == null || item == class_1802.AIR || count <= 0;
    }

    /** The item; the nothing item for an empty stack. */
    public class_1792 method_7909() {
        return method_7960() ? class_1802.AIR : item;
    }

    /** Whether this stack holds the given item (an empty stack holds nothing). */
    public boolean method_31574(class_1792 other) {
        return !method_7960() && item == other;
    }

    public int method_7947() {
        return method_7960() ? 0 : count;
    }

    public int method_7919() {
        return damage;
    }

    public int method_7936() {
        return maxDamage;
    }

    /** Whether this stack has durability. */
    public boolean method_7963() {
        // An unbreakable component is not checked here, unlike Minecraft, where it makes the stack
        // not damageable.
        return !method_7960() && maxDamage > 0;
    }

    /** The item's name. */
    public class_2561 method_7964() {
        // A custom name is ignored here, unlike Minecraft, which shows a custom name before the
        // item's name.
        return class_2561.method_43470(method_7909().name);
    }

    public class_9304 method_58657() {
        return enchantments;
    }

    /** Sets a component and returns the value it replaced, or null. */
    @SuppressWarnings("unchecked")
    public <T> T method_57379(class_9331<T> type, T value) {
        return (T) components.put(type, value);
    }

    /** "3 ender_pearl", with damage, enchantments and components when set. */
    @Override
    public String toString() {
        if (method_7960()) return "empty";
        StringBuilder out = new StringBuilder().append(count).append(' ').append(item.id);
        if (maxDamage > 0) out.append(" damage ").append(damage).append('/').append(maxDamage);
        if (!enchantments.method_57543()) out.append(" enchantments ").append(enchantments);
        for (Map.Entry<class_9331<?>, Object> c : components.entrySet()) {
            out.append(' ').append(c.getKey()).append(' ').append(c.getValue());
        }
        return out.toString();
    }
}
