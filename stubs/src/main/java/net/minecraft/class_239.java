// Stand-in for Minecraft's class_239 (what the crosshair targets): the point that was hit.
package net.minecraft;

public abstract class class_239 {

    public final class_243 location;

    protected class_239(class_243 location) {
        this.location = location;
    }

    public class_243 method_17784() {
        return this.location;
    }
}
