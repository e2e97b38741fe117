// Stand-in for Minecraft's class_310 (the client): the player, level, options, screen and the
// client's parts, the attack key path, setting screens, and plain tick and frame work for the console.
package net.minecraft;

import com.mojang.blaze3d.buffers.GpuBufferSlice;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;

/** The game client. One exists at a time, reached through {@link #method_1551()}. */
public class class_310 {

    private static class_310 instance;

    /** Particle kinds spawned by each frame's {@link #renderFrameWork}. */
    private static final List<class_2398.Simple> FRAME_PARTICLES = List.of(
            class_2398.CRIT, class_2398.field_11236, class_2398.field_11221, class_2398.field_17909,
            class_2398.field_11245, class_2398.field_11226, class_2398.field_11213);

    /** The local player; null when not in a world. */
    public class_746 field_1724;
    /** The level the player is in; null when not in a world. */
    public class_638 field_1687;
    public final class_315 field_1690;
    /** The open screen; null when playing. */
    public class_437 field_1755;
    public final class_327 field_1772 = new class_327();
    /** The interaction manager; null when not in a world. */
    public class_636 field_1761;
    /** What the crosshair targets; null for nothing. */
    public class_239 field_1765;
    /** The connection to the server; null when not connected. */
    public class_634 networkHandler;

    /** {@code resourcepacks/} in the game directory. */
    public final Path resourcePackDir;
    private final class_3283 resourcePackRepository;
    private final class_1041 window = new class_1041();
    private final class_1060 textureManager = new class_1060();
    private final class_1144 soundManager = new class_1144();

    public final class_765 lightTexture;
    public final class_758 fogRenderer = new class_758();
    public final class_761 levelRenderer;
    public final class_702 particleEngine = new class_702();
    public final class_4184 camera = new class_4184();
    public final class_9779 deltaTracker = new class_9779();
    public final GpuBufferSlice fogBuffer = new GpuBufferSlice();

    /** What the last frame's particles came to: the kinds made and the kinds refused. */
    public final List<String> lastParticlesMade = new ArrayList<>();
    public final List<String> lastParticlesBlocked = new ArrayList<>();

    /** Start times (System.nanoTime) of the frames in the last second. */
    private final ArrayDeque<Long> recentFrames = new ArrayDeque<>();

    /**
     * Makes the client for a game directory: reads options.txt, scans {@code resourcepacks/} and
     * enables the packs the options list. It becomes the current client.
     */
    public class_310(Path gameDir) {
        this.resourcePackDir = gameDir.resolve("resourcepacks");
        try {
            Files.createDirectories(this.resourcePackDir);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        this.field_1690 = new class_315(gameDir);
        this.resourcePackRepository = new class_3283(this.resourcePackDir);
        this.resourcePackRepository.setEnabled(this.field_1690.resourcePacks);
        this.lightTexture = new class_765(this);
        this.levelRenderer = new class_761(this);
        instance = this;
    }

    /** The current client. */
    public static class_310 method_1551() {
        return instance;
    }

    public class_634 method_1562() {
        return this.networkHandler;
    }

    public class_1041 method_22683() {
        return this.window;
    }

    public class_3283 method_1520() {
        return this.resourcePackRepository;
    }

    /** The {@code resourcepacks/} folder. */
    public Path method_1479() {
        return this.resourcePackDir;
    }

    public class_1060 method_1531() {
        return this.textureManager;
    }

    public class_1144 method_1483() {
        return this.soundManager;
    }

    /** Frames drawn in the last second. */
    public int method_47599() {
        dropOldFrames(System.nanoTime());
        return this.recentFrames.size();
    }

    /** Reloads resources; nothing is loaded from packs here, so there is nothing to do. */
    public void method_1521() {
    }

    /**
     * Opens a screen (null closes it): the old screen is told it was removed, the new one is given
     * this client, the font and the window's scaled size, and initialised.
     */
    public void method_1507(class_437 screen) {
        if (this.field_1755 != null) {
            this.field_1755.method_25432();
        }
        // Null closes the screen even outside a world; Minecraft opens the title screen then, or
        // the death screen for a dead player.
        this.field_1755 = screen;
        if (screen != null) {
            screen.method_25423(this, this.window.scaledWidth, this.window.scaledHeight);
        }
    }

    /**
     * The attack key: when the crosshair is on an entity, the player attacks it through the
     * interaction manager and swings. Returns whether an attack was made.
     */
    public boolean method_1536() {
        if (this.field_1724 == null || this.field_1761 == null) return false;
        if (this.field_1765 instanceof class_3966 entityHit) {
            this.field_1761.method_2918(this.field_1724, entityHit.method_17782());
            // Only the swing flag is set; Minecraft's swing also picks the hand and tells the
            // server.
            this.field_1724.field_6252 = true;
            return true;
        }
        // Block hits and misses do nothing here; Minecraft starts breaking a hit block.
        return false;
    }

    /**
     * The client's own part of a tick: with no screen open, each queued press of the attack key
     * goes through {@link #method_1536()}.
     */
    public void runTick() {
        if (this.field_1755 == null) {
            while (this.field_1690.field_1886.method_1436()) {
                method_1536();
            }
        }
    }

    /**
     * The world part of a frame: updates the light texture, sets up the fog, adds the weather and
     * cloud passes (when in a world) and spawns one particle of each kind the frame makes at the
     * player (when there is one). The results are left in {@link #lightTexture}, the fog switch,
     * {@link #levelRenderer}, {@link #lastParticlesMade} and {@link #lastParticlesBlocked}.
     */
    public void renderFrameWork(float partialTick) {
        long now = System.nanoTime();
        this.recentFrames.addLast(now);
        dropOldFrames(now);

        this.lightTexture.method_3313(partialTick);
        float renderDistance = this.field_1690.renderDistance.method_41753() * 16.0F;
        this.fogRenderer.method_3211(this.camera, 0, this.deltaTracker, renderDistance, this.field_1687);

        class_9909 frame = new class_9909();
        this.levelRenderer.beginFrame();
        if (this.field_1687 != null) {
            class_243 cameraPosition = this.field_1724 != null ? this.field_1724.method_33571() : new class_243(0.0, 0.0, 0.0);
            this.levelRenderer.method_62203(frame, this.fogBuffer);
            this.levelRenderer.method_62204(frame, this.field_1690.cloudStatus.method_41753(), cameraPosition,
                    this.field_1687.method_8532(), partialTick, 0xFFFFFFFF, 192.33F);
        }

        this.lastParticlesMade.clear();
        this.lastParticlesBlocked.clear();
        if (this.field_1724 != null) {
            class_243 at = this.field_1724.method_33571();
            for (class_2398.Simple type : FRAME_PARTICLES) {
                class_703 particle = this.particleEngine.method_3056(type, at.field_1352, at.field_1351, at.field_1350, 0.0, 0.1, 0.0);
                (particle != null ? this.lastParticlesMade : this.lastParticlesBlocked).add(type.id);
            }
        }
    }

    private void dropOldFrames(long now) {
        while (!this.recentFrames.isEmpty() && now - this.recentFrames.peekFirst() > 1_000_000_000L) {
            this.recentFrames.pollFirst();
        }
    }
}
