// Stand-in for Minecraft's class_1844 (potion contents): the potion, custom colour, custom effects and name of a potion item.
package net.minecraft;

import java.util.List;
import java.util.Optional;

/** What a potion item holds; the potion HUD gives its icon a custom colour this way. */
public class class_1844 {
    public final Optional<?> potion;
    /** ARGB or RGB tint, when set. */
    public final Optional<Integer> customColor;
    public final List<class_1293> customEffects;
    public final Optional<String> customName;

    public class_1844(Optional<?> potion, Optional<Integer> customColor, List<class_1293> customEffects,
                      Optional<String> customName) {
        this.potion = potion;
        this.customColor = customColor;
        this.customEffects = customEffects;
        this.customName = customName;
    }

    /** "color #RRGGBB" when a custom colour is set, else "plain". */
    @Override
    public String toString() {
        return customColor.map(c -> String.format("color #%06X", c & 0xFFFFFF)).orElse("plain");
    }
}
