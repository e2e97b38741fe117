// Stand-in for Brigadier's ArgumentType: reads one argument value from a command line.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

/** Reads a value of type T at the reader's cursor and moves past it. */
public interface ArgumentType<T> {
    /**
     * This stub lacks Brigadier's default listSuggestions and getExamples.
     */
    T parse(StringReader reader) throws CommandSyntaxException;
}
