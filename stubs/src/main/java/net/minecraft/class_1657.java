// Stand-in for Minecraft's class_1657 (a player): inventory, item cooldowns, food, experience and attack charge
// as plain state; held and worn items are read from the inventory.
package net.minecraft;

public class class_1657 extends class_1309 {

    public final class_1661 inventory = new class_1661();
    public final class_1796 cooldowns = new class_1796();
    public final class_1702 foodData = new class_1702();
    /** Progress towards the next experience level, 0 to 1. */
    public float field_7510;
    /** Experience level. */
    public int field_7520;
    /** Ticks since the last attack (or hotbar change); the attack is fully charged after {@link #attackCooldownTicks}. */
    public int ticksSinceAttack = 100;
    /** Ticks to recharge a full-strength attack. */
    public float attackCooldownTicks = 12.5F;

    public class_1657() {
        this.name = "Player";
    }

    public class_1661 method_31548() {
        return this.inventory;
    }

    public class_1796 method_7357() {
        return this.cooldowns;
    }

    public class_1702 method_7344() {
        return this.foodData;
    }

    /** Attack charge from 0 to 1, {@code partialTick} ticks ahead. */
    public float method_7261(float partialTick) {
        // The recharge time is a fixed field here, unlike Minecraft, which derives it from the
        // attack speed attribute.
        float charge = (this.ticksSinceAttack + partialTick) / this.attackCooldownTicks;
        return Math.max(0.0F, Math.min(1.0F, charge));
    }

    /** A player's held and worn items live in the inventory (main hand = its selected slot). */
    public class_1799 method_6118(class_1304 slot) {
        return this.inventory.get(slot);
    }

    /** Main-hand item. */
    public class_1799 method_6047() {
        return method_6118(class_1304.field_6173);
    }

    /** Off-hand item. */
    public class_1799 method_6079() {
        return method_6118(class_1304.field_6171);
    }
}
