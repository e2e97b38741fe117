// Stand-in for Minecraft's class_2680 (a block state): the block it is a state of.
package net.minecraft;

public class class_2680 {

    public final class_2248 block;

    public class_2680(class_2248 block) {
        this.block = block;
    }

    public class_2248 method_26204() {
        return this.block;
    }
}
