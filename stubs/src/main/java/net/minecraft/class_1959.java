// Stand-in for Minecraft's class_1959 (a biome): only a type here; its name is the id of its holder.
package net.minecraft;

/**
 * Empty here; Minecraft's biome holds climate, effects and generation settings.
 */
public class class_1959 {
}
