/*
 * Runs scripted sessions of the game through GameConsole.run in a fresh temporary directory and
 * checks the printed HUD draw calls and the config file written back to disk. Some tests first
 * write config/cyvaza.json to change module settings. Each test then sends console lines, where
 * every `hud` prints a frame. The frame helper cuts that frame out of the whole output so the
 * assertions only look at the draw calls.
 */
package dev.cyvaza.mixin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import dev.cyvaza.GameConsole;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Jobs 19 and 20 through the console, with the mod's mixins applied to the game's classes. */
class MixinJobsTest {

    @TempDir
    Path dir;

    /** The output of the n-th `hud` (from 0): its frame line and draw calls. */
    private static String frame(String out, int n) {
        // The lookahead split keeps each "frame: " line at the start of its piece, and piece 0
        // holds everything printed before the first frame, hence the n + 1 on the next line.
        String[] frames = out.split("(?m)^(?=frame: )");
        // This split cuts at the first line that starts with none of the draw-call prefixes, so
        // the frame ends before the output of the next console line. For example, "frame: …\nfill
        // …\ntext …\nok" keeps the first three lines.
        return frames[n + 1].split("(?m)^(?!frame: |fill |text |item |texture |gradient )", 2)[0];
    }

    /**
     * Reads the config file as it is on disk, so it checks what the mod saved, not what it holds
     * in memory, and returns one top-level section.
     */
    private JsonObject savedConfig(String section) throws Exception {
        return JsonParser.parseString(Files.readString(dir.resolve("config/cyvaza.json"))).getAsJsonObject()
                .getAsJsonObject(section);
    }

    @Test
    void attackingEntitiesMovesTheCombatHudAndAKillIsSaved() throws Exception {
        // The config folder must exist before the write below, or Files.writeString fails.
        Files.createDirectories(dir.resolve("config"));
        // A longer hitmarker than the default 280 ms, so a slow machine still sees it.
        Files.writeString(dir.resolve("config/cyvaza.json"), "{\"hitmarker\": {\"durationMs\": 3000}}");
        String out = GameConsole.run(dir, "/hpvp toggle sessionstats", "/hpvp toggle critcounter",
                "/hpvp toggle killtracker", "/hpvp toggle lifetimestats", "hud",
                // A miss, then a falling hit on Steve's back (he looks away, along +z), then a plain one.
                "player Steve 0.5 64 2.5", "attack", "target Steve", "fall 2", "attack",
                "entity Steve health 14", "tick", "ground on", "attack", "hud",
                "entity Steve health 0", "tick", "hud");
        // Frame 0 is drawn before any attack, so frame 1 is the first that shows the three
        // attacks.
        String hits = frame(out, 1);
        assertTrue(hits.contains("\"2x Combo\""), hits);
        assertTrue(hits.contains("\"2.00m\""), hits);
        assertTrue(hits.contains("\"-6.0\""), hits);
        assertTrue(hits.contains("\"CPS: 3\""), hits);
        // The three attacks give CPS 3. Two of them hit, so accuracy is 2 of 3, shown rounded as
        // 67%. The miss counts toward accuracy but not toward hits.
        assertTrue(hits.contains("\"Hits: 2  Best: 2x  Acc: 67%\""), hits);
        // Only the attack made while falling (after "fall 2") counts as a crit. The one after
        // "ground on" does not.
        assertTrue(hits.contains("\"Crits: 1\""), hits);
        assertTrue(hits.contains("\"BACKSTAB\""), hits);
        assertTrue(hits.contains("rotated 45"), hits);
        // Frame 2 follows Steve's health being set to 0, which registers the kill.
        String kill = frame(out, 2);
        assertTrue(kill.contains("\"Kills: 1  Deaths: 0  Streak: 1  Best: 1\""), kill);
        assertTrue(kill.contains("\"Lifetime: 1K / 0D  Best: 1\""), kill);
        assertEquals(1, savedConfig("killTracker").get("lifetimeKills").getAsInt());
    }

    @Test
    void totemPopsOfSelfAndNearbyPlayersMoveTheTrackerAndTheToast() {
        // The toggle's tick gives the notifications their baseline count.
        String out = GameConsole.run(dir, "/hpvp toggle totemtracker",
                "player Steve 3.5 64 0.5", "player Far 60 64 0.5",
                "event self 35", "event Steve 35", "event Far 35", "event self 2", "event Steve 2", "tick", "hud");
        // There is a single `hud`, so frame 0 is the only frame.
        String hud = frame(out, 0);
        assertTrue(hud.contains("\"Totems Popped: 1\""), hud);
        // Splitting with limit -1 keeps trailing empty pieces, so a toast at the very end of the
        // frame still counts. Steve must appear in exactly one toast.
        assertEquals(1, hud.split("\"Steve popped a totem \\(", -1).length - 1, hud);
        // Far stands at x 60, beyond the distance at which pops of nearby players are shown.
        assertFalse(hud.contains("Far popped"), hud);
        assertTrue(hud.contains("\"Totem Popped!\""), hud);
    }

