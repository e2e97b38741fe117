// Stand-in for Minecraft's class_746 (the local player): the player this client controls.
package net.minecraft;

public class class_746 extends class_742 {
}
