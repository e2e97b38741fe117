// Stand-in for Minecraft's class_1796 (the item cooldown manager): per-item cooldowns from start/end ticks.
package net.minecraft;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/** Cooldowns per item kind, measured against this manager's own tick count. */
public class class_1796 {
    /** A cooldown running from tick start to tick end. */
    public record Cooldown(int start, int end) {
    }

    /** Ticks counted so far; {@link #update()} adds one. */
    public int tick;
    public final Map<class_1792, Cooldown> cooldowns = new HashMap<>();

    /** Starts a cooldown of the given length on an item, from the current tick. */
    public void set(class_1792 item, int durationTicks) {
        if (durationTicks > 0) cooldowns.put(item, new Cooldown(tick, tick + durationTicks));
        else cooldowns.remove(item);
    }

    /** One game tick: counts the tick and drops finished cooldowns. */
    public void update() {
        tick++;
        Iterator<Cooldown> it = cooldowns.values().iterator();
        while (it.hasNext()) {
            if (it.next().end() <= tick) it.remove();
        }
    }

    /** Whether the stack's item is cooling down. */
    public boolean method_7904(class_1799 stack) {
        return method_7905(stack, 0.0f) > 0.0f;
    }

    /** Fraction of the cooldown left, 1 at the start down to 0 when over. */
    public float method_7905(class_1799 stack, float partialTick) {
        Cooldown c = cooldowns.get(stack.method_7909());
        if (c == null) return 0.0f;
        float total = c.end() - c.start();
        float left = c.end() - (tick + partialTick);
        return Math.max(0.0f, Math.min(1.0f, left / total));
    }
}
