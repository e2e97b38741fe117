// Stand-in for Minecraft's class_1661 (the player inventory): main slots, armour, offhand and the selected slot.
package net.minecraft;

import java.util.Arrays;

/**
 * One array of slots: 0-8 the hotbar, 9-35 the rest of the main inventory, 36-39 armour (feet, legs,
 * chest, head) and 40 the offhand. The main hand is the hotbar slot {@link #selected}.
 */
public class class_1661 {
    public static final int MAIN_SIZE = 36;
    public static final int OFFHAND_SLOT = 40;

    public final class_1799[] slots = new class_1799[41];
    /** Selected hotbar slot, 0-8. */
    public int selected;

    public class_1661() {
        Arrays.fill(slots, class_1799.field_8037);
    }

    /** Number of slots, armour and offhand included. */
    public int method_5439() {
        return slots.length;
    }

    /** The stack in a slot; the empty stack for an index out of range. */
    public class_1799 method_5438(int slot) {
        return slot >= 0 && slot < slots.length ? slots[slot] : class_1799.field_8037;
    }

    /** First empty main slot, or -1 when the main inventory is full. */
    public int method_7376() {
        for (int i = 0; i < MAIN_SIZE; i++) {
            if (slots[i].method_7960()) return i;
        }
        return -1;
    }

    /** Slot index of an equipment slot. */
    public int indexOf(class_1304 slot) {
        return switch (slot) {
            case field_6173 -> selected;
            case field_6171 -> OFFHAND_SLOT;
            case field_6166 -> 36;
            case field_6172 -> 37;
            case field_6174 -> 38;
            case field_6169 -> 39;
        };
    }

    /** The stack held or worn in an equipment slot. */
    public class_1799 get(class_1304 slot) {
        return method_5438(indexOf(slot));
    }

    /** Puts a stack in a slot (null means empty). */
    public void set(int slot, class_1799 stack) {
        slots[slot] = stack == null ? class_1799.field_8037 : stack;
    }
}
