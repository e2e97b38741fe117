package dev.cyvaza;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;

import host.boot.Launch;

/** Test helper: runs the game console in process, on a fresh class loader, and returns what it printed. */
public final class GameConsole {

    private GameConsole() {
    }

    /** Starts the mod in {@code gameDir}, feeds it {@code lines} and returns the console's output. */
    public static String run(Path gameDir, String... lines) {
        // Keeps the caller's value so it can be put back in the finally block. A property left set
        // would leak the game directory into later runs.
        String previous = System.getProperty("cyvaza.gameDir");
        System.setProperty("cyvaza.gameDir", gameDir.toString());
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (PrintStream print = new PrintStream(out, true, StandardCharsets.UTF_8)) {
            // The lines are joined with no trailing newline, so the last command ends at the end
            // of input.
            Launch.start(new ByteArrayInputStream(String.join("\n", lines).getBytes(StandardCharsets.UTF_8)), print);
        } finally {
            if (previous == null) System.clearProperty("cyvaza.gameDir");
            else System.setProperty("cyvaza.gameDir", previous);
        }
        return out.toString(StandardCharsets.UTF_8);
    }
}
