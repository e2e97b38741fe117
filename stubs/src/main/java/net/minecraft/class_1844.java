// Stand-in for Minecraft's class_1844 (potion contents): the custom colour of a potion item.
package net.minecraft;

import java.util.List;
import java.util.Optional;

/** What a potion item holds; the potion HUD gives its icon a custom colour this way. Only the colour is kept. */
public class class_1844 {
    /** ARGB or RGB tint, when set. */
    public final Optional<Integer> customColor;

    /**
     * The potion, effects and name are dropped; Minecraft keeps them.
     */
    public class_1844(Optional<?> potion, Optional<Integer> customColor, List<class_1293> customEffects,
                      Optional<String> customName) {
        this.customColor = customColor;
    }

    /** "color #RRGGBB" when a custom colour is set, else "plain". */
    @Override
    public String toString() {
        return customColor.map(c -> String.format("color #%06X", c & 0xFFFFFF)).orElse("plain");
    }
}
