// Stand-in for Minecraft's class_703 (a particle): only a type here; the particle engine makes one
// for each particle spawned.
package net.minecraft;

/** One particle; nothing is drawn, so it keeps nothing. */
public class class_703 {
}
