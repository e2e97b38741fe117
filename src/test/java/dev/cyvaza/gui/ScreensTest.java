/*
 * Plays each screen from the console with key, click, drag, scroll, type, drop and window commands
 * at pixel positions. Each test then reads the printed screen, tooltip, text, fill and texture
 * lines and the config JSON saved in a fresh temporary directory. The positions match the layout
 * at the given window size, so moving a widget changes which command hits it. The helpers pull
 * screen names and per-module ON/OFF states out of the output in order.
 */
package dev.cyvaza.gui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import dev.cyvaza.GameConsole;
import dev.cyvaza.core.panorama.PanoramaImportTest;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Jobs 7 to 15: each screen driven from the console as a player would, at the default 640x360 window. */
class ScreensTest {

    /**
     * Prefixed to a type command inside one argument; after joining, each backspace is its own
     * console line. Eight clears an eight-letter word such as "waypoint", and one extra is added
     * before clearing the nine letters of "stopwatch".
     */
    private static final String BACKSPACES = "key BACKSPACE\n".repeat(8);

    @TempDir
    Path dir;

    private String run(String... lines) {
        return GameConsole.run(dir, lines);
    }

    private JsonObject config(String section) throws Exception {
        return JsonParser.parseString(Files.readString(dir.resolve("config/cyvaza.json")))
                .getAsJsonObject().getAsJsonObject(section);
    }

    /**
     * The failure message is built only when an assertion fails, and it includes the whole output.
     */
    private static void has(String out, String... parts) {
        for (String part : parts) assertTrue(out.contains(part), () -> "missing " + part + " in\n" + out);
    }

    /** The screens opened or left, in order (the `screen` verb's own header lines included). */
    private static List<String> screens(String out) {
        // substring(8) removes the "screen: " prefix.
        return out.lines().filter(l -> l.startsWith("screen: ")).map(l -> l.substring(8)).toList();
    }

    @Test
    void mainScreenTogglesSearchesOpensSettingsAndUtilityScreens() throws Exception {
        String out = run("key H", "move 300 55", "screen", "click 300 55", "screen",
                "click 416 95", "key ESCAPE", "click 300 140 1", "key ESCAPE",
                "scroll 400 200 -3", "screen", "click 12 88", "screen", "click 20 21", "type COUNT", "screen",
                "click 12 161", "key ESCAPE", "click 12 187", "key ESCAPE", "click 12 213", "key ESCAPE",
                "click 12 239", "key ESCAPE", "click 12 327");
        // Clicking the crosshair row turns it off, taking the enabled count from 31 of 84 to 30.
        has(out, "tooltip \"A fully custom crosshair", "Custom Crosshair: ON", "31 / 84 enabled",
                "Custom Crosshair: OFF", "30 / 84 enabled", "\"Attack Cooldown Bar: ON\" at 259,47",
                "\"Zoom: ON\"", "\"Item Counter: ON\"", "\"Entity Counter: OFF\"");
        assertFalse(config("crosshair").get("enabled").getAsBoolean());
        // subList(3) skips the names printed by the opening key and the two screen dumps before
        // the settings screen is opened.
        assertEquals(List.of("ModuleSettingsScreen", "CyvaZaScreen", "ModuleSettingsScreen", "CyvaZaScreen",
                "CyvaZaScreen", "CyvaZaScreen", "CyvaZaScreen", "HudEditorScreen", "CyvaZaScreen", "PanoramaScreen",
                "CyvaZaScreen", "ProfileScreen", "CyvaZaScreen", "DisplaySettingsScreen", "CyvaZaScreen", "none"),
                screens(out).subList(3, screens(out).size()));
    }

    @Test
    void everySettingsRowKindChangesItsField() throws Exception {
        // Custom Crosshair: choice, sliders by click and by drag, toggle, colour hex box, Done (not the
        // row below it), editor action.
        String out = run("key H", "click 416 55", "click 300 44", "click 300 176", "click 380 286",
                BACKSPACES + "type 80zz1234567", "click 320 110", "drag 220 130 320 130", "screen", "click 340 336",
                "click 416 55", "click 300 62");
        // One click on the choice row gives DOT, the slider click and the drag set armLength 11
        // and thickness 6, and the toggle click turns centerDot off.
        JsonObject c = config("crosshair");
        assertEquals("DOT", c.get("shape").getAsString());
        assertEquals(11, c.get("armLength").getAsInt());
        assertEquals(6, c.get("thickness").getAsInt());
        assertFalse(c.get("centerDot").getAsBoolean());
        // Non-hex characters are refused, the box holds nine characters, eight digits keep their alpha.
        assertEquals(0x80123456, c.get("color").getAsInt());
        has(out, "\"Shape: Dot\"", "\"Arm Length: 11\"", "\"#80123456\"");
        // The last four names: settings opens, Done returns to the main screen, settings opens
        // again, and its editor action opens CrosshairEditorScreen.
        assertEquals(List.of("ModuleSettingsScreen", "CyvaZaScreen", "ModuleSettingsScreen", "CrosshairEditorScreen"),
                screens(out).subList(screens(out).size() - 4, screens(out).size()));
    }

