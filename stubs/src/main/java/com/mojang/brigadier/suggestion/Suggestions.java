// Stand-in for Brigadier's Suggestions: completions for the last word of a command line.
package com.mojang.brigadier.suggestion;

import java.util.List;

/** Completion texts that replace the command line from {@code start} to its end. */
public class Suggestions {
    private final int start;
    private final List<String> list;

    public Suggestions(int start, List<String> list) {
        this.start = start;
        this.list = List.copyOf(list);
    }

    public int getStart() {
        return start;
    }

    public List<String> getList() {
        return list;
    }

    public boolean isEmpty() {
        return list.isEmpty();
    }

    @Override
    public String toString() {
        return "Suggestions{start=" + start + ", list=" + list + "}";
    }
}
