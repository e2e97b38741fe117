// Stand-in for Minecraft's class_742 (a player as the client sees it): other players in the level, and the base
// of the local player.
package net.minecraft;

public class class_742 extends class_1657 {
}
