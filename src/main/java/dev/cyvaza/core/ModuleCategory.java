package dev.cyvaza.core;

/** The GUI categories modules are listed under, in sidebar order. */
public enum ModuleCategory {
    /**
     * The declaration order is the sidebar order, so reordering these constants reorders the
     * categories.
     */
    COMBAT("Combat"),
    VISUAL("Visual"),
    INFO("Info");

    private final String label;

    ModuleCategory(String label) {
        this.label = label;
    }

    /** Sidebar text of the category. */
    public String label() {
        return label;
    }
}
