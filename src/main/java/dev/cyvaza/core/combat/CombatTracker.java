package dev.cyvaza.core.combat;

import dev.cyvaza.core.config.ConfigManager;
import dev.cyvaza.core.config.CyvaZaConfig;

import java.util.ArrayDeque;
import java.util.List;

import net.minecraft.class_1282;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_239;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_3532;
import net.minecraft.class_3966;
import net.minecraft.class_742;
import net.minecraft.class_746;

/**
 * Per-session combat stats, kept as a singleton and fed from the attack, entity-status and client-tick hooks.
 */
public final class CombatTracker {

    private static final CombatTracker INSTANCE = new CombatTracker();

    /** Entity status code sent when a totem of undying pops. */
    private static final byte TOTEM_USE_EVENT_ID = 35;
    /**
     * Compared against the squared distance in scanForLastAttacker, which means 36.0 blocks
     * squared.
     */
    private static final double LAST_ATTACKER_RANGE = 6.0;
    private static final long W_TAP_WINDOW_MS = 250;
    private static final long SPRINT_CHECK_WINDOW_MS = 250;

    // --- CPS ---------------------------------------------------------------
    private final ArrayDeque<Long> attackClicks = new ArrayDeque<>();

    // --- Combo + hitmarker -------------------------------------------------
    private int combo;
    private long lastHitMillis;
    private long lastHitmarkerMillis;
    private boolean lastHitWasCrit;
    private boolean lastHitWasBackstab;

    // --- Hurt direction ------------------------------------------------------
    private float hurtDirectionRelativeYaw;
    private long hurtDirectionMillis;

    // --- Hit telemetry -------------------------------------------------------
    private long comboBumpMillis;
    private int prevHurtTime;
    private long hitSequence;

    // --- Session stats ------------------------------------------------------
    private int sessionHits;
    private int bestCombo;
    private double lastReach;
    private long lastReachMillis;
    /** Swings (connected or not) since the last reset — accuracy denominator. */
    private long sessionSwings;
    private long lastKillConfirmedMillis;
    private long killSequence;
    /** The entity the last connected swing hit, watched for damage and kills. */
    private class_1309 pendingDamageTarget;
    private boolean pendingDamageTargetWasPlayer;
    private float pendingHealthBefore;
    private long pendingSinceMillis;
    private float lastDamage;
    private long lastDamageMillis;
    /**
     * If the target's health has not changed 400 ms after the hit, the watch gives up with no
     * damage recorded.
     */
    private static final long DAMAGE_WATCH_TIMEOUT_MS = 400;

    // --- Killstreak / identity ----------------------------------------------
    private int sessionKills;
    private int sessionDeaths;
    private int killstreak;
    private boolean wasDead;
    private class_243 lastDeathPos;

    // --- Totem tracker ------------------------------------------------------
    private int sessionTotemPops;
    private long totemPopMillis;
    private final ArrayDeque<TotemPopEvent> nearbyTotemPops = new ArrayDeque<>();

    public record TotemPopEvent(String name, long millis) {
    }

    // --- Combat timer -------------------------------------------------------
    private boolean inCombat;
    private long combatStartMillis;
    private long lastCombatActionMillis;

    // --- Sprint reset / W-tap ----------------------------------------------
    private boolean wasSprintingAtHit;
    private boolean sprintCheckPending;
    private long sprintCheckMillis;
    private long sprintResetMillis;
    private boolean prevForwardDown;
    /**
     * -1 means no forward press has been seen yet. updateWTap checks for a value > 0 so the first
     * press can never count as a W-tap.
     */
    private long lastForwardPressMillis = -1;
    private long wTapMillis;

    // --- Shield break -------------------------------------------------------
    private boolean wasBlockingLastTick;
    private long shieldBreakMillis;

    // --- Last attacker -------------------------------------------------------
    private String lastAttackerName;
    private long lastAttackerMillis;
    private CombatTracker() {
    }

    public static CombatTracker get() {
        return INSTANCE;
    }

