// Stand-in for Minecraft's class_4543 (the biome lookup of a level): one biome, set by the console, for every position.
package net.minecraft;

public class class_4543 {

    public class_6880<class_1959> biome = new class_6880.Ref<>("minecraft:plains", new class_1959());

    /** The biome at a block position. */
    public class_6880<class_1959> method_22393(class_2338 pos) {
        // The position is ignored: every block gets the same biome.
        return this.biome;
    }
}
