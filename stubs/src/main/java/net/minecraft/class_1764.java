// Stand-in for Minecraft's class_1764 (a crossbow): pull time and the loaded state of a stack.
package net.minecraft;

/** A crossbow. The pull time is a plain field; whether a stack is loaded lives on the stack. */
public class class_1764 extends class_1792 {
    /** Ticks of use needed to load this crossbow. */
    public int pullTicks = 25;

    public class_1764(String id) {
        super(id);
    }

    /** Ticks needed to load the given crossbow stack (the user does not change it here). */
    public static int method_7775(class_1799 stack, class_1309 user) {
        // Quick Charge and the user are ignored here, unlike Minecraft, where Quick Charge
        // shortens the pull time.
        return stack.method_7909() instanceof class_1764 crossbow ? crossbow.pullTicks : 0;
    }

    /** Whether the given crossbow stack is loaded. */
    public static boolean method_7781(class_1799 stack) {
        return stack.charged;
    }
}
