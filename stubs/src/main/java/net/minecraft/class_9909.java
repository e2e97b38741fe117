// Stand-in for Minecraft's class_9909 (the frame graph builder): only a type here, handed to the
// level renderer's weather and cloud passes.
package net.minecraft;

/** The render passes of one frame; nothing is drawn, so it keeps nothing. */
public class class_9909 {
}
