// Stand-in for Minecraft's class_1060 (the texture manager): textures are registered and released by
// id; nothing is drawn, so nothing is kept.
package net.minecraft;

/** Registers and releases textures under ids. */
public class class_1060 {

    /** Registers a texture under an id, replacing any texture already there. */
    public void method_4616(class_2960 id, class_1043 texture) {
    }

    /** Releases the texture registered under an id, if any. */
    public void method_4615(class_2960 id) {
    }
}
