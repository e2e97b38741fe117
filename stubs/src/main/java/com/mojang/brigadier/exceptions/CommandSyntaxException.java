// Stand-in for Brigadier's CommandSyntaxException: a command line that could not be parsed.
package com.mojang.brigadier.exceptions;

/** A command line that could not be parsed; the message shows where. */
public class CommandSyntaxException extends Exception {
    private final String rawMessage;
    private final String input;
    private final int cursor;

    /** An error at a position of the input. */
    public CommandSyntaxException(String rawMessage, String input, int cursor) {
        super(rawMessage, null, false, false);
        this.rawMessage = rawMessage;
        this.input = input;
        this.cursor = cursor;
    }

    /** E.g. {@code Unknown command at position 0: <--[HERE]}. */
    @Override
    public String getMessage() {
        int at = Math.min(cursor, input.length());
        // Brigadier shows only the last ten characters, after "...".
        return rawMessage + " at position " + at + ": " + input.substring(0, at) + "<--[HERE]";
    }
}
