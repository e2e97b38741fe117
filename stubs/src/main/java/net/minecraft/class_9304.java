// Stand-in for Minecraft's class_9304 (an item's enchantments component): enchantments and levels in order.
package net.minecraft;

import it.unimi.dsi.fastutil.objects.Object2IntLinkedOpenHashMap;
import it.unimi.dsi.fastutil.objects.Object2IntMap;
import it.unimi.dsi.fastutil.objects.ObjectSet;

/** Enchantment holders with their levels, kept in the order they were added. */
public class class_9304 {
    public final Object2IntLinkedOpenHashMap<class_6880<class_1887>> levels = new Object2IntLinkedOpenHashMap<>();

    /** Sets an enchantment's level; a level of 0 or less removes it. */
    public void put(class_1887 enchantment, int level) {
        // Changes this component in place; the game's component is immutable and only its builder
        // sets levels.
        if (level <= 0) levels.removeInt(enchantment.holder);
        else levels.put(enchantment.holder, level);
    }

    /** True when there are no enchantments. */
    public boolean method_57543() {
        return levels.isEmpty();
    }

    /** Each enchantment with its level. */
    public ObjectSet<Object2IntMap.Entry<class_6880<class_1887>>> method_57539() {
        return levels.object2IntEntrySet();
    }

    /** "Sharpness 5, Unbreaking 3". */
    @Override
    public String toString() {
        StringBuilder out = new StringBuilder();
        for (Object2IntMap.Entry<class_6880<class_1887>> e : levels.object2IntEntrySet()) {
            if (out.length() > 0) out.append(", ");
            out.append(e.getKey().comp_349().name).append(' ').append(e.getIntValue());
        }
        return out.toString();
    }
}
