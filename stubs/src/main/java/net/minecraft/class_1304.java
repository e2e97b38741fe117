// Stand-in for Minecraft's class_1304 (an equipment slot): the two hands and the four armour slots.
package net.minecraft;

/** Where an item is held or worn. */
public enum class_1304 {
    /** Main hand: the selected hotbar slot. */
    field_6173("mainhand"),
    field_6171("offhand"),
    field_6166("feet"),
    field_6172("legs"),
    field_6174("chest"),
    field_6169("head");

    private final String name;

    class_1304(String name) {
        this.name = name;
    }

    /** Plain name, e.g. "head". */
    public String method_5923() {
        return name;
    }
}