    @Test
    void actionRowsSetAndClearTheWaypointAndResetCounters() throws Exception {
        // The block counter and stopwatch are turned on and three blocks are placed. pos sets the
        // position that the waypoint's first action row stores.
        String out = run("/hpvp toggle buildcounter", "/hpvp toggle stopwatch", "give mainhand block_20390 64",
                "tick 2", "place", "place", "place", "tick", "pos 10 70 -5",
                "key H", "click 20 21", "type waypoint", "click 416 55", "click 300 106", "key ESCAPE",
                "click 20 21", BACKSPACES + "type stopwatch", "click 416 55", "click 300 106", "wait 250", "hud",
                "click 300 128", "hud", "key ESCAPE",
                "click 20 21", "key BACKSPACE\n" + BACKSPACES + "type build", "click 416 55", "click 300 106", "hud");
        JsonObject w = config("waypoint");
        assertTrue(w.get("hasWaypoint").getAsBoolean());
        assertEquals(List.of(10.0, 70.0, -5.0), List.of(w.get("wx").getAsDouble(), w.get("wy").getAsDouble(),
                w.get("wz").getAsDouble()));
        // Splitting on frame headers makes frames[1..3] the three hud dumps in order: the
        // stopwatch running after the 250 ms wait, the stopwatch after its reset, and the block
        // counter after its reset.
        String[] frames = out.split("\nframe: ");
        // The timer must show anything from 0.2 s up to 9.9 s, so it has run at least about as
        // long as the wait.
        assertTrue(frames[1].contains("Blocks: 3 ") && frames[1].matches("(?s).*Timer: 00:0(0\\.[2-9]|[1-9]\\.\\d).*"), frames[1]);
        assertTrue(frames[2].contains("Timer: 00:00.0"), frames[2]);
        assertTrue(frames[3].contains("Blocks: 0 "), frames[3]);

        // A second run in the same directory starts from the saved waypoint, and the row below the
        // set row clears it.
        run("key H", "click 20 21", "type waypoint", "click 416 55", "click 300 128");
        assertFalse(config("waypoint").get("hasWaypoint").getAsBoolean());
    }

    @Test
    void colourPickerChangesLiveCancelRestoresDoneKeeps() throws Exception {
        // Outline Color, the last row, is #90000000: the picker keeps its alpha while the brightness goes up.
        String out = run("key H", "click 416 55", "scroll 320 200 -3", "click 340 312", "click 429 96", "hud",
                "click 250 337", "hud", "click 340 312", "click 250 158", BACKSPACES + "type 3366CC", "screen",
                "click 380 337");
        String[] frames = out.split("\nframe: ");
        // Raising the brightness to full gives #90FFFFFF while the 0x90 alpha stays. Cancel then
        // restores #90000000 in the next frame.
        assertTrue(frames[1].contains("color #90FFFFFF"), frames[1]);
        assertTrue(frames[2].contains("color #90000000") && !frames[2].contains("#90FFFFFF"), frames[2]);
        // The preview swatch sits beside the hex box, below the alpha slider.
        has(out, "\"Hue: 220\"", "\"Saturation: 75\"", "\"Brightness: 80\"", "fill 398,150 -> 430,182 color #FF3366CC");
        // Six typed digits give alpha FF, unlike the brightness change, which kept 0x90.
        assertEquals(0xFF3366CC, config("crosshair").get("outlineColor").getAsInt());
        assertEquals("ModuleSettingsScreen", screens(out).get(screens(out).size() - 1));
    }

