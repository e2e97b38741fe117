/*
 * Holds the mod's settings as one tree of plain objects. The outer class owns one instance of each
 * nested section, and each is created by a field initializer, so a freshly built config has no
 * null section. Each nested class is a mutable holder of public fields with defaults. Only
 * Crosshair has logic: a static helper that builds its starting custom pixel grid. Most HUD
 * sections share one pattern: an enabled flag, a position given either as absolute x/y or as an
 * offset from center or bottom, and colour ints in the same ARGB packing as the crosshair pixels.
 * Nothing here range-checks a value.
 */
package dev.cyvaza.core.config;

/**
 * Mod configuration. Each nested class holds the settings of one module.
 */
public class CyvaZaConfig {

    /**
     * Each field below is initialized inline with its own new section object. Every config
     * instance therefore owns separate section objects, and changing a section of one config
     * leaves another config's sections untouched.
     */
    public TextStyle textStyle = new TextStyle();
    public Crosshair crosshair = new Crosshair();
    public Hitmarker hitmarker = new Hitmarker();
    public Cps cps = new Cps();
    public Combo combo = new Combo();
    public AttackCooldown attackCooldown = new AttackCooldown();
    public PearlCooldown pearlCooldown = new PearlCooldown();
    public Keystrokes keystrokes = new Keystrokes();
    public PotionHud potionHud = new PotionHud();
    public ItemCounter itemCounter = new ItemCounter();
    public Reach reach = new Reach();
    public ArmorAlert armorAlert = new ArmorAlert();
    public SessionStats sessionStats = new SessionStats();
    public Zoom zoom = new Zoom();
    public Fps fps = new Fps();
    public Ping ping = new Ping();
    public Coordinates coordinates = new Coordinates();
    public DamageIndicator damageIndicator = new DamageIndicator();
    public Notifications notifications = new Notifications();
    public Compass compass = new Compass();
    public PlayerTracker playerTracker = new PlayerTracker();
    public ArmorHud armorHud = new ArmorHud();
    public TargetHud targetHud = new TargetHud();
    public RangedCharge rangedCharge = new RangedCharge();
    public ConsumableCooldown consumableCooldown = new ConsumableCooldown();
    public TotemTracker totemTracker = new TotemTracker();
    public KillTracker killTracker = new KillTracker();
    public CombatStatus combatStatus = new CombatStatus();
    public TechniqueIndicator techniqueIndicator = new TechniqueIndicator();
    public WeatherToggle weatherToggle = new WeatherToggle();
    public ParticleFilter particleFilter = new ParticleFilter();
    public PlayTime playTime = new PlayTime();
    public Clock clock = new Clock();
    public BiomeDisplay biomeDisplay = new BiomeDisplay();
    public EntityCounter entityCounter = new EntityCounter();
    public MemoryUsage memoryUsage = new MemoryUsage();
    public Speedometer speedometer = new Speedometer();
    public Watermark watermark = new Watermark();
    public Glint glint = new Glint();
    public Fullbright fullbright = new Fullbright();
    public NoFog noFog = new NoFog();
    public NoClouds noClouds = new NoClouds();
    public DurabilityWarning durabilityWarning = new DurabilityWarning();
    public HungerStatus hungerStatus = new HungerStatus();
    public AirSupply airSupply = new AirSupply();
    public FallDamagePredictor fallDamagePredictor = new FallDamagePredictor();
    public DeathLocation deathLocation = new DeathLocation();
    public OpponentPing opponentPing = new OpponentPing();
    public VoidWarning voidWarning = new VoidWarning();
    public BuildCounter buildCounter = new BuildCounter();
    public InventoryFullWarning inventoryFullWarning = new InventoryFullWarning();
    public Waypoint waypoint = new Waypoint();
    public LightLevel lightLevel = new LightLevel();
    public Stopwatch stopwatch = new Stopwatch();
    public ExperienceHud experienceHud = new ExperienceHud();
    public DayNightTimer dayNightTimer = new DayNightTimer();

    /**
     * Sections are declared in loose groups, and the declaration order here is independent of the
     * order of the nested classes further down.
     */
    public ChunkPosition chunkPosition = new ChunkPosition();
    public ServerBrand serverBrand = new ServerBrand();
    public LatencyGraph latencyGraph = new LatencyGraph();
    public PlayerCount playerCount = new PlayerCount();
    public HeldItemName heldItemName = new HeldItemName();
    public Dimension dimension = new Dimension();
    public GameMode gameMode = new GameMode();
    public CritCounter critCounter = new CritCounter();
    public Backstab backstab = new Backstab();
    public KnockbackMeter knockbackMeter = new KnockbackMeter();
    public EnchantmentViewer enchantmentViewer = new EnchantmentViewer();

