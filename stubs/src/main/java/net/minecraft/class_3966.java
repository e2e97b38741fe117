// Stand-in for Minecraft's class_3966 (an entity under the crosshair): the hit point and the entity.
package net.minecraft;

public class class_3966 extends class_239 {

    public final class_1297 entity;

    public class_3966(class_1297 entity, class_243 location) {
        super(location);
        this.entity = entity;
    }

    public class_1297 method_17782() {
        return this.entity;
    }
}