    @Test
    void hudEditorDragsSnapsToGridAndCentreAndKeepsOnScreen() throws Exception {
        // Watermark: a 140x11 handle at 6,315; its label is drawn 2 right of and 10 above it.
        String out = run("key O", "drag 10 318 200 250", "screen", "click 320 320", "drag 200 250 103 151", "screen",
                "drag 200 155 356 103", "screen", "drag 356 107 900 500", "screen", "key ESCAPE");
        // The handle moves by the drag delta: 6,315 plus 190,-68 is 196,247, with its label at
        // 198,237. With snapping on it lands at 96,152. Next it goes to x 250, which is (640 -
        // 140) / 2, the centre. The last drag is clamped to 640 - 140 = 500 and 360 - 11 = 349.
        has(out, "\"Watermark\" at 198,237", "\"Snap to Grid: ON\"", "\"Watermark\" at 98,142",
                "\"Watermark\" at 252,94", "\"Watermark\" at 502,339");
        assertEquals(List.of(500, 349), List.of(config("watermark").get("x").getAsInt(),
                config("watermark").get("y").getAsInt()));
    }

    @Test
    void crosshairEditorPaintsErasesClearsAndSavesOnDone() throws Exception {
        // The editor's palette and controls lie below a 360 high window, so it is made taller. The
        // clicks at 130,40 and 220,410, just left of the grid and the palette, change nothing.
        String out = run("window 640 520", "key H", "click 416 55", "click 300 62", "click 270 410",
                "drag 150 40 240 40", "click 174 40 1", "click 240 440", BACKSPACES + "type 00FF00", "click 150 64",
                "click 294 440", "click 320 48", "click 380 500", "click 150 88", "screen",
                "click 380 442", "click 174 64", "click 130 40", "click 220 410", "click 320 500");
        // Cells are 24 pixels square from 140,32. The drag paints row 0 from column 0 through 4,
        // and the right click at 174,40 erases column 1, which is why 164,32 must not be red.
        has(out, "fill 140,32 -> 164,56 color #FFFF5555", "fill 212,32 -> 236,56 color #FFFF5555",
                "fill 140,56 -> 164,80 color #FF00FF00", "fill 140,80 -> 164,104 color #FF00FFFF", "\"#FF00FFFF\"");
        assertFalse(out.contains("fill 164,32 -> 188,56 color #FFFF5555"));
        JsonObject c = config("crosshair");
        assertEquals(0xFF00FFFF, c.get("customBrushColor").getAsInt());
        var pixels = c.getAsJsonArray("customPixels");
        // The 15 by 15 grid is saved row by row as 225 ints. Index 16 is row 1, column 1, the cell
        // under 174,64, and every other cell must end as 0.
        for (int i = 0; i < 225; i++) assertEquals(i == 16 ? 0xFF00FFFF : 0, pixels.get(i).getAsInt(), "cell " + i);
        assertEquals("ModuleSettingsScreen", screens(out).get(screens(out).size() - 1));
    }

    @Test
    void profilesApplyPresetsSaveListApplyAndDelete() throws Exception {
        // The first three lists follow the three preset buttons. The fourth follows applying the
        // saved "my pvp" profile, and matches the third except fps, which was toggled off before
        // saving.
        String out = run("key H", "click 12 213", "click 430 70", "/hpvp list", "click 430 94", "/hpvp list",
                "click 430 118", "/hpvp list", "/hpvp toggle fps", "click 320 310", "click 430 260", "screen",
                "click 200 260", "type my pvp", "click 430 260", "screen", "click 430 94", "click 360 170",
                "/hpvp list", "click 430 170", "screen");
        assertEquals(List.of("ON", "OFF", "OFF", "OFF"), states(out, "totemtracker"));
        assertEquals(List.of("OFF", "ON", "OFF", "OFF"), states(out, "critcounter"));
        assertEquals(List.of("OFF", "OFF", "ON", "ON"), states(out, "waypoint"));
        assertEquals(List.of("ON", "ON", "ON", "OFF"), states(out, "fps"));
        has(out, "\"Enter a name to save this profile\"", "\"my pvp\" at 176,172", "\"Deleted my pvp\"",
                "\"Your Profiles (none yet)\"");
        // The profile file keeps the space from the name, and deleting the profile removes the
        // file.
        assertFalse(Files.exists(dir.resolve("config/cyvaza/profiles/my pvp.json")));

        // With four profiles the last row ends below the list, so it gets no buttons under Confirm.
        Path profiles = Files.createDirectories(dir.resolve("config/cyvaza/profiles"));
        for (String name : List.of("a1", "b2", "c3", "d4")) Files.writeString(profiles.resolve(name + ".json"), "{}");
        // The click at 430,256 must reach Save and not a row's button, which d4.json still
        // existing confirms.
        has(run("key H", "click 12 213", "click 320 315", "click 170 264", "type mine", "click 430 256", "screen"),
                "\"Saved profile \"mine\"\"");
        assertTrue(Files.exists(profiles.resolve("d4.json")));
    }