    @Test
    void anIncomingHitNamesTheAttackerAndPointsAtHimAndDyingMarksThePlace() throws Exception {
        String out = GameConsole.run(dir, "/hpvp toggle combatstatus", "/hpvp toggle deathlocation",
                // Steve stands to the east (+x) of the player, who looks south (+z), and faces him.
                "player Steve 3.5 64 0.5", "entity Steve look 90 0", "entity Steve swing", "hurtby Steve 4",
                "tick", "hud", "pos 10.5 64 0.5", "die", "tick", "respawn", "pos 0.5 64 0.5", "tick", "hud");
        // Frame 0 is taken right after the hit from Steve.
        String hit = frame(out, 0);
        assertTrue(hit.contains("\"Last Attacker: Steve\""), hit);
        assertTrue(hit.contains("\"In Combat: 0:00\""), hit);
        assertTrue(hit.contains(" rotated -90"), hit);
        // The player dies at x 10.5 and respawns at x 0.5 on the same z, so the death point is 10
        // blocks away.
        assertTrue(frame(out, 1).contains("\"Death: 10m away\""), frame(out, 1));
        // Dying adds a lifetime death to the saved config even though only combatstatus and
        // deathlocation were toggled.
        assertEquals(1, savedConfig("killTracker").get("lifetimeDeaths").getAsInt());
    }

    @Test
    void wTapSprintResetAndShieldBreakFlashTheTechniqueIndicator() throws Exception {
        Files.createDirectories(dir.resolve("config"));
        Files.writeString(dir.resolve("config/cyvaza.json"), "{\"techniqueIndicator\": {\"durationMs\": 2000}}");
        String out = GameConsole.run(dir, "hud", "give offhand shield", "blocking on", "tick",
                "cooldown shield 100", "blocking off", "tick",
                "mob zombie 0.5 64 2.5", "target zombie", "sprint on", "attack", "sprint off", "tick",
                "hold W", "tick", "release W", "tick", "hold W", "tick", "hud");
        // Frame 1 is the last `hud`. The 2000 ms duration set above keeps all three labels shown
        // together at that point.
        String hud = frame(out, 1);
        for (String label : List.of("W-TAP", "SPRINT RESET", "SHIELD BREAK")) {
            assertTrue(hud.contains("\"" + label + "\""), hud);
        }
    }

    @Test
    void visualTogglesChangeTheFrameAndTurningThemOffPutsItBack() throws Exception {
        // Particle filtering starts disabled but with all hide options on, so toggling
        // particlefilter on applies every one of them.
        Files.createDirectories(dir.resolve("config"));
        Files.writeString(dir.resolve("config/cyvaza.json"), """
                {"particleFilter": {"enabled": false, "hideExplosionParticles": true,
                 "hideExplosionFlash": true, "hidePotionParticles": true}}""");
        List<String> toggles = List.of("/hpvp toggle fullbright", "/hpvp toggle nofog", "/hpvp toggle noclouds",
                "/hpvp toggle weathertoggle", "/hpvp toggle particlefilter");
        // The run takes three frames: before any toggle, with all five on, and with all five
        // toggled off again.
        List<String> lines = new ArrayList<>(List.of("weather rain", "hud"));
        lines.addAll(toggles);
        lines.add("hud");
        lines.addAll(toggles);
        lines.add("hud");
        String out = GameConsole.run(dir, lines.toArray(String[]::new));
        // Only the "frame: " summary lines are kept, one for each `hud`.
        String[] frames = out.lines().filter(l -> l.startsWith("frame: ")).toArray(String[]::new);
        // Default brightness is matched by pattern, since only its leading "0." is fixed here.
        assertTrue(frames[0].matches("frame: brightness 0\\.\\d+ fog on weather rain clouds FANCY particles made "
                + "\\[crit, explosion, explosion_emitter, flash, entity_effect, effect, instant_effect] blocked \\[]"),
                frames[0]);
        assertEquals("frame: brightness 1.00 fog off weather off clouds off particles made [crit] blocked "
                + "[explosion, explosion_emitter, flash, entity_effect, effect, instant_effect]", frames[1]);
        // No Fog turned off sets the fog flag back through FogRendererAccessor.
        assertEquals(frames[0], frames[2]);
    }
}