    public ExactHealth exactHealth = new ExactHealth();
    public NearbyThreats nearbyThreats = new NearbyThreats();
    public HurtDirection hurtDirection = new HurtDirection();
    public LookingAtBlock lookingAtBlock = new LookingAtBlock();
    public WorldAge worldAge = new WorldAge();
    public ArmorPoints armorPoints = new ArmorPoints();
    public LookAngle lookAngle = new LookAngle();
    public LifetimeStats lifetimeStats = new LifetimeStats();
    public WorldSpawn worldSpawn = new WorldSpawn();
    public SneakStatus sneakStatus = new SneakStatus();

    public ShieldStatus shieldStatus = new ShieldStatus();
    public ElytraStatus elytraStatus = new ElytraStatus();
    public ArrowCounter arrowCounter = new ArrowCounter();
    public DifficultyDisplay difficultyDisplay = new DifficultyDisplay();
    public WeatherStatus weatherStatus = new WeatherStatus();

    /**
     * These three sections have no screen position at all, only a switch and, for two of them, a
     * percentage strength.
     */
    public ViewBobbing viewBobbing = new ViewBobbing();
    public DamageTilt damageTilt = new DamageTilt();
    public NauseaReducer nauseaReducer = new NauseaReducer();

    /**
     * Placed by offsetY alone rather than by x/y, like the other sections anchored to the center.
     */
    public static class ShieldStatus {
        public boolean enabled = true;
        /** Vertical offset from center */
        public int offsetY = 108;
        public int textColor = 0xFFFFFFFF;
    }

    /**
     * Continues the left column at x = 6. From PlayTime at y = 225 through WeatherStatus at y =
     * 750, the x/y sections use y values in steps of 15 pixels: 690, 705, 720, 735, 750 at the end
     * of the run. A section added to this column would follow at 765.
     */
    public static class ElytraStatus {
        public boolean enabled = false;
        public int x = 6;
        public int y = 705;
        public int textColor = 0xFFFFFFFF;
    }

    public static class ArrowCounter {
        public boolean enabled = false;
        public int x = 6;
        public int y = 720;
        public int textColor = 0xFFFFFFFF;
    }

    public static class DifficultyDisplay {
        public boolean enabled = false;
        public int x = 6;
        public int y = 735;
        public int textColor = 0xFFFFFFFF;
    }

    public static class WeatherStatus {
        public boolean enabled = false;
        public int x = 6;
        public int y = 750;
        public int textColor = 0xFFFFFFFF;
    }

    // --- Utility ---

    public static class ViewBobbing {
        public boolean enabled = false;
    }

    /**
     * strengthPercent reads as a linear percentage of the normal effect, so 50 means half strength
     * (0.5×) and 200 means 2.0×. No upper or lower bound is enforced here.
     */
    public static class DamageTilt {
        public boolean enabled = false;
        /** 0 = off, 100 = full, 200 = double */
        public int strengthPercent = 100;
    }

    public static class NauseaReducer {
        /**
         * The scale runs the opposite way from DamageTilt's: larger values suppress more of the
         * effect rather than amplifying it.
         */
        public boolean enabled = false;
        /** 0 = no effect, 100 = fully hidden */
        public int strengthPercent = 100;
    }

    public static class CritCounter {
        /**
         * Its text colour has the same value as the critColor fields in Hitmarker and
         * DamageIndicator and as TechniqueIndicator.criticalHitColor. Changing one does not change
         * the others.
         */
        public boolean enabled = false;
        public int x = 6;
        public int y = 555;
        public int textColor = 0xFFFFAA00;
    }

    public static class Backstab {
        /**
         * Enabled by default, unlike most of the later-added sections around it, which start
         * disabled.
         */
        public boolean enabled = true;
        public int offsetY = 64;
        public int textColor = 0xFFFFD700;
    }

    public static class KnockbackMeter {
        public boolean enabled = false;
        /** Vertical offset from center */
        public int offsetY = 108;
        public int textColor = 0xFFFFFFFF;
    }

    public static class EnchantmentViewer {
        public boolean enabled = false;
        public int x = 6;
        public int y = 570;
        public int textColor = 0xFFFFFFFF;
    }