    /** Clears all session-scoped stats, including the recent click window. */
    public void reset() {
        // Timestamps, last damage, reach and the sprint and shield state are not cleared, so the
        // age getters keep reporting the previous session until new events arrive.
        this.attackClicks.clear();
        this.combo = 0;
        this.sessionHits = 0;
        this.bestCombo = 0;
        this.sessionSwings = 0;
        this.pendingDamageTarget = null;
        this.pendingDamageTargetWasPlayer = false;
        this.sessionKills = 0;
        this.sessionDeaths = 0;
        this.killstreak = 0;
        this.wasDead = false;
        this.sessionTotemPops = 0;
        this.nearbyTotemPops.clear();
        this.inCombat = false;
        this.lastAttackerName = null;
        this.lastDeathPos = null;
    }

    // --- Event inputs ---------------------------------------------------------

    public void onAttackClick() {
        // Only counted as a swing here. A connected hit also goes through onEntityHit, so accuracy
        // is hits divided by all swings.
        this.attackClicks.addLast(System.currentTimeMillis());
        this.sessionSwings++;
    }

    /** Records a swing that connected with {@code target}; non-living targets are ignored. */
    public void onEntityHit(class_1297 target, class_746 player) {
        if (!(target instanceof class_1309 livingTarget)) {
            return;
        }
        long now = System.currentTimeMillis();

        // Watch the hit entity's health to find out the damage dealt and whether it died.
        this.pendingDamageTarget = livingTarget;
        this.pendingDamageTargetWasPlayer = livingTarget instanceof class_1657;
        this.pendingHealthBefore = livingTarget.method_6032();
        this.pendingSinceMillis = now;

        // Combo: continues if the previous hit is within the configured timeout window, otherwise restarts at 1.
        int timeout = ConfigManager.get().combo.timeoutMs;
        // lastHitMillis is 0 at start, so the first hit always restarts the combo at 1. For
        // example, with a 1000 ms timeout, hits at t=0 and t=900 give a combo of 2, and a third
        // hit at t=2000 resets it to 1.
        this.combo = (now - this.lastHitMillis <= timeout) ? this.combo + 1 : 1;
        this.lastHitMillis = now;
        this.comboBumpMillis = now;
        this.lastHitmarkerMillis = now;

        // Crit and backstab are judged from client state at the moment of the hit.
        this.lastHitWasCrit = isCriticalHit(player);
        this.lastHitWasBackstab = isBackstab(livingTarget, player);
        this.hitSequence++;

        this.sessionHits++;
        this.bestCombo = Math.max(this.bestCombo, this.combo);

        // Reach: only measured when the crosshair's entity hit is this target.
        class_239 hit = class_310.method_1551().field_1765;
        // The crosshair target must be this same entity. Otherwise the last reach is kept and only
        // its age grows.
        if (hit instanceof class_3966 entityHit && entityHit.method_17782() == target) {
            this.lastReach = player.method_33571().method_1022(entityHit.method_17784());
            this.lastReachMillis = now;
        }

        // Sprint reset: record sprint state at the hit, then watch for it dropping within the check window
        // (updateSprintReset).
        this.wasSprintingAtHit = player.method_5624();
        this.sprintCheckPending = true;
        this.sprintCheckMillis = now;

        // Combat timer: any hit is offensive combat, entering a new bout if the previous one already timed out.
        this.lastCombatActionMillis = now;
        // The start time is set only when a bout begins, so later hits extend the bout without
        // moving its start.
        if (!this.inCombat) {
            this.combatStartMillis = now;
            this.inCombat = true;
        }
    }

    /**
     * Handles entity status events; only the totem pop is tracked. The own player's pops count toward the session,
     * other entities within the configured radius go to the nearby feed (when enabled), which keeps the latest five.
     */
    public void onEntityStatusEvent(class_1309 entity, byte id) {
        if (id != TOTEM_USE_EVENT_ID) {
            return;
        }
        class_310 mc = class_310.method_1551();
        if (mc.field_1724 == null) {
            return;
        }
        // The player's own pops are counted regardless of trackNearby and radius.
        if (entity == mc.field_1724) {
            this.sessionTotemPops++;
            this.totemPopMillis = System.currentTimeMillis();
            return;
        }
        if (!ConfigManager.get().totemTracker.trackNearby) {
            return;
        }
        if (entity.method_5739(mc.field_1724) > ConfigManager.get().totemTracker.radius) {
            return;
        }
        // The feed is capped at five entries, dropping the oldest first. pruneNearbyTotemPops also
        // ages entries out by durationMs.
        this.nearbyTotemPops.addLast(new TotemPopEvent(entity.method_5477().getString(), System.currentTimeMillis()));
        while (this.nearbyTotemPops.size() > 5) {
            this.nearbyTotemPops.pollFirst();
        }
    }

