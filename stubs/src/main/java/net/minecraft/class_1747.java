// Stand-in for Minecraft's class_1747 (a block item): an item that places a block.
package net.minecraft;

/** An item that places a block; the build counter watches held stacks of these shrink. */
public class class_1747 extends class_1792 {
    public class_1747(String id) {
        super(id);
    }
}