    public static class ExactHealth {
        public boolean enabled = false;
        public int x = 6;
        public int y = 585;
        public int textColor = 0xFFFFFFFF;
        /**
         * Paired with warnThreshold below. The default of 6 half-hearts equals 3 full hearts.
         */
        public int warnColor = 0xFFFF0000;
        /** Health threshold for the warning color, in half-hearts */
        public int warnThreshold = 6;
    }

    public static class NearbyThreats {
        public boolean enabled = false;
        public int x = 6;
        public int y = 600;
        /**
         * radius has its own default here. PlayerTracker uses 50 and TotemTracker uses 30, and
         * each section keeps an independent value.
         */
        public int radius = 24;
        public int textColor = 0xFFFFFFFF;
        public int warnColor = 0xFFFF5555;
    }

    public static class HurtDirection {
        /**
         * Center-anchored sections are spread by offsetY: 12, 20, 24, 36, 40, 48, 52, 60, 64, 72,
         * 84, 96, 108, 120 and 132. The last of these, WorldSpawn's, is the largest default.
         */
        public boolean enabled = true;
        /** Vertical offset from center */
        public int offsetY = 120;
        public int arrowColor = 0xFFFF0000;
    }

    public static class LookingAtBlock {
        public boolean enabled = false;
        public int x = 6;
        public int y = 615;
        public int textColor = 0xFFFFFFFF;
    }

    public static class WorldAge {
        public boolean enabled = false;
        public int x = 6;
        public int y = 630;
        public int textColor = 0xFFFFFFFF;
    }

    public static class ArmorPoints {
        public boolean enabled = false;
        public int x = 6;
        public int y = 645;
        public int textColor = 0xFFFFFFFF;
    }

    public static class LookAngle {
        public boolean enabled = false;
        public int x = 6;
        public int y = 660;
        public int textColor = 0xFFFFFFFF;
    }

    public static class LifetimeStats {
        public boolean enabled = false;
        public int x = 6;
        public int y = 675;
        public int textColor = 0xFFFFFFFF;
    }

    public static class WorldSpawn {
        /**
         * Carries both a text colour and an arrow colour, like Waypoint. The two can be set
         * independently.
         */
        public boolean enabled = false;
        /** Vertical offset from HUD center */
        public int offsetY = 132;
        public int textColor = 0xFFFFFFFF;
        public int arrowColor = 0xFFFFFF55;
    }

    public static class SneakStatus {
        public boolean enabled = false;
        public int x = 6;
        public int y = 690;
        public int textColor = 0xFFFFFFFF;
    }

    public static class DurabilityWarning {
        public boolean enabled = true;
        public int x = 6;
        public int y = 330;
        // % of max durability below which the item is considered "low".
        public int thresholdPercent = 15;
        /**
         * Worked example of the threshold: with thresholdPercent 15, an item whose maximum
         * durability is 250 counts as low once its value drops below 0.15 × 250 = 37.5. The held
         * item and the armor are enabled separately by these two flags.
         */
        public boolean checkHeldItem = true;
        public boolean checkArmor = true;
        public int warnColor = 0xFFFF5555;
    }

    public static class HungerStatus {
        public boolean enabled = false;
        public int x = 6;
        public int y = 345;
        // Half-shanks at which the warning turns on.
        public int warnThreshold = 6;
        /**
         * Because warnThreshold counts half-shanks, the default 6 equals 3 full shanks out of the
         * ten on the hunger bar.
         */
        public int textColor = 0xFFFFFFFF;
        public int warnColor = 0xFFFF5555;
    }

    public static class AirSupply {
        public boolean enabled = true;
        public int offsetY = 72;
        // Show warning color once estimated seconds-until-death falls below this.
        public int warnSeconds = 10;
        /**
         * Uses the same two-colour pattern as ExactHealth and HungerStatus: one normal text colour
         * and one warning colour chosen by a threshold.
         */
        public int textColor = 0xFF66CCFF;
        public int warnColor = 0xFFFF5555;
    }

    public static class FallDamagePredictor {
        public boolean enabled = false;
        public int offsetY = 84;
        public int textColor = 0xFFFF5555;
    }

    public static class DeathLocation {
        public boolean enabled = false;
        public int x = 6;
        public int y = 360;
        public int textColor = 0xFFFFFFFF;
    }

    public static class OpponentPing {
        public boolean enabled = false;
        /** Vertical offset from center */
        public int offsetY = 52;
        public int textColor = 0xFFFFFFFF;
    }

