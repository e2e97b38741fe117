// Stand-in for Minecraft's class_1937 (a level): dimension, time, weather, level data, and blocks, block light
// and biomes per position, all as plain state.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_1937 {

    public static final class_5321<class_1937> field_25179 = new class_5321<>(class_2960.method_60655("minecraft", "overworld"));
    public static final class_5321<class_1937> field_25180 = new class_5321<>(class_2960.method_60655("minecraft", "the_nether"));
    public static final class_5321<class_1937> field_25181 = new class_5321<>(class_2960.method_60655("minecraft", "the_end"));

    public class_5321<class_1937> dimension = field_25179;
    /** Time of day in ticks (24000 a day); keeps counting across days. */
    public long timeOfDay;
    public boolean raining;
    public boolean thundering;
    public final class_5217 levelData = new class_5217();
    public final class_4543 biomeManager = new class_4543();

    /** Block states by position; any other position holds {@link #emptyState}. */
    public final Map<class_2338, class_2680> blocks = new HashMap<>();
    public class_2680 emptyState = new class_2680(new class_2248("Air"));
    /** Block light by position; any other position has light 0. */
    public final Map<class_2338, Integer> blockLight = new HashMap<>();

    public class_5321<class_1937> method_27983() {
        return this.dimension;
    }

    public long method_8532() {
        return this.timeOfDay;
    }

    public boolean method_8419() {
        return this.raining;
    }

    public boolean method_8546() {
        return this.thundering;
    }

    public class_5217 method_28104() {
        return this.levelData;
    }

    /** The respawn point, kept in the level data. */
    public class_5217.class_12064 method_74854() {
        return this.levelData.respawn;
    }

    public class_4543 method_22385() {
        return this.biomeManager;
    }

    public class_2680 method_8320(class_2338 pos) {
        return this.blocks.getOrDefault(pos, this.emptyState);
    }

    /** The light of the given kind at a position. */
    public int method_8314(class_1944 type, class_2338 pos) {
        // The kind is ignored and block light is always read; Minecraft reads sky or block light
        // by kind.
        return this.blockLight.getOrDefault(pos, 0);
    }
}
