// Stand-in for Minecraft's class_6382 (a narration builder): only a type here, handed to widgets'
// narration methods; there is no screen reader, so it keeps nothing.
package net.minecraft;

/** Collects what widgets say to a screen reader. */
public class class_6382 {
}
