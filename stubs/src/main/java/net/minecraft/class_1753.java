// Stand-in for Minecraft's class_1753 (a bow): an item kind the ranged charge meter recognises.
package net.minecraft;

/** A bow. Its draw progress comes from the player's item-use ticks. */
public class class_1753 extends class_1792 {
    public class_1753(String id) {
        super(id);
    }
}
