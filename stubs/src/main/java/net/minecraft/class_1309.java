// Stand-in for Minecraft's class_1309 (a living entity): health, armor, attributes, effects, item use,
// hurt time and last damage as plain state; entity event bytes arrive through method_5711 (for the mod's mixin).
package net.minecraft;

import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class class_1309 extends class_1297 {

    public float health = 20.0F;
    public float maxHealth = 20.0F;
    public int armor;
    /** Attribute values; an attribute not in the map has its default value. */
    public final Map<class_6880<class_1320>, Double> attributes = new HashMap<>();
    /** Active effects by effect. */
    public final Map<class_6880<class_1291>, class_1293> effects = new LinkedHashMap<>();
    /** The item being used (drawn bow, raised shield, food being eaten); empty when none. */
    public class_1799 useItem = class_1799.field_8037;
    /** Ticks the current item has been in use. */
    public int useTicks;
    public boolean blocking;
    public boolean gliding;
    public boolean onClimbable;
    /** Ticks left of the hurt animation; set when hurt, counts down. */
    public int field_6235;
    /** True while the arm is swinging. */
    public boolean field_6252;
    public class_1282 lastDamageSource;

    public float method_6032() {
        return this.health;
    }

    public float method_6063() {
        return this.maxHealth;
    }

    /** Dead when health is at or below zero. */
    public boolean method_29504() {
        return this.health <= 0.0F;
    }

    public int method_6096() {
        return this.armor;
    }

    public double method_45325(class_6880<class_1320> attribute) {
        Double value = this.attributes.get(attribute);
        // A missing attribute gives its default here, unlike Minecraft, which throws when the
        // entity type lacks it.
        return value != null ? value : attribute.comp_349().defaultValue;
    }

    public Collection<class_1293> method_6026() {
        return this.effects.values();
    }

    public boolean method_6059(class_6880<class_1291> effect) {
        return this.effects.containsKey(effect);
    }

    /** True while an item is in use. */
    public boolean method_6115() {
        return !this.useItem.method_7960();
    }

    public class_1799 method_6030() {
        return this.useItem;
    }

    public int method_6048() {
        return this.useTicks;
    }

    public boolean method_6039() {
        return this.blocking;
    }

    public boolean method_6128() {
        return this.gliding;
    }

    public boolean method_6101() {
        return this.onClimbable;
    }

    public class_1282 method_6081() {
        return this.lastDamageSource;
    }

    /** Receives an entity event byte (e.g. a totem pop) from the server; the mod's mixin reads it, nothing else here does. */
    public void method_5711(byte id) {
    }
}
