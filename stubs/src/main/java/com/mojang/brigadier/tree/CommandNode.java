// Stand-in for Brigadier's CommandNode: one node of the command tree, a literal word or an
// argument, with its children and the command it runs.
package com.mojang.brigadier.tree;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.suggestion.SuggestionProvider;

/**
 * A node of the command tree. A literal node matches its name as a word; an argument node (with an
 * argument type) reads a value stored under its name. The root has neither.
 */
public class CommandNode<S> {
    private final String name;
    private final ArgumentType<?> type;
    private final SuggestionProvider<S> suggestions;
    private final Command<S> command;
    private final Map<String, CommandNode<S>> children = new LinkedHashMap<>();

    public CommandNode(String name, ArgumentType<?> type, SuggestionProvider<S> suggestions,
                       Command<S> command, List<CommandNode<S>> children) {
        this.name = name;
        this.type = type;
        this.suggestions = suggestions;
        this.command = command;
        for (CommandNode<S> child : children) addChild(child);
    }

    /** The tree's root: no name, no command. */
    public static <S> CommandNode<S> root() {
        return new CommandNode<>("", null, null, null, List.of());
    }

    public String getName() {
        return name;
    }

    public boolean isLiteral() {
        return type == null;
    }

    /** The argument type, or null for a literal. */
    public ArgumentType<?> getType() {
        return type;
    }

    /** The argument's suggestion provider, or null. */
    public SuggestionProvider<S> getCustomSuggestions() {
        return suggestions;
    }

    /** What runs when the command line ends at this node, or null. */
    public Command<S> getCommand() {
        return command;
    }

    public Collection<CommandNode<S>> getChildren() {
        return Collections.unmodifiableCollection(new ArrayList<>(children.values()));
    }

    public CommandNode<S> getChild(String name) {
        return children.get(name);
    }

    /** Adds a child; one with the same name is replaced. */
    public void addChild(CommandNode<S> child) {
        // Brigadier instead keeps the existing child, takes the new one's command if it has one,
        // and adds its children.
        children.put(child.getName(), child);
    }
}
