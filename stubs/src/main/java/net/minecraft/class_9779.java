// Stand-in for Minecraft's class_9779 (the frame's tick counter handed to HUD elements and fog setup): a type only.
package net.minecraft;

/** Frame timing. The mod only passes it along, so it carries nothing. */
public class class_9779 {
}
