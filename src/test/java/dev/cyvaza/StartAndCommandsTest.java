/*
 * Runs the mod's console end to end, either through GameConsole or through the local start helper,
 * each test in a fresh temporary game directory. Each test checks the chat, error, screen and
 * option lines the console prints, plus the JSON saved in config/cyvaza.json. Commands are fed one
 * per line, so several assertions compare where lines fall in the output. The reload test splits
 * its input into two streams so that the config file is edited by hand between the first list and
 * the reload.
 */
package dev.cyvaza;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.io.SequenceInputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Iterator;
import java.util.List;
import java.util.function.Supplier;

import com.google.gson.JsonParser;

import host.boot.Launch;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Jobs 1 to 6: the start, the /hpvp command, the keys that open screens, and disconnecting. */
class StartAndCommandsTest {

    /**
     * A new directory for each test, so every test starts with no config file and the start writes
     * the defaults.
     */
    @TempDir
    Path dir;

    /**
     * Reads the fps section's enabled flag straight from disk, showing that a toggle is saved and
     * not only held in memory.
     */
    private boolean fpsEnabledOnDisk() throws IOException {
        return JsonParser.parseString(Files.readString(dir.resolve("config/cyvaza.json")))
                .getAsJsonObject().getAsJsonObject("fps").get("enabled").getAsBoolean();
    }

    @Test
    void startWritesTheConfigAndListsEveryModule() {
        String out = GameConsole.run(dir, "/hpvp list");
        assertTrue(Files.exists(dir.resolve("config/cyvaza.json")));
        // One line per module: an id of lowercase letters, a display name in parentheses, then ON
        // or OFF. Exactly 84 such lines must appear.
        assertEquals(84, out.lines().filter(l -> l.matches("\\[chat] [a-z]+ \\(.+\\) (ON|OFF)")).count());
        assertTrue(out.contains("[chat] fps (FPS) ON"));
    }

    @Test
    void toggleFlipsAndSavesRejectsUnknownIdsAndSuggests() throws IOException {
        // fps starts ON, as the list test shows, so the first toggle disables it.
        String out = GameConsole.run(dir, "/hpvp toggle fps");
        assertTrue(out.contains("[chat] FPS: disabled"));
        assertEquals(false, fpsEnabledOnDisk());

        // This run reuses the same directory, so it starts from the saved OFF state. "cr" must
        // suggest both crosshair and critcounter, in that order.
        out = GameConsole.run(dir, "/hpvp toggle fps", "/hpvp toggle nosuch", "suggest /hpvp toggle cr");
        assertTrue(out.contains("[chat] FPS: enabled"));
        assertEquals(true, fpsEnabledOnDisk());
        assertTrue(out.contains("[error] Unknown module: nosuch (try /hpvp list)"));
        assertTrue(out.contains("suggestions: crosshair, critcounter"));
    }

    @Test
    void reloadReadsAHandEditOfTheFile() {
        Path config = dir.resolve("config/cyvaza.json");
        // The second half of the input is handed over only after the file was edited by hand.
        Iterator<Supplier<InputStream>> parts = List.<Supplier<InputStream>>of(
                () -> lines("/hpvp list"),
                () -> editThen(() -> {
                    try {
                        // Flips only the first fps enabled value from true to false, keeping the
                        // matched prefix through $1. The \s* lets the pattern match across the
                        // file's line break and indent.
                        Files.writeString(config, Files.readString(config).replaceFirst(
                                "(\"fps\": \\{\\s*\"enabled\": )true", "$1false"));
                    } catch (IOException e) {
                        // Runnable cannot throw a checked IOException, so it is wrapped.
                        throw new UncheckedIOException(e);
                    }
                }, "/hpvp reload", "/hpvp list")).iterator();
        // SequenceInputStream asks for the next supplier only once the first part is read to its
        // end, inside Launch.start. The hand edit therefore happens after the config was loaded,
        // so only the reload can see OFF.
        String out = start(new SequenceInputStream(new java.util.Enumeration<>() {
            public boolean hasMoreElements() { return parts.hasNext(); }
            public InputStream nextElement() { return parts.next().get(); }
        }));
        assertTrue(out.contains("[chat] Hero's PvP config reloaded."));
        // Positions relative to the reload message show that the ON line came before it and the
        // OFF line after it.
        int reload = out.indexOf("config reloaded");
        assertTrue(out.indexOf("[chat] fps (FPS) ON") < reload);
        assertTrue(out.indexOf("[chat] fps (FPS) OFF") > reload);
    }

    @Test
    void keysAndTheGuiCommandOpenScreensAndDisconnectRestoresOptions() {
        // H, RIGHT_SHIFT and /hpvp gui each open CyvaZaScreen, O opens HudEditorScreen, and every
        // ESCAPE closes the open screen. Holding C for one tick makes fov read 30, and
        // disconnecting puts back 70, printed right after "disconnected".
        String out = GameConsole.run(dir,
                "key H", "key ESCAPE", "key RIGHT_SHIFT", "key ESCAPE", "/hpvp gui", "key ESCAPE", "key O",
                "key ESCAPE", "hold C", "tick", "option fov", "disconnect", "option fov");
        assertEquals(List.of("screen: CyvaZaScreen", "screen: none", "screen: CyvaZaScreen", "screen: none",
                "screen: CyvaZaScreen", "screen: none", "screen: HudEditorScreen", "screen: none"),
                out.lines().filter(l -> l.startsWith("screen: ")).toList());
        assertTrue(out.contains("option fov = 30"), out);
        assertTrue(out.contains("disconnected\noption fov = 70"), out);
    }

    /**
     * The trailing newline ends the last command, so "/hpvp list" cannot join "/hpvp reload"
     * across the boundary between the two streams.
     */
    private static InputStream lines(String... lines) {
        return new ByteArrayInputStream((String.join("\n", lines) + "\n").getBytes(StandardCharsets.UTF_8));
    }

    private static InputStream editThen(Runnable edit, String... lines) {
        // The edit runs when the supplier is called, before the stream it returns is read.
        edit.run();
        return lines(lines);
    }

    /**
     * Works like GameConsole.run but takes any stream. It clears the game dir property instead of
     * restoring an earlier value.
     */
    private String start(InputStream in) {
        System.setProperty("cyvaza.gameDir", dir.toString());
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (PrintStream print = new PrintStream(out, true, StandardCharsets.UTF_8)) {
            Launch.start(in, print);
        } finally {
            System.clearProperty("cyvaza.gameDir");
        }
        return out.toString(StandardCharsets.UTF_8);
    }
}
