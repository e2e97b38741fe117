// Stand-in for Fabric API's HudElementRegistry: the ordered list of HUD elements, the game's
// crosshair first, drawn in order each frame.
package net.fabricmc.fabric.api.client.rendering.v1.hud;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.function.Function;

import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_9779;

/**
 * The HUD elements in draw order. It starts with the game's own crosshair; mods replace elements
 * by id or add theirs at the end. The console calls {@link #render} once per in-game frame.
 */
public final class HudElementRegistry {
    /** One HUD element under its id. */
    public record Entry(class_2960 id, HudElement element) {}

    private static final List<Entry> ELEMENTS = new ArrayList<>();

    static {
        // Only the crosshair is registered at start; the Fabric API registry starts with all of
        // the game's vanilla HUD elements.
        ELEMENTS.add(new Entry(VanillaHudElements.CROSSHAIR, HudElementRegistry::drawVanillaCrosshair));
    }

    /** The game's crosshair: one small white square at the screen centre. */
    private static void drawVanillaCrosshair(class_332 context, class_9779 tickCounter) {
        int cx = context.method_51421() / 2;
        int cy = context.method_51443() / 2;
        context.method_25294(cx - 1, cy - 1, cx + 2, cy + 2, 0xFFFFFFFF);
    }

    /** Puts {@code replacer.apply(current)} in place of the element with this id. */
    public static void replaceElement(class_2960 id, Function<HudElement, HudElement> replacer) {
        for (int i = 0; i < ELEMENTS.size(); i++) {
            Entry entry = ELEMENTS.get(i);
            if (Objects.equals(entry.id(), id)) {
                ELEMENTS.set(i, new Entry(id, Objects.requireNonNull(replacer.apply(entry.element()), "replacement")));
                return;
            }
        }
        throw new IllegalArgumentException("No HUD element with id " + id);
    }

    /** Adds an element after all others. */
    public static void addLast(class_2960 id, HudElement element) {
        for (Entry entry : ELEMENTS) {
            if (Objects.equals(entry.id(), id)) throw new IllegalArgumentException("HUD element id already used: " + id);
        }
        ELEMENTS.add(new Entry(id, Objects.requireNonNull(element, "element")));
    }

    /** Draws every element in order. */
    public static void render(class_332 context, class_9779 tickCounter) {
        for (Entry entry : List.copyOf(ELEMENTS)) entry.element().render(context, tickCounter);
    }
}
