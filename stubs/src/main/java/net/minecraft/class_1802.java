// Stand-in for Minecraft's class_1802 (the items registry): one static field per item the mod names,
// plus a small id lookup for the console.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Items by field. Ids come from how the mod uses each item; items only used as module icons get a
 * neutral id ("item_8090"). Every item can also be found by {@link #byId} so the console can say
 * {@code give totem_of_undying}.
 */
public final class class_1802 {
    private static final Map<String, class_1792> ITEMS = new LinkedHashMap<>();

    /** The nothing item of the empty stack. */
    public static final class_1792 AIR = register(new class_1792("air"));

    // Items the modules look for or whose use tells what they are.
    /** Totem counts and the totem tracker icon. */
    public static final class_1792 field_8288 = register(new class_1792("totem_of_undying"));
    /** Pearl counts and the pearl cooldown. */
    public static final class_1792 field_8634 = register(new class_1792("ender_pearl"));
    /** The "Gaps" count and the gapple cooldown. */
    public static final class_1792 field_8463 = register(new class_1792("golden_apple"));
    /** The other golden apple variant. */
    public static final class_1792 field_8367 = register(new class_1792("enchanted_golden_apple"));
    /** Arrow counter. */
    public static final class_1792 field_8107 = register(new class_1792("arrow"));
    /** Arrow counter, the second arrow kind. */
    public static final class_1792 field_8236 = register(new class_1792("spectral_arrow"));
    /** Elytra status rocket count. */
    public static final class_1792 field_8639 = register(new class_1792("firework_rocket"));
    /** Shield status and shield break tracking. */
    public static final class_1792 field_8255 = register(new class_1792("shield"));
    /** Potion cooldown and potion HUD icons. */
    public static final class_1792 field_8574 = register(new class_1792("potion"));
    /** Elytra status icon. */
    public static final class_1792 field_8833 = register(new class_1792("elytra"));
    /** Clock and stopwatch icon. */
    public static final class_1792 field_8557 = register(new class_1792("clock"));
    /** Compass and world spawn icon. */
    public static final class_1792 field_8251 = register(new class_1792("compass"));
    /** Ranged charge meter icon. */
    public static final class_1753 field_8102 = register(new class_1753("bow"));
    /** Build counter icon, a block. */
    public static final class_1747 field_20390 = register(new class_1747("block_20390"));
    /** Looking-at-block icon, a block. */
    public static final class_1747 field_20391 = register(new class_1747("block_20391"));

    // Items only used as module icons.
    public static final class_1792 field_8058 = register(new class_1792("item_8058"));
    public static final class_1792 field_8077 = register(new class_1792("item_8077"));
    public static final class_1792 field_8090 = register(new class_1792("item_8090"));
    public static final class_1792 field_8106 = register(new class_1792("item_8106"));
    public static final class_1792 field_8137 = register(new class_1792("item_8137"));
    public static final class_1792 field_8153 = register(new class_1792("item_8153"));
    public static final class_1792 field_8176 = register(new class_1792("item_8176"));
    public static final class_1792 field_8204 = register(new class_1792("item_8204"));
    public static final class_1792 field_8264 = register(new class_1792("item_8264"));
    public static final class_1792 field_8270 = register(new class_1792("item_8270"));
    public static final class_1792 field_8280 = register(new class_1792("item_8280"));
    public static final class_1792 field_8287 = register(new class_1792("item_8287"));
    public static final class_1792 field_8370 = register(new class_1792("item_8370"));
    public static final class_1792 field_8371 = register(new class_1792("item_8371"));
    public static final class_1792 field_8398 = register(new class_1792("item_8398"));
    public static final class_1792 field_8407 = register(new class_1792("item_8407"));
    public static final class_1792 field_8448 = register(new class_1792("item_8448"));
    public static final class_1792 field_8449 = register(new class_1792("item_8449"));
    public static final class_1792 field_8450 = register(new class_1792("item_8450"));
    public static final class_1792 field_8470 = register(new class_1792("item_8470"));
    public static final class_1792 field_8479 = register(new class_1792("item_8479"));
    public static final class_1792 field_8523 = register(new class_1792("item_8523"));
    public static final class_1792 field_8529 = register(new class_1792("item_8529"));
    public static final class_1792 field_8530 = register(new class_1792("item_8530"));
    public static final class_1792 field_8537 = register(new class_1792("item_8537"));
    public static final class_1792 field_8543 = register(new class_1792("item_8543"));
    public static final class_1792 field_8566 = register(new class_1792("item_8566"));
    public static final class_1792 field_8575 = register(new class_1792("item_8575"));
    public static final class_1792 field_8598 = register(new class_1792("item_8598"));
    public static final class_1792 field_8600 = register(new class_1792("item_8600"));
    public static final class_1792 field_8619 = register(new class_1792("item_8619"));
    public static final class_1792 field_8668 = register(new class_1792("item_8668"));
    public static final class_1792 field_8705 = register(new class_1792("item_8705"));
    public static final class_1792 field_8725 = register(new class_1792("item_8725"));
    public static final class_1792 field_8777 = register(new class_1792("item_8777"));
    public static final class_1792 field_8781 = register(new class_1792("item_8781"));
    public static final class_1792 field_8782 = register(new class_1792("item_8782"));
    public static final class_1792 field_8801 = register(new class_1792("item_8801"));
    public static final class_1792 field_8802 = register(new class_1792("item_8802"));
    public static final class_1792 field_8810 = register(new class_1792("item_8810"));
    public static final class_1792 field_8845 = register(new class_1792("item_8845"));
    public static final class_1792 field_8849 = register(new class_1792("item_8849"));
    public static final class_1792 field_8857 = register(new class_1792("item_8857"));
    public static final class_1792 field_8865 = register(new class_1792("item_8865"));
    public static final class_1792 field_8866 = register(new class_1792("item_8866"));
    public static final class_1792 field_8868 = register(new class_1792("item_8868"));
    public static final class_1792 field_16315 = register(new class_1792("item_16315"));
    public static final class_1792 field_17525 = register(new class_1792("item_17525"));
    public static final class_1792 field_22022 = register(new class_1792("item_22022"));
    public static final class_1792 field_22420 = register(new class_1792("item_22420"));
    public static final class_1792 field_27023 = register(new class_1792("item_27023"));
    public static final class_1792 field_27070 = register(new class_1792("item_27070"));
    public static final class_1792 field_38747 = register(new class_1792("item_38747"));

    static {
        // Not named by the mod; here so the console can hand the player a crossbow.
        register(new class_1764("crossbow"));
        // Also not named by the mod: a weapon, armour with its durability, and a block, for the
        // console to hand out to the held-item, armour, durability and build counter modules.
        durable("diamond_sword", 1561);
        durable("diamond_helmet", 363);
        durable("diamond_chestplate", 528);
        durable("diamond_leggings", 495);
        durable("diamond_boots", 429);
        register(new class_1747("cobblestone"));
    }

    private static void durable(String id, int maxDamage) {
        register(new class_1792(id)).maxDamage = maxDamage;
    }

    private static <T extends class_1792> T register(T item) {
        ITEMS.put(item.id, item);
        return item;
    }

    /** The item with this plain id, or null. */
    public static class_1792 byId(String id) {
        // Looks up a plain id without namespace; Minecraft's item registry is keyed by namespaced
        // ids such as minecraft:arrow.
        return ITEMS.get(id);
    }
}