    public static class VoidWarning {
        public boolean enabled = false;
        /**
         * thresholdY is a world height coordinate, not a screen position. It is an int, so only
         * whole block heights can be set. The section has no placement fields at all.
         */
        public int thresholdY = 0;
        public int warnColor = 0xFFFF0000;
    }

    public static class BuildCounter {
        public boolean enabled = false;
        public int x = 6;
        public int y = 375;
        public int textColor = 0xFFFFFFFF;
    }

    public static class InventoryFullWarning {
        public boolean enabled = true;
        /** Distance from bottom edge of screen */
        public int offsetBottom = 40;
        /**
         * Shares the opaque red value used by ExactHealth.warnColor and HurtDirection.arrowColor.
         */
        public int warnColor = 0xFFFF0000;
    }

    public static class Waypoint {
        public boolean enabled = false;
        /**
         * User-set world coordinate. The HUD arrow points from the local player toward this
         * point.
         */
        public boolean hasWaypoint = false;
        /**
         * The coordinates default to 0.0. A point at (0, 0, 0) is itself a valid location, so
         * hasWaypoint is what distinguishes "nothing set" from that default rather than checking
         * the coordinates.
         */
        public double wx;
        public double wy;
        public double wz;
        public int offsetY = 96;
        public int textColor = 0xFFFFFFFF;
        public int arrowColor = 0xFFFFFF55;
    }

    public static class LightLevel {
        public boolean enabled = false;
        public int x = 6;
        public int y = 390;
        /** Hostile mobs can spawn at light ≤ 7. Shown red once the value is at or under this. */
        public int warnThreshold = 7;
        public int textColor = 0xFFFFFFFF;
        public int warnColor = 0xFFFF5555;
    }

    public static class Stopwatch {
        public boolean enabled = false;
        public int x = 6;
        public int y = 405;
        public int textColor = 0xFFFFFFFF;
    }

    public static class ExperienceHud {
        public boolean enabled = false;
        public int x = 6;
        public int y = 420;
        public int textColor = 0xFFFFFFFF;
    }

    public static class DayNightTimer {
        public boolean enabled = false;
        public int x = 6;
        public int y = 435;
        /**
         * Has two alternative colours instead of a text colour plus a warning colour.
         */
        public int dayColor = 0xFFFFFFFF;
        public int nightColor = 0xFF66CCFF;
    }

    public static class ChunkPosition {
        public boolean enabled = false;
        public int x = 6;
        public int y = 450;
        public int textColor = 0xFFFFFFFF;
    }

    public static class ServerBrand {
        public boolean enabled = false;
        public int x = 6;
        public int y = 465;
        public int textColor = 0xFFFFFFFF;
    }

    public static class LatencyGraph {
        public boolean enabled = false;
        public int x = 6;
        public int y = 480;
        /**
         * maxMs is a millisecond value, alongside a bar colour and a text colour of its own.
         */
        public int maxMs = 300;
        public int barColor = 0xFF55FF55;
        public int textColor = 0xFFFFFFFF;
    }

    public static class PlayerCount {
        public boolean enabled = false;
        public int x = 6;
        public int y = 495;
        public int textColor = 0xFFFFFFFF;
    }

    public static class HeldItemName {
        public boolean enabled = false;
        public int x = 6;
        public int y = 510;
        public int textColor = 0xFFFFFFFF;
    }

    public static class Dimension {
        public boolean enabled = false;
        public int x = 6;
        public int y = 525;
        public int textColor = 0xFFFFFFFF;
    }

    public static class GameMode {
        public boolean enabled = false;
        public int x = 6;
        public int y = 540;
        public int textColor = 0xFFFFFFFF;
    }

    public static class TextStyle {
        /**
         * Text style settings for bold, shadow and font, held apart from the per-module text
         * colours.
         */
        public boolean bold = false;
        public boolean shadow = true;
        /**
         * The font is given as a namespaced identifier string in "namespace:path" form.
         */
        public String fontId = "minecraft:default";
    }

    public static class Crosshair {
        public enum Shape { CROSS, DOT, CIRCLE, T, X, CUSTOM }

