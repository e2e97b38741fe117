// Stand-in for Minecraft's class_5217 (a level's data): the difficulty and the respawn point as plain state.
package net.minecraft;

public class class_5217 {

    public class_1267 difficulty = class_1267.NORMAL;
    public class_12064 respawn = new class_12064(class_1937.field_25179, new class_2338(0, 64, 0));

    public class_1267 method_207() {
        return this.difficulty;
    }

    /** Where players respawn: a dimension and a block position. */
    public static class class_12064 {

        public final class_5321<class_1937> dimension;
        public final class_2338 pos;

        public class_12064(class_5321<class_1937> dimension, class_2338 pos) {
            this.dimension = dimension;
            this.pos = pos;
        }

        public class_5321<class_1937> method_74894() {
            return this.dimension;
        }

        public class_2338 method_74897() {
            return this.pos;
        }
    }
}
