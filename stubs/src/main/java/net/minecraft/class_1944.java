// Stand-in for Minecraft's class_1944 (a kind of light): only block light is read by the mod.
package net.minecraft;

/**
 * Block light only; Minecraft also has a sky light kind.
 */
public enum class_1944 {
    /** Light given off by blocks. */
    field_9282
}