        public boolean enabled = true;
        public Shape shape = Shape.CROSS;
        public int armLength = 5;
        public int thickness = 2;
        public int gap = 3;
        public boolean centerDot = true;
        public boolean outline = true;
        public boolean dynamic = true;
        /**
         * dynamicSpread only has a named purpose next to the dynamic flag above it. Both are plain
         * values with no link enforced here.
         */
        public int dynamicSpread = 6;
        public boolean highlightOnTarget = true;
        /**
         * Colour literals with the top byte 0xFF exceed Integer.MAX_VALUE, so Java stores them as
         * negative ints. This is expected for packed ARGB values and is not an overflow error.
         */
        public int color = 0xFFFFFFFF;
        public int targetColor = 0xFFFF5555;
        /**
         * The alpha byte 0x90 is 144 of 255, with all colour channels zero. Unlike the opaque 0xFF
         * colours above, this outline is partly see-through.
         */
        public int outlineColor = 0x90000000;

        /* Side length of the square custom grid; odd so the center cell is unambiguous. */
        public static final int CUSTOM_GRID_SIZE = 15;

        // ARGB pixels per cell (0 = transparent), row-major, size * size.
        public int[] customPixels = defaultCustomPixels();
        /** Editor brush size in cells. */
        public int customPixelSize = 2;
        /**
         * -1 has all 32 bits set, so it is the same int as 0xFFFFFFFF, the opaque white used
         * throughout this file.
         */
        public int customBrushColor = -1;

        /**
         * Builds the starting grid for the custom shape: a plus sign with arms of three cells plus
         * a filled center. It is called by the customPixels initializer for each new Crosshair, so
         * every instance gets a separate array.
         */
        private static int[] defaultCustomPixels() {
            final int n = CUSTOM_GRID_SIZE;
            // The grid has n * n = 225 cells. Java zero-fills new int arrays, so every cell starts
            // as 0 (transparent) until written. The fixed arm length of 3 needs c to be at least
            // 3, so CUSTOM_GRID_SIZE must stay at 7 or more. At n = 5, for example, the vertical
            // index at i = -3 is -3 and throws.
            final int[] px = new int[n * n];
            // Integer division gives c = 15 / 2 = 7, the exact middle index because the size is
            // odd. A cell (row, col) lives at row * n + col, so the center cell is 7 * 15 + 7 =
            // 112.
            final int c = n / 2;
            final int white = 0xFFFFFFFF;

            // "+" centered at (c, c), arm length 3, thickness 1
            for (int i = -3; i <= 3; i++) {
                // Skipping 0 keeps the loop on the arm cells only. The center is written once
                // after the loop.
                if (i == 0) continue;
                // Row 7 is filled across indices 112 + i, which is 109 to 115 without 112.
                px[c * n + (c + i)] = white; // horizontal arm
                // The vertical arm steps a whole row per i. For example, i = -3 gives 4 * 15 + 7 =
                // 67, and i = 3 gives 10 * 15 + 7 = 157.
                px[(c + i) * n + c] = white; // vertical arm
            }
            // center dot
            px[c * n + c] = white;

            // The returned grid has exactly 13 white cells: 6 horizontal, 6 vertical and the
            // center.
            return px;
        }

    }

    public static class Hitmarker {
        public enum Style { X, CROSS, DOT }

        public boolean enabled = true;
        /**
         * The ordinary hit marker lasts 280 ms, while the kill fields below carry their own
         * duration of 500 ms.
         */
        public int durationMs = 280;
        public int size = 5;
        public int thickness = 2;
        public boolean sound = true;
        /**
         * The volume is a float, with 0.6f as the default. No range is enforced here.
         */
        public float soundVolume = 0.6f;
        public int color = 0xFFFFFFFF;
        public int critColor = 0xFFFFAA00;
        public Style style = Style.X;
        public boolean animated = true;

        /**
         * Kill-marker settings mirror the hit settings with a separate switch, colour, duration
         * and sound flag. They can be turned off without affecting ordinary hit markers.
         */
        public boolean killMarkerEnabled = true;
        public int killColor = 0xFFFFD700;
        public int killDurationMs = 500;
        public boolean killSound = true;
    }

    public static class Cps {
        public boolean enabled = true;
        public int x = 6;
        public int y = 6;
        public boolean background = true;
        public int textColor = 0xFFFFFFFF;
        /**
         * The alpha byte 0x66 is 102 of 255, roughly 40 percent opacity over black. The same value
         * is the default background in most sections that have one.
         */
        public int backgroundColor = 0x66000000;
    }

    public static class Combo {
        public boolean enabled = true;
        /**
         * Both values are plain ints with no lower bound here. timeoutMs is in milliseconds, as
         * its name states.
         */
        public int timeoutMs = 3000;
        public int minToShow = 2;
        public int offsetY = 24;
        public int textColor = 0xFFFFD700;
    }

