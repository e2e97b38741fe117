// Stand-in for Brigadier's CommandDispatcher: a command tree that parses and runs command lines
// and lists completions for a partial line.
package com.mojang.brigadier;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.SuggestionProvider;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;
import com.mojang.brigadier.tree.CommandNode;

/**
 * The command tree. A command line (without the leading slash) is split by single spaces; each
 * word matches a literal child, or else is read by an argument child's type.
 */
public class CommandDispatcher<S> {
    private final CommandNode<S> root = CommandNode.root();

    /** Adds a top-level command; one with the same name is replaced. */
    public CommandNode<S> register(LiteralArgumentBuilder<S> command) {
        CommandNode<S> node = command.build();
        root.addChild(node);
        return node;
    }

    /**
     * Parses the line and runs the command of the node it ends at, returning the command's result.
     * Throws with a readable message when the line names no command, ends before one, or has a
     * word no node accepts.
     */
    public int execute(String input, S source) throws CommandSyntaxException {
        StringReader reader = new StringReader(input);
        Map<String, Object> arguments = new LinkedHashMap<>();
        CommandNode<S> node = root;
        while (reader.canRead()) {
            if (node != root) {
                if (reader.peek() != ' ') {
                    throw new CommandSyntaxException("Expected whitespace to end one argument, but found trailing data", input, reader.getCursor());
                }
                reader.skip();
                if (!reader.canRead()) break;
            }
            node = parseChild(node, reader, arguments);
        }
        Command<S> command = node.getCommand();
        if (command == null) throw new CommandSyntaxException("Unknown or incomplete command", input, reader.getCursor());
        // Only the end node's command runs, unlike Brigadier, which also follows redirects and
        // forks.
        return command.run(new CommandContext<>(source, arguments));
    }

    /**
     * Completions for the last word of a partial line: the literal children whose name starts with
     * it (ignoring case), and what argument children's suggestion providers give. Empty when an
     * earlier word matches nothing.
     */
    public Suggestions getCompletionSuggestions(String input, S source) {
        StringReader reader = new StringReader(input);
        Map<String, Object> arguments = new LinkedHashMap<>();
        CommandNode<S> node = root;
        int start = 0;
        while (input.indexOf(' ', start) >= 0) {
            try {
                node = parseChild(node, reader, arguments);
            } catch (CommandSyntaxException e) {
                return new Suggestions(List.of());
            }
            if (!reader.canRead() || reader.peek() != ' ') return new Suggestions(List.of());
            reader.skip();
            start = reader.getCursor();
        }
        String typed = input.substring(start).toLowerCase();
        List<String> list = new ArrayList<>();
        CommandContext<S> context = new CommandContext<>(source, arguments);
        for (CommandNode<S> child : node.getChildren()) {
            if (child.isLiteral()) {
                if (child.getName().toLowerCase().startsWith(typed) && !list.contains(child.getName())) list.add(child.getName());
                continue;
            }
            SuggestionProvider<S> provider = child.getCustomSuggestions();
            if (provider == null) continue;
            try {
                for (String text : provider.getSuggestions(context, new SuggestionsBuilder(input, start)).join().getList()) {
                    if (!list.contains(text)) list.add(text);
                }
            } catch (CommandSyntaxException e) {
                // an argument that cannot suggest here gives nothing
            }
        }
        return new Suggestions(list);
    }

    /**
     * Reads the word at the cursor as one of the node's children: a literal with that exact name
     * first, else the first argument whose type reads it up to a space or the end.
     */
    private CommandNode<S> parseChild(CommandNode<S> node, StringReader reader, Map<String, Object> arguments) throws CommandSyntaxException {
        String input = reader.getString();
        int start = reader.getCursor();
        int end = input.indexOf(' ', start);
        String word = input.substring(start, end < 0 ? input.length() : end);
        // No requirement is checked here, unlike Brigadier, which skips children the source cannot
        // use.
        CommandNode<S> literal = node.getChild(word);
        if (literal != null && literal.isLiteral()) {
            reader.setCursor(start + word.length());
            return literal;
        }
        CommandSyntaxException failure = null;
        // The first argument child that reads the word wins, unlike Brigadier, which tries every
        // child and keeps the parse that gets furthest.
        for (CommandNode<S> child : node.getChildren()) {
            if (child.isLiteral()) continue;
            reader.setCursor(start);
            try {
                Object value = child.getType().parse(reader);
                if (reader.canRead() && reader.peek() != ' ') {
                    throw new CommandSyntaxException("Expected whitespace to end one argument, but found trailing data", input, reader.getCursor());
                }
                arguments.put(child.getName(), value);
                return child;
            } catch (CommandSyntaxException e) {
                failure = e;
            }
        }
        reader.setCursor(start);
        if (failure != null) throw failure;
        throw new CommandSyntaxException(node == root ? "Unknown command" : "Incorrect argument for command", input, start);
    }
}