    /**
     * Client-side approximation of the vanilla crit conditions at the moment of the swing.
     */
    private static boolean isCriticalHit(class_746 player) {
        // Every condition must hold. The final check requires the attack charge at 0.5 partial
        // tick to be above 0.9.
        return player.field_6017 > 0.0F
            && !player.method_24828()
            && !player.method_5799()
            && !player.method_6101()
            && !player.method_5765()
            && !player.method_6059(class_1294.field_5919)
            && player.method_7261(0.5F) > 0.9F;
    }

    /**
     * True when the player's most recent damage source has an attacking entity.
     */
    private static boolean isAttackDamage(class_746 player) {
        class_1282 source = player.method_6081();
        return source != null && source.method_5529() != null;
    }

    /**
     * True when the target is looking away from the attacker, i.e. the attacker is behind it.
     */
    private static boolean isBackstab(class_1309 target, class_746 player) {
        // A dot product below -0.5 means the target's look vector is more than 120 degrees from
        // the direction to the attacker.
        class_243 towardAttacker = player.method_73189().method_1020(target.method_73189()).method_1029();
        return target.method_5720().method_1026(towardAttacker) < -0.5;
    }
    /**
     * Records the direction of the attacker of the most recent hit, relative to the player's yaw. Does nothing
     * when the damage source has no attacker.
     */
    private void recordHurtDirection(class_746 player) {
        class_1282 source = player.method_6081();
        class_1297 attacker = source != null ? source.method_5529() : null;
        if (attacker == null) {
            return;
        }
        double dx = attacker.method_23317() - player.method_23317();
        double dz = attacker.method_23321() - player.method_23321();
        // atan2(-dx, dz) gives a yaw in the same convention as the player's yaw. For example, an
        // attacker straight along +z gives 0, and subtracting a player yaw of 90 wraps to -90.
        double angleToAttacker = Math.toDegrees(Math.atan2(-dx, dz));
        this.hurtDirectionRelativeYaw = class_3532.method_15393((float) (angleToAttacker - player.method_36454()));
        this.hurtDirectionMillis = System.currentTimeMillis();
    }
    // --- Per-client-tick ------------------------------------------------------

    /**
     * Call once per client tick. Trims the CPS window, detects incoming hits from a rise in {@code hurtTime}, and
     * runs the time-driven logic (death, sprint reset, W-tap, shield break, combat timer, damage watch).
     */
    public void tick(class_746 player) {
        long now = System.currentTimeMillis();
        long cutoff = now - 1_000;
        // Clicks exactly 1000 ms old are kept. Only those strictly older than the cutoff are
        // dropped.
        while (!this.attackClicks.isEmpty() && this.attackClicks.peekFirst() < cutoff) {
            this.attackClicks.pollFirst();
        }

        // Without a player, only the damage watch and the totem pruning run. prevHurtTime keeps
        // its last value.
        if (player != null) {
            // A tick-over-tick rise in hurtTime marks a fresh hit; only damage with an attacking entity counts.
            if (player.field_6235 > this.prevHurtTime && isAttackDamage(player)) {
                // Taking a hit always ends the player's own combo.
                this.combo = 0;
                onIncomingHit(player, now);
                recordHurtDirection(player);
            }
            // Updated every tick, including when the rise was ignored because the damage had no
            // attacker.
            this.prevHurtTime = player.field_6235;

            // Combo timeout can also just expire with no hit-input event at all, so check every tick, not
            // just from onEntityHit.
            if (this.combo > 0 && now - this.lastHitMillis > ConfigManager.get().combo.timeoutMs) {
                this.combo = 0;
            }

            updateDeath(player, now);
            updateSprintReset(player, now);
            updateWTap(now);
            updateShieldBreak(player, now);
            updateCombatTimer(now);
        }
        resolveDamageWatch();
        pruneNearbyTotemPops(now);
    }

