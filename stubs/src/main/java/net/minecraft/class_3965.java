// Stand-in for Minecraft's class_3965 (a block under the crosshair): the hit point and the block position.
package net.minecraft;

public class class_3965 extends class_239 {

    public final class_2338 pos;

    public class_3965(class_243 location, class_2338 pos) {
        super(location);
        this.pos = pos;
    }

    public class_2338 method_17777() {
        return this.pos;
    }
}
