// Stand-in for Minecraft's class_1934 (the game mode): the four modes.
package net.minecraft;

public enum class_1934 {
    /** Survival. */
    field_9215,
    /** Creative. */
    field_9220,
    /** Adventure. */
    field_9216,
    /** Spectator. */
    field_9219
}