    public static class AttackCooldown {
        public boolean enabled = true;
        public boolean hideWhenCharged = true;
        /**
         * AttackCooldown and RangedCharge share the same 40 × 3 bar size and red/green colour
         * pair, but at different center offsets: 12 and 20.
         */
        public int width = 40;
        public int height = 3;
        public int offsetY = 12;
        public int chargingColor = 0xFFFF5555;
        public int chargedColor = 0xFF55FF55;
        public int backgroundColor = 0x66000000;
    }

    public static class PearlCooldown {
        public boolean enabled = true;
        public int x = 6;
        /**
         * Pearl and consumable bars share x = 6 and a height of 10. With y = 24 and y = 36, the
         * rows sit 12 px apart, leaving a 2 px gap between a pearl bar and the first consumable
         * bar.
         */
        public int y = 24;
        public int width = 64;
        public int height = 10;
        public int barColor = 0xFF9B59B6;
        public int backgroundColor = 0x66000000;
        public int textColor = 0xFFFFFFFF;
    }

    public static class Keystrokes {
        public boolean enabled = true;
        public int x = 6;
        public int y = 90;
        /**
         * If three keys are laid side by side with two gaps, they span 3 * 18 + 2 * 2 = 58 px.
         * Changing keySize or gapPx changes that width.
         */
        public int keySize = 18;
        public int gapPx = 2;
        public boolean showMouse = true;
        public boolean showSpace = true;
        public int idleColor = 0x66000000;
        public int pressedColor = 0xCCFFFFFF;
        public int idleTextColor = 0xFFFFFFFF;
        public int pressedTextColor = 0xFF000000;
    }

    public static class PotionHud {
        public boolean enabled = true;
        public int x = 6;
        public int y = 6;
        public int textColor = 0xFFFFFFFF;
        public boolean warnEnabled = true;
        public int warnBelowSeconds = 5;
        public int warnColor = 0xFFFF5555;
        public boolean showIcon = true;
    }

    public static class ItemCounter {
        public boolean enabled = true;
        public int x = 6;
        public int y = 44;
        /**
         * Each of the three item toggles has its own colour field further down the class.
         */
        public boolean totems = true;
        public boolean pearls = true;
        public boolean goldenApples = true;
        public int totemColor = 0xFFFFFF55;
        public int pearlColor = 0xFFCC88FF;
        public int gappleColor = 0xFFFFD700;
    }

    public static class Reach {
        public boolean enabled = true;
        // How long the last hit's distance stays on screen, in milliseconds
        public int showMs = 1500;
        public int offsetY = 36;
        public int textColor = 0xFF55FFFF;
    }

    public static class ArmorAlert {
        public boolean enabled = true;
        // Show the warning once any equipped armor piece reaches this durability fraction
        public int thresholdPercent = 15;
        /**
         * Measured from the bottom edge, like InventoryFullWarning.offsetBottom. At 60 against
         * that section's 40, this alert sits 20 px higher by default.
         */
        public int offsetBottom = 60;
        public int color = 0xFFFF5555;
        public boolean pulseEnabled = true;
    }

    public static class SessionStats {
        /**
         * Disabled by default, with a toggleable background like Cps and KillTracker.
         */
        public boolean enabled = false;
        public int x = 6;
        public int y = 180;
        public boolean background = true;
        public int textColor = 0xFFFFFFFF;
        public int backgroundColor = 0x66000000;
    }

    public static class Zoom {
        public boolean enabled = true;
        public int fov = 30;
    }

    public static class Fps {
        public boolean enabled = true;
        /**
         * Fps, Ping and Coordinates sit at y = 210, 221 and 232, which is 11 px apart rather than
         * the 15 used by the longer left column.
         */
        public int x = 6;
        public int y = 210;
        public int textColor = 0xFFFFFFFF;
    }

    public static class Ping {
        public boolean enabled = true;
        public int x = 6;
        public int y = 221;
        public int textColor = 0xFFFFFFFF;
    }

    public static class Coordinates {
        public boolean enabled = true;
        public int x = 6;
        public int y = 232;
        public int textColor = 0xFFFFFFFF;
    }

    public static class DamageIndicator {
        public boolean enabled = true;
        public int offsetY = 48;
        public int durationMs = 700;
        public int textColor = 0xFFFF5555;
        public int critColor = 0xFFFFAA00;
    }

