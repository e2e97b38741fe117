/*
 * Checks that each HUD module draws what the game state set from the console implies, by comparing
 * exact draw-call lines. frames runs one console session and returns the text of each `hud` frame.
 * text builds the exact line printed for a shadowed text draw, and has requires each expected line
 * to end in a newline, so a shorter line cannot pass by matching the start of a longer one. Each
 * test toggles modules, sets up state, and reads one or more frames.
 */
package dev.cyvaza.modules;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.IntStream;

import com.google.gson.JsonParser;

import dev.cyvaza.GameConsole;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Jobs 16 to 18: each HUD module draws what the game state set from the console implies. */
class HudModulesTest {

    @TempDir
    Path dir;

    /** The draw calls of each `hud` frame, in order. */
    private List<String> frames(String... lines) {
        // The split drops the "frame: " marker itself. Part 0 is output from before the first
        // frame, so the loop starts at 1. Each part also carries any console output up to the next
        // frame.
        String[] parts = GameConsole.run(dir, lines).split("\nframe: ");
        List<String> frames = new ArrayList<>();
        for (int i = 1; i < parts.length; i++) frames.add(parts[i]);
        return frames;
    }

    /**
     * The colour is the hex digits after '#', as printed, for example "80FFFFFF" for the
     * watermark.
     */
    private static String text(String text, int x, int y, String colour) {
        return "text \"" + text + "\" at " + x + "," + y + " color #" + colour + " shadow font minecraft:default";
    }

    private static void has(String frame, String... lines) {
        // The failure message is built lazily, only when the line is missing.
        for (String line : lines) assertTrue(frame.contains(line + "\n"), () -> "missing: " + line + "\nin:\n" + frame);
    }

    @Test
    void inventoryModulesCountWornHeldAndCoolingItems() {
        String f = frames(
                "/hpvp toggle arrowcounter", "/hpvp toggle enchantmentviewer", "/hpvp toggle helditemname",
                "/hpvp toggle buildcounter",
                "give offhand totem_of_undying", "give 5 totem_of_undying", "give 6 ender_pearl 16",
                "give 7 golden_apple 3", "give 8 enchanted_golden_apple 2", "give 9 arrow 64", "give 10 spectral_arrow 12",
                "give head diamond_helmet 1 300", "give chest diamond_chestplate 1 100", "give feet diamond_boots 1 420",
                // Three blocks placed; switching to a smaller cobblestone stack places none.
                "give mainhand cobblestone 64", "tick", "place", "place", "place", "tick",
                "give 1 cobblestone 20", "select 1", "tick",
                "give mainhand diamond_sword 1 1500", "enchant mainhand sharpness 5",
                "cooldown ender_pearl 20", "cooldown golden_apple 40", "tick 10", "hud").get(0);
        // Totems 2 counts the offhand one plus slot 5. Gaps 5 counts 3 golden plus 2 enchanted.
        // Arrows 76 counts 64 plain plus 12 spectral. The two cooldown bars fill 32 and 48 pixels,
        // in the same 2:3 ratio as the time left: 10 of 20 ticks and 30 of 40.
        has(f, text("Totems: 2", 6, 44, "FFFFFF55"), text("Pearls: 16", 6, 55, "FFCC88FF"), text("Gaps: 5", 6, 66, "FFFFD700"),
                text("Arrows: 76", 6, 720, "FFFFFFFF"),
                // Pearl cooldown half over, gapple a quarter over: the bars are filled that far.
                "fill 6,24 -> 38,34 color #FF9B59B6", "fill 6,36 -> 54,46 color #FFFFD700",
                // Armour HUD: the worn pieces top to bottom, the empty legs slot hidden.
                "item 1 diamond_helmet damage 300/363 at 6,100", "item 1 diamond_chestplate damage 100/528 at 6,122",
                "item 1 diamond_boots damage 420/429 at 6,144",
                text("Held: 4%", 6, 330, "FFFF5555"), text("feet: 2%", 6, 341, "FFFF5555"),
                text("Diamond Sword (4%)", 6, 510, "FFFFFFFF"), text("Sharpness V", 6, 570, "FFFFFFFF"));
        // Boots with 9 of 429 durability left are at 2%, shown both in the armour line and in this
        // warning.
        assertTrue(f.contains("text \"! Armor at 3% !\" at 275,300"), f);
        // Blocks per second depends on real time, so only the start of the line is checked.
        assertTrue(f.contains("text \"Blocks: 3  BPS: "), f);
        // The helmet, with 63 of 363 left (17%), is above the warning threshold and gets no line.
        assertFalse(f.contains("head: "), f);
    }

