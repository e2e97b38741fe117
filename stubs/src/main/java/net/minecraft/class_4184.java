// Stand-in for Minecraft's class_4184 (the camera): only a type here, passed to the fog set-up.
package net.minecraft;

/**
 * Empty here; the game's camera holds a position and a rotation.
 */
public class class_4184 {
}
