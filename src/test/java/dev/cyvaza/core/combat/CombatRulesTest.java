/*
 * Checks CombatTracker's rules for combos, crits, backstabs, kills, clicks per second and
 * accuracy. Each test builds a client and world, puts a living entity or a player in front of the
 * local player with the crosshair on it, and calls onEntityHit, onAttackClick and tick directly.
 * The tracker and the config are shared singletons. So each test first resets the tracker and sets
 * a 500 ms combo timeout, and the default timeout is put back afterwards. Several tests sleep past
 * the timeout or past the kill watch, so they depend on wall-clock time.
 */
package dev.cyvaza.core.combat;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.function.Consumer;

import dev.cyvaza.core.config.ConfigManager;
import dev.cyvaza.core.config.CyvaZaConfig;

import host.WorldState;

import net.minecraft.class_1282;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1309;
import net.minecraft.class_310;
import net.minecraft.class_3966;
import net.minecraft.class_742;
import net.minecraft.class_746;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The combat rules the tracking jobs rest on, fed to CombatTracker with stand-in entities. */
class CombatRulesTest {

    @TempDir
    Path dir;

    /**
     * get() hands back the same tracker to every test, which is why joinAWorld calls reset() to
     * clear counts left over from earlier tests.
     */
    private final CombatTracker tracker = CombatTracker.get();
    private class_310 client;
    private class_746 me;

    @BeforeEach
    void joinAWorld() {
        client = new class_310(dir);
        WorldState.enter(client);
        // The local player is taken from the client only after WorldState.enter, so it belongs to
        // the world just entered.
        me = client.field_1724;
        // At 500 ms, the 800 ms sleeps below cross the timeout with room to spare.
        ConfigManager.get().combo.timeoutMs = 500;
        tracker.reset();
    }

    @AfterEach
    void restoreTheTimeout() {
        // The default comes from a fresh CyvaZaConfig because ConfigManager's live config is
        // shared with other tests.
        ConfigManager.get().combo.timeoutMs = new CyvaZaConfig().combo.timeoutMs;
    }

    /** A player (or a plain living entity) 2 blocks south of the local player, the crosshair on it. */
    private class_1309 target(boolean player) {
        // Each call adds a new entity at 0.5, 64, 2.5 and points field_1765 at it, so the newest
        // target is always the one being hit.
        class_1309 target = player ? new class_742() : new class_1309();
        target.z = 2.5;
        target.x = 0.5;
        target.y = 64.0;
        client.field_1687.entities.add(target);
        client.field_1765 = new class_3966(target, target.method_33571());
        return target;
    }

    private boolean critWith(Consumer<class_746> change) {
        // This baseline is a crit, as the first case asserts: field_6017 at 2.0, off the ground,
        // and 100 ticks since the last attack. Each change then breaks one condition. These fields
        // are set again on every call, while effects and the water, riding and climbing flags are
        // cleared after the hit.
        me.field_6017 = 2.0;
        me.onGround = false;
        me.ticksSinceAttack = 100;
        change.accept(me);
        tracker.onEntityHit(target(false), me);
        boolean crit = tracker.wasLastHitCrit();
        me.effects.clear();
        me.inWater = me.riding = me.onClimbable = false;
        return crit;
    }

    @Test
    void comboGrowsWithinTheTimeoutAndEndsAfterItOrOnAnIncomingHit() throws Exception {
        class_1309 target = target(false);
        // Two hits well inside 500 ms give a combo of 2.
        tracker.onEntityHit(target, me);
        tracker.onEntityHit(target, me);
        assertEquals(2, tracker.getCombo());
        Thread.sleep(800);
        // After 800 ms, past the timeout, a hit starts a new combo at 1, while the best combo
        // keeps 2.
        tracker.onEntityHit(target, me);
        assertEquals(1, tracker.getCombo());
        assertEquals(2, tracker.getBestCombo());
        Thread.sleep(800);
        // A tick alone, with no new hit, also ends a combo once the timeout has passed.
        tracker.tick(me);
        assertEquals(0, tracker.getCombo());

        tracker.onEntityHit(target, me);
        // An incoming hit, a damage source from the target with field_6235 at 10, ends the combo
        // on the next tick, well inside the timeout.
        me.lastDamageSource = new class_1282(target);
        me.field_6235 = 10;
        tracker.tick(me);
        assertEquals(0, tracker.getCombo());
    }