    @Test
    void inventoryFullWarningAndRangedCharge() {
        List<String> lines = new ArrayList<>();
        // Slots 0 to 35 each get an arrow, so the inventory has no free slot.
        IntStream.range(0, 36).forEach(i -> lines.add("give " + i + " arrow"));
        lines.addAll(List.of("give 1 crossbow", "select 1", "tick 20", "hud",
                "use crossbow", "tick 25", "use none", "give 3 none", "hud",
                "give 2 bow", "select 2", "use bow", "tick 5", "hud"));
        List<String> f = frames(lines.toArray(String[]::new));
        // Frame 0 shows the warning and no charge bar, since nothing is being drawn.
        assertTrue(f.get(0).contains("text \"INVENTORY FULL\" at 278,320"), f.get(0));
        assertFalse(f.get(0).contains("fill 300,200"), f.get(0));
        // A crossbow drawn for its pull time is loaded: the bar is full, in the ready colour.
        has(f.get(1), "fill 300,200 -> 340,203 color #FF55FF55");
        // "give 3 none" empties slot 3, so the inventory is no longer full in frame 1.
        assertFalse(f.get(1).contains("INVENTORY FULL"), f.get(1));
        // A bow drawn for 5 of its 20 ticks.
        has(f.get(2), "fill 300,200 -> 310,203 color #FFD58055");
    }

    @Test
    void playerStateModulesFollowHealthFoodAirFallMovementAndLook() {
        List<String> f = frames(
                "/hpvp toggle hungerstatus", "/hpvp toggle exacthealth",
                "/hpvp toggle falldamagepredictor", "/hpvp toggle sneakstatus", "/hpvp toggle elytrastatus",
                "/hpvp toggle speedometer", "/hpvp toggle armorpoints", "/hpvp toggle experiencehud",
                "/hpvp toggle lookangle", "/hpvp toggle knockbackmeter", "/hpvp toggle voidwarning",
                "mob zombie 3 64 0.5", "health 13.5", "food 4 2.5", "air 150", "fall 7.5", "sneak on", "glide on",
                "blocking on", "armor 12 2.5", "xp 7 0.25", "look -90 30.25", "give 3 firework_rocket 16",
                "give 4 firework_rocket 5", "pos -17.5 -3 -33.2", "hold W", "hud", "wait 100",
                "vel 0.3 -0.5 0.4", "hurtby zombie 2", "tick", "hud");
        // Frame 1 follows the velocity, the zombie's hit and a tick. Health 13.5 minus 2 gives
        // 11.5. Air 150 ticks is 7.5 s. Velocity 0.3/0.4 horizontal is 0.5 per tick, so 10.0 m/s,
        // and -0.5 is -10.0 vertical. Rockets are 16 + 5 = 21. Yaw -90 is shown as 270°. Position
        // -17.5, -33.2 floors to -18, -34. A fall of 7.5 shows -4.5 hp.
        String last = f.get(1);
        has(last, text("Health: 11.5/20", 6, 585, "FFFFFFFF"), text("Hunger: 4/20 (Sat 2.5)", 6, 345, "FFFF5555"),
                text("Air: 7.5s", 293, 108, "FFFF5555"), text("-4.5 hp", 299, 96, "FFFF5555"),
                text("Sneaking", 6, 690, "FFFFFFFF"), text("Blocking", 296, 72, "FFFFFFFF"),
                text("Gliding - Rockets: 21", 6, 705, "FFFFFFFF"),
                text("Speed: 10.0 m/s (-10.0 vert)", 6, 300, "FFFFFFFF"),
                text("Armor: 12 (Toughness 2.5)", 6, 645, "FFFFFFFF"), text("Lvl 7 (25%)", 6, 420, "FFFFFFFF"),
                text("Yaw: -90.0  Pitch: 30.3", 6, 660, "FFFFFFFF"), text("E 270°", 6, 192, "FFFFFFFF"),
                text("XYZ: -18 -3 -34", 6, 232, "FFFFFFFF"),
                // The W key, held since the frame before, is drawn in the pressed colours.
                "fill 26,90 -> 44,108 color #CCFFFFFF", text("W", 32, 96, "FF000000"));
        assertTrue(last.contains("text \"Knockback: 10.0\" at 275,72"), last);
        assertTrue(last.contains("text \"VOID WARNING\" at 284,140"), last);
    }

