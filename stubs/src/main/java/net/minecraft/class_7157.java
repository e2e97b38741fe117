// Stand-in for Minecraft's class_7157 (registry access for building commands): only a type here,
// passed to command registration listeners.
package net.minecraft;

/** Registry access given to command registration. */
public class class_7157 {
}
