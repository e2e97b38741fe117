// Stand-in for Minecraft's class_1267 (the difficulty): the four difficulties with their display names.
package net.minecraft;

public enum class_1267 {
    PEACEFUL("Peaceful"),
    EASY("Easy"),
    NORMAL("Normal"),
    HARD("Hard");

    public final String displayName;

    class_1267(String displayName) {
        this.displayName = displayName;
    }

    /** The display text. */
    public class_2561 method_5463() {
        // Gives the literal English name here, unlike Minecraft, which gives a translatable text.
        return class_2561.method_43470(this.displayName);
    }
}