    private void onIncomingHit(class_746 player, long now) {
        this.lastCombatActionMillis = now;
        if (!this.inCombat) {
            this.combatStartMillis = now;
            this.inCombat = true;
        }
        scanForLastAttacker(player, now);
    }

    /**
     * Finds the nearest other swinging player within {@link #LAST_ATTACKER_RANGE} whose look direction roughly
     * points at us — a client-side guess at who hit us.
     */
    private void scanForLastAttacker(class_746 player, long now) {
        class_742 best = null;
        double bestDistSq = Double.MAX_VALUE;
        for (class_742 other : class_310.method_1551().field_1687.method_18456()) {
            // Only players that are currently swinging are candidates, which excludes the local
            // player.
            if (other == player || !other.field_6252) {
                continue;
            }
            double distSq = other.method_5858(player);
            // Players beyond range, and any no closer than the current best, are skipped before
            // the dot-product test.
            if (distSq > LAST_ATTACKER_RANGE * LAST_ATTACKER_RANGE || distSq >= bestDistSq) {
                continue;
            }
            // Require the other player to be roughly facing us.
            class_243 towardsUs = player.method_73189().method_1020(other.method_73189()).method_1029();
            // A dot product of 0.5 or more keeps players whose look is within 60 degrees of
            // pointing at us.
            if (other.method_5720().method_1026(towardsUs) < 0.5) {
                continue;
            }
            best = other;
            bestDistSq = distSq;
        }
        // When no one matches, the previous attacker name and time are kept.
        if (best != null) {
            this.lastAttackerName = best.method_5477().getString();
            this.lastAttackerMillis = now;
        }
    }

    private void updateDeath(class_746 player, long now) {
        boolean dead = player.method_29504();
        // Acts only on the edge from alive to dead, so a death is counted once however many ticks
        // the player stays dead.
        if (dead && !this.wasDead) {
            // Death edge: count the death, end the streak and persist the lifetime counter.
            CyvaZaConfig.KillTracker cfg = ConfigManager.get().killTracker;
            this.sessionDeaths++;
            cfg.lifetimeDeaths++;
            this.killstreak = 0;
            this.inCombat = false;
            this.lastDeathPos = player.method_73189();
            // Lifetime deaths are written to the config immediately, on the death tick.
            ConfigManager.save();
        }
        this.wasDead = dead;
    }

    /** Where the player last died, or null before the first death. */
    public class_243 getLastDeathPos() {
        return this.lastDeathPos;
    }

    private void updateSprintReset(class_746 player, long now) {
        if (!this.sprintCheckPending) {
            return;
        }
        // The window expired without sprint being dropped, so no reset is recorded for this hit.
        if (now - this.sprintCheckMillis > SPRINT_CHECK_WINDOW_MS) {
            this.sprintCheckPending = false;
            return;
        }
        if (this.wasSprintingAtHit && !player.method_5624()) {
            this.sprintResetMillis = now;
            this.sprintCheckPending = false;
        }
    }

    private void updateWTap(long now) {
        class_310 mc = class_310.method_1551();
        // The key counts as up while any screen is open, so pressing forward in a menu cannot fake
        // a W-tap.
        boolean down = mc.field_1755 == null && mc.field_1690.field_1894.method_1434();
        if (down && !this.prevForwardDown) {
            // Two forward presses within 250 ms of each other make a W-tap. For example, presses
            // at t=1000 and t=1200 count, while presses at t=1000 and t=1300 do not.
            if (this.lastForwardPressMillis > 0 && now - this.lastForwardPressMillis <= W_TAP_WINDOW_MS) {
                this.wTapMillis = now;
            }
            this.lastForwardPressMillis = now;
        }
        this.prevForwardDown = down;
    }

    private void updateShieldBreak(class_746 player, long now) {
        boolean blocking = player.method_6039();
        // Checked when blocking stops. Simply lowering the shield leaves it off cooldown and is
        // not recorded.
        if (this.wasBlockingLastTick && !blocking) {
            // Counts only when a held shield ended up on cooldown.
            class_1799 shield = currentShieldStack(player);
            if (!shield.method_7960() && player.method_7357().method_7904(shield)) {
                this.shieldBreakMillis = now;
            }
        }
        this.wasBlockingLastTick = blocking;
    }

