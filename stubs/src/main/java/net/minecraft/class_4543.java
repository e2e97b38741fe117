// Stand-in for Minecraft's class_4543 (the biome lookup of a level): a biome per block position over a default.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_4543 {

    public class_6880<class_1959> defaultBiome = new class_6880.Ref<>("minecraft:plains", new class_1959());
    public final Map<class_2338, class_6880<class_1959>> biomes = new HashMap<>();

    /** The biome at a block position. */
    public class_6880<class_1959> method_22393(class_2338 pos) {
        return this.biomes.getOrDefault(pos, this.defaultBiome);
    }
}
