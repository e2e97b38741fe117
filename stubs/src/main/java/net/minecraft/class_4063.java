// Stand-in for Minecraft's class_4063 (the cloud setting): off, fast or fancy clouds.
package net.minecraft;

/** How clouds are drawn; OFF means no cloud pass. */
public enum class_4063 {
    OFF,
    FAST,
    FANCY
}
