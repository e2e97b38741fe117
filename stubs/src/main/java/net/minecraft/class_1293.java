// Stand-in for Minecraft's class_1293 (an active status effect): which effect, ticks left and amplifier.
package net.minecraft;

public class class_1293 {

    /** Duration value that means the effect never runs out. */
    public static final int INFINITE = -1;

    public final class_6880<class_1291> effect;
    /** Ticks left, or {@link #INFINITE}. */
    public int duration;
    /** 0 for level I, 1 for level II, ... */
    public int amplifier;

    public class_1293(class_6880<class_1291> effect, int duration, int amplifier) {
        this.effect = effect;
        this.duration = duration;
        this.amplifier = amplifier;
    }

    public class_6880<class_1291> method_5579() {
        return this.effect;
    }

    public int method_5584() {
        return this.duration;
    }

    public int method_5578() {
        return this.amplifier;
    }

    /** True when the effect never runs out. */
    public boolean method_48559() {
        return this.duration == INFINITE;
    }
}
