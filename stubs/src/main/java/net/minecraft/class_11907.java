// Stand-in for Minecraft's class_11907 (an input event that can press a widget): a mouse click or a key press.
package net.minecraft;

/** An input that pressed something: a {@link class_11909} click or a {@link class_11908} key press. */
public interface class_11907 {
}
