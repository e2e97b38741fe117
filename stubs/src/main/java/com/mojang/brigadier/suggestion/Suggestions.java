// Stand-in for Brigadier's Suggestions: completions for the last word of a command line.
package com.mojang.brigadier.suggestion;

import java.util.List;

/** Completion texts for the last word of the command line. */
public class Suggestions {
    /**
     * Strings here; Brigadier keeps Suggestion objects.
     */
    private final List<String> list;

    public Suggestions(List<String> list) {
        this.list = List.copyOf(list);
    }

    public List<String> getList() {
        return list;
    }
}