    @Test
    void effectModulesListTimersAndToastLowHealthAndExpiringEffects() {
        // Amplifiers 1 and 2 are shown as II and III, and "inf" as ∞. Strength, given only 4 s,
        // reads 0:03 and is toasted as expiring. Speed, at 0:29, is not.
        String f = frames("effect speed 30 1", "effect strength 4", "effect regeneration inf 2", "health 5", "tick",
                "wait 200", "hud").get(0);
        has(f, text("Speed II 0:29", 556, 6, "FFFFFFFF"), text("Regeneration III ∞", 526, 40, "FFFFFFFF"),
                "item 1 potion potion_contents color #33EBFF at 538,3",
                text("Low Health!", 9, 134, "FFFFFFFF"), text("Strength expiring!", 9, 150, "FFFFFFFF"));
        assertTrue(f.contains("text \"Strength 0:03\" at 556,23"), f);
        assertFalse(f.contains("Speed expiring"), f);
    }

    @Test
    void worldModulesFollowTheLevelAndWatermarkShowsTheModVersion() throws IOException {
        Files.createDirectories(dir.resolve("config"));
        // The config starts with a waypoint and lifetime stats, so those modules have data before
        // any play.
        Files.writeString(dir.resolve("config/cyvaza.json"), "{\"waypoint\": {\"hasWaypoint\": true, \"wx\": 2.5, \"wz\": -12},"
                + " \"killTracker\": {\"lifetimeKills\": 5, \"lifetimeDeaths\": 2, \"bestKillstreak\": 3}}");
        List<String> f = frames("/hpvp toggle biomedisplay", "/hpvp toggle chunkposition", "/hpvp toggle daynighttimer",
                "/hpvp toggle difficultydisplay", "/hpvp toggle dimension", "/hpvp toggle entitycounter",
                "/hpvp toggle gamemode", "/hpvp toggle lightlevel", "/hpvp toggle lookingatblock",
                "/hpvp toggle weatherstatus", "/hpvp toggle worldage", "/hpvp toggle worldspawn", "/hpvp toggle clock",
                "/hpvp toggle memoryusage", "/hpvp toggle playtime", "/hpvp toggle waypoint", "/hpvp toggle lifetimestats",
                // Negative coordinates: block -1 is in chunk -1 at 15, block -16 in chunk -1 at 0.
                "pos -0.5 70 -16", "time 50000", "weather rain", "difficulty hard", "gamemode adventure",
                "biome crimson_forest", "setblock 5 64 -3 stone", "light -1 70 -16 9", "spawn -1 64 4",
                "target block 5 64 -3", "mob zombie 3 70 0", "hud", "dimension nether", "hud");
        // The expected watermark reads the version from the fabric.mod.json on the test classpath,
        // so a version bump needs no change here.
        String version = JsonParser.parseString(resource("fabric.mod.json")).getAsJsonObject().get("version").getAsString();
        // Time 50000 is 2000 into its day, which leaves 11000 ticks (550 s) until 13000. Spawn
        // (-1, 4) is about 20 m from the player at (-0.5, -16). The waypoint (2.5, -12) is 3 by 4
        // away, so 5 m.
        has(f.get(0), text("Crimson Forest", 6, 255, "FFFFFFFF"), text("Chunk: -1, -1 (local 15, 0)", 6, 450, "FFFFFFFF"),
                text("Day - 550s left", 6, 435, "FFFFFFFF"), text("Difficulty: Hard", 6, 735, "FFFFFFFF"),
                text("Dimension: Overworld", 6, 525, "FFFFFFFF"), text("Entities: 2", 6, 270, "FFFFFFFF"),
                text("Mode: Adventure", 6, 540, "FFFFFFFF"), text("Light: 9", 6, 390, "FFFFFFFF"),
                text("Stone (5, 64, -3)", 6, 615, "FFFFFFFF"), text("Weather: Rain", 6, 750, "FFFFFFFF"),
                text("Day 2", 6, 630, "FFFFFFFF"), text("Spawn: 20m", 290, 58, "FFFFFFFF"),
                text("5m", 314, 94, "FFFFFFFF"), text("Lifetime: 5K / 2D  Best: 3", 6, 675, "FFFFFFFF"),
                text("Hero's PvP v" + version, 6, 315, "80FFFFFF"), text("FPS: 1", 6, 210, "FFFFFFFF"));
        // Play time, clock and memory depend on the machine and the moment, so they are matched by
        // pattern.
        assertTrue(f.get(0).matches("(?s).*text \"Play Time: 0:\\d\\d\" at 6,225 .*"), f.get(0));
        assertTrue(f.get(0).matches("(?s).*text \"\\d\\d:\\d\\d:\\d\\d\" at 6,240 .*"), f.get(0));
        assertTrue(f.get(0).matches("(?s).*text \"Mem: \\d+/\\d+ MB\" at 6,285 .*"), f.get(0));
        // In the nether the overworld spawn is not shown; the frame counter has counted two frames.
        has(f.get(1), text("Dimension: Nether", 6, 525, "FFFFFFFF"), text("FPS: 2", 6, 210, "FFFFFFFF"));
        assertFalse(f.get(1).contains("Spawn: "), f.get(1));
    }