    /** ON or OFF for the module in each `/hpvp list`, in order. */
    private static List<String> states(String out, String id) {
        // The text after the last space is the module's state.
        return out.lines().filter(l -> l.startsWith("[chat] " + id + " ("))
                .map(l -> l.substring(l.lastIndexOf(' ') + 1)).toList();
    }

    @Test
    void panoramasInstallListActivateAndImportADroppedPhoto() throws Exception {
        Path photo = PanoramaImportTest.photo(dir, 6);
        // The thumbnail is drawn at 28x28 from the 20x20 square crop of the 40x20 photo.
        String out = run("key H", "click 12 187", "screen", "click 420 96", "screen", "click 420 60", "screen",
                "drop " + photo, "click 420 96", "screen");
        has(out, "texture cyvaza:panorama_thumb/cyvaza_cherry_forest at 174,84", "\"Cherry Forest\"",
                "\"Activated Cherry Forest\"", "\"Restored vanilla panorama\"", "\"Active\" at 410,94",
                "texture cyvaza:panorama_thumb/cyvaza_beach_photo at 174,84 size 28x28 from 0,0 20x20",
                "\"Activated CyvaZa_beach_photo\"");
        // The first line of options.txt lists the enabled packs: after activating, restoring and
        // then activating the imported photo, only the photo is left.
        assertEquals("resourcePacks:[\"CyvaZa_beach_photo\"]", Files.readAllLines(dir.resolve("options.txt")).get(0));
        assertTrue(Files.isDirectory(dir.resolve("resourcepacks/CyvaZa_cherry_forest")));

        // At 640x300 a sixth row would end below the list, so it is left out and Import takes the click.
        out = run("window 640 300", "key H", "click 12 187", "drop " + photo, "drop " + photo, "drop " + photo,
                "click 400 248", "screen");
        // With no activation message and options.txt unchanged, the click at 400,248 reached
        // Import instead of a row.
        assertFalse(out.contains("\"Activated"));
        assertEquals("resourcePacks:[\"CyvaZa_beach_photo\"]", Files.readAllLines(dir.resolve("options.txt")).get(0));
    }

    @Test
    void droppedFilesThatAreNotImagesAreRefused() throws Exception {
        Path text = Files.writeString(dir.resolve("notes.txt"), "x");
        Path broken = Files.writeString(dir.resolve("broken.png"), "not a png");
        // One file with a non-image extension, and one named as a PNG but not holding image data.
        String out = run("key H", "click 12 187", "drop " + text, "screen", "drop " + broken, "screen");
        has(out, "\"Drop a PNG or JPEG image to import it as a panorama\"",
                "\"Import failed: Couldn't read 'broken.png' as an image");
        try (var packs = Files.list(dir.resolve("resourcepacks"))) {
            // Neither drop adds a folder, so resourcepacks still holds a single entry.
            assertEquals(1, packs.count());
        }
    }

    @Test
    void displaySettingsChangeBoldShadowFontAndTheLowFirePack() throws Exception {
        // A Low Fire folder has to exist for the pack toggle to have something to enable.
        Files.createDirectories(dir.resolve("resourcepacks/Low Fire"));
        // The font row is clicked twice before it reads Enchanting Table. The preview line shows
        // bold, white text and the minecraft:alt font together.
        String out = run("key H", "click 12 239", "click 300 50", "click 300 76", "click 300 100", "click 300 100",
                "click 300 168", "screen");
        has(out, "\"Bold HUD Text: ON\"", "\"HUD Text Shadow: OFF\"", "\"HUD Font: Enchanting Table\"",
                "\"Low Fire Resource Pack: ON\"", "\"Hero's PvP 0123456789\" at 196,132 color #FFFFFFFF bold font minecraft:alt");
        JsonObject style = config("textStyle");
        assertEquals(List.of(true, false, "minecraft:alt"), List.of(style.get("bold").getAsBoolean(),
                style.get("shadow").getAsBoolean(), style.get("fontId").getAsString()));
        assertEquals("resourcePacks:[\"Low Fire\"]", Files.readAllLines(dir.resolve("options.txt")).get(0));
    }

    @Test
    void modMenuOpensTheMainScreenOverItsOwn() {
        // Opened from the mod menu, the sidebar button at 12,327, which in the first test leaves
        // no screen, goes back to "Mods". ESCAPE does the same after the second opening.
        String out = run("modmenu", "click 12 327", "modmenu", "key ESCAPE");
        assertEquals(List.of("CyvaZaScreen", "\"Mods\"", "CyvaZaScreen", "\"Mods\""), screens(out));
    }
}