    private static class_1799 currentShieldStack(class_746 player) {
        class_1799 main = player.method_6047();
        // The main hand is checked first. With a shield in both hands, only the main-hand one is
        // tested for cooldown.
        if (main.method_31574(class_1802.field_8255)) {
            return main;
        }
        class_1799 off = player.method_6079();
        // Returns the empty stack rather than null when no shield is held, which is why the caller
        // checks for emptiness.
        return off.method_31574(class_1802.field_8255) ? off : class_1799.field_8037;
    }

    private void updateCombatTimer(long now) {
        // Whether incoming or outgoing, the bout ends once no action has happened for idleResetMs.
        if (this.inCombat && now - this.lastCombatActionMillis > ConfigManager.get().combatStatus.idleResetMs) {
            this.inCombat = false;
        }
    }

    private void pruneNearbyTotemPops(long now) {
        // Clamped to at least 1 ms so that a zero or negative config value still prunes entries.
        int duration = Math.max(1, ConfigManager.get().totemTracker.durationMs);
        while (!this.nearbyTotemPops.isEmpty() && now - this.nearbyTotemPops.peekFirst().millis() > duration) {
            this.nearbyTotemPops.pollFirst();
        }
    }
    // --- Pending damage watchdog ----------------------------------------------

    /**
     * Resolves the watched target after a hit, once per tick: zero health is lethal damage (and a kill when the
     * target was a player), a health drop is damage, and removal or the timeout ends the watch without a result.
     */
    private void resolveDamageWatch() {
        if (this.pendingDamageTarget == null) {
            return;
        }
        long now = System.currentTimeMillis();
        float current = this.pendingDamageTarget.method_6032();
        // Health is checked before removal, so a target that reached zero health counts as lethal
        // even if it is also being removed.
        if (current <= 0.0F) {
            // Lethal hit: the whole pre-hit health counts as damage.
            reportDamage(this.pendingHealthBefore, now);
            if (this.pendingDamageTargetWasPlayer) {
                this.lastKillConfirmedMillis = now;
                this.killSequence++;
                registerKill();
            }
            return;
        }
        // The 0.01 margin ignores tiny float differences, so regeneration or rounding is not
        // mistaken for damage.
        if (current < this.pendingHealthBefore - 0.01F) {
            reportDamage(this.pendingHealthBefore - current, now);
            return;
        }
        if (this.pendingDamageTarget.method_31481() || now - this.pendingSinceMillis > DAMAGE_WATCH_TIMEOUT_MS) {
            this.pendingDamageTarget = null;
        }
    }

    private void registerKill() {
        CyvaZaConfig.KillTracker cfg = ConfigManager.get().killTracker;
        this.sessionKills++;
        this.killstreak++;
        cfg.lifetimeKills++;
        if (this.killstreak > cfg.bestKillstreak) {
            cfg.bestKillstreak = this.killstreak;
        }
        // Every kill writes the config to disk right away.
        ConfigManager.save();
    }

    private void reportDamage(float amount, long now) {
        this.lastDamage = amount;
        this.lastDamageMillis = now;
        this.pendingDamageTarget = null;
    }

    // --- Reads (consumers) -----------------------------------------------------

    public int getCps() {
        return this.attackClicks.size();
    }

    public int getCombo() {
        return this.combo;
    }

    public float getComboBump() {
        // 1 right as a hit lands, decaying to 0 over 200ms.
        long elapsed = System.currentTimeMillis() - this.comboBumpMillis;
        // This is linear decay over 200 ms. At 50 ms elapsed it returns 0.75, and from 200 ms on
        // it returns 0.
        return 1.0F - class_3532.method_15363(elapsed / 200.0F, 0.0F, 1.0F);
    }

    public float getHitmarkerLife() {
        // Clamped to at least 1 ms so a zero config value does not divide by zero.
        int duration = Math.max(1, ConfigManager.get().hitmarker.durationMs);
        long elapsed = System.currentTimeMillis() - this.lastHitmarkerMillis;
        return 1.0F - class_3532.method_15363((float) elapsed / duration, 0.0F, 1.0F);
    }

    public boolean wasLastHitCrit() {
        return this.lastHitWasCrit;
    }