    public static class Notifications {
        public boolean enabled = true;
        public int x = 6;
        public int y = 130;
        public int durationMs = 2500;
        public int textColor = 0xFFFFFFFF;
        public int backgroundColor = 0x66000000;
        /**
         * The scale is a float factor, where 1.0f is unscaled.
         */
        public float scale = 1.0f;

        // automatic triggers. Each category can be toggled independently
        public boolean notifyTotem = true;

        public boolean notifyLowHealth = true;

        /**
         * lowHealthThreshold is a float, while ExactHealth.warnThreshold is an int. Both are in
         * half-hearts and both default to 6, but they are separate settings and can be set to
         * different values.
         */
        public boolean notifyEffectExpiring = true;
        /** health ≤ this counts as "low". Half-heart units, 6 => 3 hearts */
        public float lowHealthThreshold = 6.0f;
        /** Minimum gap between repeated low-HP notifications. */
        public int lowHealthCooldownMs = 5000;
        /** Red screen tint while below the threshold. */
        public boolean lowHealthScreenTint = true;
        /** Warn this many seconds before any active effect expires. */
        public int effectWarnBelowSeconds = 5;
    }

    public static class Compass {
        public boolean enabled = true;
        public int x = 6;
        public int y = 192;
        public int textColor = 0xFFFFFFFF;
    }

    public static class PlayerTracker {
        // Off by default; lists nearby players
        public boolean enabled = false;
        /**
         * Both radius and maxCount are plain ints. No bound ties them together or limits them
         * here.
         */
        public int x = 6;
        public int y = 240;
        public int radius = 50;
        public int maxCount = 5;
        public int textColor = 0xFFFFFFFF;
    }

    public static class ArmorHud {
        public boolean enabled = true;
        public int x = 6;
        public int y = 100;
        /**
         * vertical and reversed are independent flags, giving four combinations of direction and
         * order.
         */
        public boolean vertical = true;
        public boolean reversed = false;
        public int iconSize = 16;
        /**
         * The spacing between icons is separate from backgroundPadding, which only applies when
         * slotBackground is on.
         */
        public int gap = 3;
        // Per-slot durability bar under each icon
        public boolean showDurabilityBar = true;
        public boolean showPercentText = false;
        // skips slot entirely instead of reserving the gap
        public boolean hideEmptySlots = true;
        public boolean slotBackground = false;
        public int backgroundColor = 0x66000000;
        public int backgroundPadding = 2;
        /**
         * Only the two endpoint colours of the durability bar are stored here, as a full colour
         * and a low colour.
         */
        public int barFullColor = 0xFF55FF55;
        public int barLowColor = 0xFFFF5555;
        public int percentTextColor = 0xFFFFFFFF;
    }

    public static class TargetHud {
        public boolean enabled = true;
        // Vertical offset from HUD center
        public int offsetY = 40;
        public boolean showDistance = true;
        public boolean showArmor = true;
        /**
         * The health bar is sized by barWidth and barHeight, at 60 × 4 by default.
         */
        public int barWidth = 60;
        public int barHeight = 4;
        public int nameColor = 0xFFFFFFFF;
        public int healthColor = 0xFFFF5555;
        public int healthBackgroundColor = 0x66000000;
    }

    public static class RangedCharge {
        public boolean enabled = true;
        // Width and height in px
        public int width = 40;
        public int height = 3;
        public int offsetY = 20;
        public int chargingColor = 0xFFFF5555;
        public int readyColor = 0xFF55FF55;
        public int backgroundColor = 0x66000000;
    }

    public static class ConsumableCooldown {
        public boolean enabled = true;
        // Anchor pos
        public int x = 6;
        /**
         * Anchored just below PearlCooldown so the two 64 × 10 bar groups line up in one column.
         */
        public int y = 36;

        public int width = 64;
        public int height = 10;

        // toggle which consumables to track
        public boolean showGoldenApple = true;

        public boolean showPotion = true;

        // Bar colors per consumable
        public int gappleBarColor = 0xFFFFD700;
        public int potionBarColor = 0xFF66CCFF;
        public int backgroundColor = 0x66000000;
        public int textColor = 0xFFFFFFFF;
    }

    public static class TotemTracker {
        // Off by default. Shows totem pops seen within the last durationMs
        public boolean enabled = false;
        public int x = 6;
        public int y = 150;
        /**
         * trackNearby and radius are separate from enabled, so nearby tracking can be switched off
         * while the module stays on.
         */
        public boolean trackNearby = true;
        public int radius = 30;
        public int durationMs = 4000;
        public int textColor = 0xFFFFFF55;
        public boolean showIcon = true;
    }