    @Test
    void playerListAndEntityModulesFollowPlayersMobsAndTheCrosshairTarget() {
        List<String> f = frames("/hpvp toggle latencygraph", "/hpvp toggle playercount", "/hpvp toggle playertracker",
                "/hpvp toggle nearbythreats", "/hpvp toggle opponentping", "/hpvp toggle serverbrand",
                "player Steve 3 64 0.5 87", "player Alex 0.5 64 40.5 12", "mob zombie 0.5 64 10.5",
                "mob skeleton 0.5 64 30.5", "brand Paper", "ping 123", "tick 10",
                "target Steve", "entity Steve health 14", "entity Steve armor 7", "hud", "target zombie", "hud");
        // "Ping: 123ms" is expected twice, at two positions. Steve, as the crosshair target with
        // health 14 and armour 7, fills the target HUD with his own ping of 87.
        has(f.get(0), text("Ping: 123ms", 6, 221, "FFFFFFFF"), text("Ping: 123ms", 6, 480, "FFFFFFFF"),
                "fill 6,506 -> 8,515 color #FF55FF55", text("Players: 3", 6, 495, "FFFFFFFF"),
                text("Steve - 2.5m", 6, 240, "FFFFFFFF"), text("Alex - 40.0m", 6, 251, "FFFFFFFF"),
                text("Threats: 1", 6, 600, "FFFF5555"), text("Server: Paper", 6, 465, "FFFFFFFF"),
                text("Ping: 87ms", 290, 128, "FFFFFFFF"),
                text("Steve", 305, 130, "FFFFFFFF"), "fill 290,140 -> 332,144 color #FFFF5555",
                text("2.5m", 308, 146, "FFFFFFFF"), text("7 armor", 299, 156, "FFFFFFFF"));
        // A mob under the crosshair: the target HUD follows it, the opponent ping is gone.
        has(f.get(1), text("zombie", 302, 130, "FFFFFFFF"), text("10.0m", 305, 146, "FFFFFFFF"));
        // A mob target has no ping, so the opponent ping line is dropped.
        assertFalse(f.get(1).contains("Ping: 87ms"), f.get(1));
    }

    @Test
    void optionModulesSetTheirOptionWhileOnAndRestoreItOnToggleOffAndDisconnect() {
        // Holding C reads the zoomed FOV of 30, and releasing it gives back 70. Later, glint and
        // view bobbing are toggled off while zoom is held, and then the session disconnects.
        String out = GameConsole.run(dir, "option damageTiltStrength 0.4", "option distortionEffectScale 0.3",
                "option glintStrength 0.8", "option glintSpeed 0.2", "/hpvp toggle glint", "/hpvp toggle viewbobbing",
                "/hpvp toggle damagetilt", "/hpvp toggle nauseareducer", "hold C", "tick", "option",
                "release C", "tick", "option fov", "hold C", "tick",
                "/hpvp toggle glint", "/hpvp toggle viewbobbing", "option", "disconnect", "option");
        // Part 0 is the output before the disconnect, part 1 after it.
        String[] parts = out.split("disconnected\n");
        // Starts at the first zoomed reading so earlier option lines cannot satisfy the checks.
        String on = parts[0].substring(parts[0].indexOf("option fov = 30"));
        has(on, "option fov = 30", "option viewBobbing = false", "option distortionEffectScale = 1.0",
                "option glintSpeed = 1.0", "option glintStrength = 1.0", "option damageTiltStrength = 1.0",
                "option fov = 70");
        // Starts at the last FOV reading before the disconnect, after glint and view bobbing were
        // toggled off.
        String offAgain = on.substring(on.lastIndexOf("option fov ="));
        has(offAgain, "option viewBobbing = true", "option glintSpeed = 0.2", "option glintStrength = 0.8",
                "option damageTiltStrength = 1.0", "option fov = 30");
        // After the disconnect, zoom, nausea reducer and damage tilt give back their options: FOV
        // 70 and the 0.3 and 0.4 set at the start.
        has(parts[1], "option fov = 70", "option distortionEffectScale = 0.3", "option damageTiltStrength = 0.4");
        // The zoom slider's lowest value is still one the game's FOV option takes.
        String lowest = GameConsole.run(dir, "key H", "click 60 21", "type zoom", "click 416 55", "click 211 44",
                "key ESCAPE", "key ESCAPE", "hold C", "tick", "option fov");
        // The clicks drag the zoom slider to its lowest value, which must still come through as an
        // FOV of 30.
        assertTrue(lowest.contains("option fov = 30"), lowest);
    }