    public boolean wasLastHitBackstab() {
        return this.lastHitWasBackstab;
    }

    /**
     * Yaw of the most recent attacker relative to the player's facing, in degrees wrapped to [-180, 180);
     * 0 means straight ahead. Pair with {@link #getHurtDirectionAgeMs()} to judge how recent it is.
     */
    public float getHurtDirectionRelativeYaw() {
        return this.hurtDirectionRelativeYaw;
    }

    /** ms since the most recent hurt detection, or {@link Long#MAX_VALUE} if none has ever been recorded. */
    public long getHurtDirectionAgeMs() {
        // 0 marks that nothing has been recorded yet. The same sentinel is used by every age
        // getter below.
        return this.hurtDirectionMillis == 0L ? Long.MAX_VALUE : System.currentTimeMillis() - this.hurtDirectionMillis;
    }

    /** Monotonic counter of connected hits. */
    public long getHitSequence() {
        return this.hitSequence;
    }

    public long getHitAgeMs() {
        return this.lastHitmarkerMillis == 0L ? Long.MAX_VALUE : System.currentTimeMillis() - this.lastHitmarkerMillis;
    }

    public int getSessionHits() {
        return this.sessionHits;
    }

    public int getBestCombo() {
        return this.bestCombo;
    }

    /** Eye-to-hit-point distance of the last measured hit; see {@link #getReachAgeMs()}. */
    public double getLastReach() {
        return this.lastReach;
    }

    public long getReachAgeMs() {
        return this.lastReachMillis == 0L ? Long.MAX_VALUE : System.currentTimeMillis() - this.lastReachMillis;
    }

    public float getLastDamage() {
        return this.lastDamage;
    }

    public long getDamageAgeMs() {
        return this.lastDamageMillis == 0L ? Long.MAX_VALUE : System.currentTimeMillis() - this.lastDamageMillis;
    }

    /** Connected hits / swings this session; 0 with no swings yet. */
    public double getAccuracy() {
        // Can exceed 1.0 if hits are reported without a matching swing click.
        return this.sessionSwings == 0L ? 0.0 : (double) this.sessionHits / this.sessionSwings;
    }

    /** Age of the most recent hit that killed a player; {@link #killSequence} counts these kills. */
    public long getKillConfirmAgeMs() {
        return this.lastKillConfirmedMillis == 0L ? Long.MAX_VALUE : System.currentTimeMillis() - this.lastKillConfirmedMillis;
    }

    public long getKillSequence() {
        return this.killSequence;
    }

    public int getSessionKills() {
        return this.sessionKills;
    }

    public int getSessionDeaths() {
        return this.sessionDeaths;
    }

    public int getKillstreak() {
        return this.killstreak;
    }

    public int getSessionTotemPops() {
        return this.sessionTotemPops;
    }

    public long getTotemPopAgeMs() {
        return this.totemPopMillis == 0L ? Long.MAX_VALUE : System.currentTimeMillis() - this.totemPopMillis;
    }

    public List<TotemPopEvent> getNearbyTotemPops() {
        // Returns a snapshot copy, so callers cannot modify the feed.
        return List.copyOf(this.nearbyTotemPops);
    }

    public boolean isInCombat() {
        return this.inCombat;
    }

    public long getCombatDurationMs() {
        // Reports 0 outside combat rather than the length of the last bout.
        return this.inCombat ? System.currentTimeMillis() - this.combatStartMillis : 0L;
    }

    public long getSprintResetAgeMs() {
        return this.sprintResetMillis == 0L ? Long.MAX_VALUE : System.currentTimeMillis() - this.sprintResetMillis;
    }

    public long getWTapAgeMs() {
        return this.wTapMillis == 0L ? Long.MAX_VALUE : System.currentTimeMillis() - this.wTapMillis;
    }

    public long getShieldBreakAgeMs() {
        return this.shieldBreakMillis == 0L ? Long.MAX_VALUE : System.currentTimeMillis() - this.shieldBreakMillis;
    }

    public String getLastAttackerName() {
        return this.lastAttackerName;
    }

    public long getLastAttackerAgeMs() {
        return this.lastAttackerMillis == 0L ? Long.MAX_VALUE : System.currentTimeMillis() - this.lastAttackerMillis;
    }
}