    public static class KillTracker {
        public boolean enabled = false;
        public int x = 6;
        public int y = 165;
        public boolean background = true;
        public int textColor = 0xFFFFFFFF;
        public int backgroundColor = 0x66000000;

        // Floating kill tag
        public boolean killEffectEnabled = true;
        /**
         * The kill effect has its own switch, colour and 900 ms duration, apart from the Hitmarker
         * kill marker.
         */
        public int killEffectColor = 0xFFFFD700;
        public int killEffectDurationMs = 900;

        // Lifetime counters, saved with the config so they accumulate across sessions
        public int lifetimeKills = 0;

        /**
         * These counters are plain ints starting at 0, and nothing in this class resets or limits
         * them.
         */
        public int lifetimeDeaths = 0;
        public int bestKillstreak = 0;
    }

    public static class CombatStatus {
        // Off by default
        public boolean enabled = false;

        public int x = 6;
        public int y = 195;
        /**
         * The combat timer and last-attacker display each have a show flag plus their own
         * millisecond setting below.
         */
        public boolean showCombatTimer = true;

        public boolean showLastAttacker = true;
        // Quiet period after which the combat timer resets
        public int idleResetMs = 10000;
        // How long the last attacker stays shown after the most recent hit
        public int lastAttackerShowMs = 5000;
        public boolean background = true;
        public int textColor = 0xFFFFFFFF;
        public int backgroundColor = 0x66000000;
    }

    public static class TechniqueIndicator {
        /**
         * Transient midscreen flash
         */
        public boolean enabled = true;
        // Vertical offset from HUD center
        public int offsetY = 60;
        public int durationMs = 600;

        /**
         * Each of the four techniques has its own on/off flag and its own colour, so they can be
         * shown or hidden one by one.
         */
        public boolean wTapEnabled = true;

        public boolean sprintResetEnabled = true;

        public boolean shieldBreakEnabled = true;

        public boolean criticalHitEnabled = true;

        public int wTapColor = 0xFF55FFFF;
        public int sprintResetColor = 0xFF55FF55;
        public int shieldBreakColor = 0xFFFF5555;
        public int criticalHitColor = 0xFFFFAA00;
    }

    public static class WeatherToggle {
        public boolean enabled = false;
    }

    public static class ParticleFilter {
        /**
         * The module defaults to enabled while all three hide flags default to false.
         */
        public boolean enabled = true;
        public boolean hideExplosionParticles = false;
        public boolean hideExplosionFlash = false;
        public boolean hidePotionParticles = false;
    }

    public static class PlayTime {
        public boolean enabled = false;
        public int x = 6;
        public int y = 225;
        public int textColor = 0xFFFFFFFF;
    }

    public static class Clock {
        public boolean enabled = false;
        public int x = 6;
        public int y = 240;
        public boolean use24Hour = true;
        public int textColor = 0xFFFFFFFF;
    }

    public static class BiomeDisplay {
        public boolean enabled = false;
        public int x = 6;
        public int y = 255;
        public int textColor = 0xFFFFFFFF;
    }

    public static class EntityCounter {
        public boolean enabled = false;
        public int x = 6;
        public int y = 270;
        public int textColor = 0xFFFFFFFF;
    }

    public static class MemoryUsage {
        public boolean enabled = false;
        public int x = 6;
        public int y = 285;
        public int textColor = 0xFFFFFFFF;
    }

    public static class Speedometer {
        public boolean enabled = false;
        public int x = 6;
        public int y = 300;
        // Also show vertical (Y) velocity alongside horizontal speed
        public boolean showVertical = true;
        public int textColor = 0xFFFFFFFF;
    }

    public static class Watermark {
        public boolean enabled = true;
        public int x = 6;
        public int y = 315;
        /**
         * The alpha byte 0x80 is 128 of 255, about half-transparent white, unlike the opaque text
         * colours of the other sections.
         */
        public int textColor = 0x80FFFFFF;
    }

    public static class Glint {
        public boolean enabled = false;
        /** 0 = off, 100 = vanilla, 200 = double */
        public int strengthPercent = 100;
        /** 0 = frozen, 100 = vanilla, 200 = double */
        public int speedPercent = 100;
    }

    public static class Fullbright {
        /**
         * Fullbright, NoFog and NoClouds each carry a single switch, all off by default.
         */
        public boolean enabled = false;
    }

    public static class NoFog {
        public boolean enabled = false;
    }

    public static class NoClouds {
        public boolean enabled = false;
    }

}
