// Stand-in for Minecraft's class_1792 (an item): a plain id, display name and default max damage.
package net.minecraft;

/** An item kind. Stacks compare items by identity. */
public class class_1792 {
    /** Plain id used by the console, e.g. "totem_of_undying". */
    public final String id;
    /** Display name used when a stack has no custom name. */
    public String name;
    /** Max damage a new stack of this item starts with; 0 means the item has no durability. */
    public int maxDamage;

    public class_1792(String id) {
        this.id = id;
        // The name is built from the id here, unlike Minecraft, which takes it from a translation
        // key.
        this.name = displayName(id);
    }

    /** "totem_of_undying" gives "Totem of Undying". */
    private static String displayName(String id) {
        StringBuilder out = new StringBuilder();
        for (String word : id.split("_")) {
            if (word.isEmpty()) continue;
            if (out.length() > 0) out.append(' ');
            if (word.equals("of") && out.length() > 0) {
                out.append(word);
            } else {
                out.append(Character.toUpperCase(word.charAt(0))).append(word.substring(1));
            }
        }
        return out.toString();
    }
}