    @Test
    void aCritNeedsAFallInTheAirAChargedAttackAndNothingInTheWay() {
        assertTrue(critWith(p -> { }));
        assertFalse(critWith(p -> p.onGround = true));
        assertFalse(critWith(p -> p.field_6017 = 0.0));
        assertFalse(critWith(p -> p.inWater = true));
        assertFalse(critWith(p -> p.onClimbable = true));
        assertFalse(critWith(p -> p.riding = true));
        assertFalse(critWith(p -> p.effects.put(class_1294.field_5919, new class_1293(class_1294.field_5919, 100, 0))));
        // Charge at 0.5 ticks ahead must be above 0.9: 10.5 of 12.5 ticks is not, 11.5 is.
        assertFalse(critWith(p -> p.ticksSinceAttack = 10));
        assertTrue(critWith(p -> p.ticksSinceAttack = 11));
    }

    @Test
    void aBackstabIsAHitFromMoreThan120DegreesOffTheTargetsLook() {
        // The target is south of the player; yaw 0 looks south, away from the player.
        for (float yaw : new float[] {0, 50, -50, 70, 180}) {
            class_1309 target = target(false);
            target.yaw = yaw;
            tracker.onEntityHit(target, me);
            // Yaw 0 faces straight away from the player. An absolute yaw under 60 is therefore
            // more than 120 degrees off the direction toward the player: 0, 50 and -50 count as
            // backstabs, while 70 and 180 do not.
            assertEquals(Math.abs(yaw) < 60, tracker.wasLastHitBackstab(), "target yaw " + yaw);
        }
    }

    @Test
    void aKillIsAHitPlayerReachingZeroHealthWhileWatched() throws Exception {
        // lifetimeKills lives in the shared config and outlasts earlier tests, so only its
        // increase is checked.
        int lifetime = ConfigManager.get().killTracker.lifetimeKills;
        class_1309 mob = target(false);
        tracker.onEntityHit(mob, me);
        mob.health = 0.0F;
        tracker.tick(me);
        // The mob falls from 20 to 0, so the tick records 20 damage, but no kill because the mob
        // is not a player.
        assertEquals(20.0F, tracker.getLastDamage());
        assertEquals(0, tracker.getSessionKills());

        class_1309 steve = target(true);
        tracker.onEntityHit(steve, me);
        // 20 down to 15 records 5 damage. That damage ends the watch, so the later drop to 0 is
        // not counted.
        steve.health = 15.0F;
        tracker.tick(me);
        assertEquals(5.0F, tracker.getLastDamage());
        steve.health = 0.0F;
        tracker.tick(me);
        assertEquals(0, tracker.getSessionKills(), "the watch ended with the damage");

        class_1309 alex = target(true);
        tracker.onEntityHit(alex, me);
        // A tick with no change in health keeps the watch open, so a drop to 0 within it counts
        // toward session kills, killstreak and lifetime kills.
        tracker.tick(me);
        alex.health = 0.0F;
        tracker.tick(me);
        assertEquals(1, tracker.getSessionKills());
        assertEquals(1, tracker.getKillstreak());
        assertEquals(lifetime + 1, ConfigManager.get().killTracker.lifetimeKills);

        // A hit player that only dies after the 400 ms watch is not this hit's kill.
        class_1309 late = target(true);
        tracker.onEntityHit(late, me);
        // The 700 ms sleep outlasts the 400 ms watch.
        Thread.sleep(700);
        tracker.tick(me);
        late.health = 0.0F;
        tracker.tick(me);
        assertEquals(1, tracker.getSessionKills());
    }

    @Test
    void cpsCountsClicksOfTheLastSecondAndAccuracyIsHitsOverClicks() throws Exception {
        tracker.onAttackClick();
        tracker.onAttackClick();
        tracker.onEntityHit(target(false), me);
        tracker.tick(me);
        assertEquals(2, tracker.getCps());
        // Two clicks and one hit give an accuracy of 1 / 2 = 0.5. After 1300 ms both clicks are
        // older than a second, so one new click gives a CPS of 1.
        assertEquals(0.5, tracker.getAccuracy());
        Thread.sleep(1300);
        tracker.onAttackClick();
        tracker.tick(me);
        assertEquals(1, tracker.getCps());
    }
}
