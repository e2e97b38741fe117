// Stand-in for Minecraft's class_1060 (the texture manager): registered textures by id, as a plain map.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

/** Keeps the textures registered under ids. */
public class class_1060 {
    public final Map<class_2960, class_1043> textures = new LinkedHashMap<>();

    /** Registers a texture under an id, replacing any texture already there. */
    public void method_4616(class_2960 id, class_1043 texture) {
        textures.put(id, texture);
    }

    /** Releases the texture registered under an id, if any. */
    public void method_4615(class_2960 id) {
        textures.remove(id);
    }
}
