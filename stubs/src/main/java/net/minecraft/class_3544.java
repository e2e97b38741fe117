// Stand-in for Minecraft's class_3544 (string helpers): formats a tick count as a clock time.
package net.minecraft;

/** String helpers. */
public final class class_3544 {
    /** Ticks as "m:ss", or "h:mm:ss" from one hour on, at the given ticks per second. */
    public static String method_15439(int ticks, float ticksPerSecond) {
        int seconds = (int) Math.floor(ticks / ticksPerSecond);
        int hours = seconds / 3600;
        int minutes = seconds / 60 % 60;
        int secs = seconds % 60;
        if (hours > 0) return String.format("%d:%02d:%02d", hours, minutes, secs);
        return String.format("%d:%02d", minutes, secs);
    }
}