    @Test
    void customCrosshairReplacesTheVanillaOneOnlyWhileEnabled() {
        // The crosshair module starts on, so the first toggle turns it off and the second turns it
        // back on.
        List<String> f = frames("hud", "/hpvp toggle crosshair", "hud", "/hpvp toggle crosshair", "hud");
        String vanilla = "fill 319,179 -> 322,182 color #FFFFFFFF\n";
        String custom = "fill 311,178 -> 318,182 color #90000000\n";
        // The draw call right after the frame line must be the crosshair, so it is drawn first in
        // the frame.
        assertTrue(f.get(0).startsWith(custom, f.get(0).indexOf('\n') + 1), f.get(0));
        assertFalse(f.get(0).contains(vanilla), f.get(0));
        assertTrue(f.get(1).startsWith(vanilla, f.get(1).indexOf('\n') + 1), f.get(1));
        assertFalse(f.get(1).contains(custom), f.get(1));
        assertTrue(f.get(2).startsWith(custom, f.get(2).indexOf('\n') + 1), f.get(2));
    }

    @Test
    void exactHealthUsesTheWarnColourAtOrBelowItsThresholdOnly() {
        // Health 6 is at the threshold and draws in the warn colour. Health 6.5 is above it and
        // draws in the plain colour.
        List<String> f = frames("/hpvp toggle exacthealth", "health 6", "hud", "health 6.5", "hud");
        has(f.get(0), text("Health: 6.0/20", 6, 585, "FFFF0000"));
        has(f.get(1), text("Health: 6.5/20", 6, 585, "FFFFFFFF"));
    }

    @Test
    void durabilityWarnsAtItsThresholdPercentNotAbove() {
        // Damage 85 of 100 leaves 15%, which warns. The helmet's 84 of 100 leaves 16%, which shows
        // nothing.
        String f = frames("give mainhand diamond_sword 1 85/100", "give head diamond_helmet 1 84/100", "hud").get(0);
        has(f, text("Held: 15%", 6, 330, "FFFF5555"));
        assertFalse(f.contains("head: 16%"), f);
    }

    @Test
    void dayEndsAtTick13000AndTheDayWrapsEvery24000() {
        // Tick 12999 has one tick, 0.05 s, left, shown as 0s. At 13000 night has 11000 ticks (550
        // s) to 24000. Tick 24000 wraps to 0, leaving 13000 ticks (650 s) of day.
        List<String> f = frames("/hpvp toggle daynighttimer", "time 12999", "hud", "time 13000", "hud",
                "time 23999", "hud", "time 24000", "hud");
        assertEquals(4, f.size());
        has(f.get(0), text("Day - 0s left", 6, 435, "FFFFFFFF"));
        has(f.get(1), text("Night - 550s left", 6, 435, "FF66CCFF"));
        has(f.get(2), text("Night - 0s left", 6, 435, "FF66CCFF"));
        has(f.get(3), text("Day - 650s left", 6, 435, "FFFFFFFF"));
    }

    /**
     * Reads a classpath resource whole as UTF-8 text and closes the stream.
     */
    private static String resource(String name) throws IOException {
        try (InputStream in = HudModulesTest.class.getClassLoader().getResourceAsStream(name)) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
