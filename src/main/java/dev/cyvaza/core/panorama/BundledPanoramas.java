package dev.cyvaza.core.panorama;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;

import net.minecraft.class_310;
import net.minecraft.class_3283;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Bundled panoramas. Each ships as a single image
 * ({@code assets/cyvaza/panoramas/<id>/panorama.png}) and is turned into a folder resource pack —
 * the same format an imported panorama uses — whenever its folder is missing ({@link #ensureInstalled}).
 * That keeps a bundled preset the exact same machinery as anything the player drops into their
 * resourcepacks folder, so it shows up, previews, and selects through identical code paths.
 */
public final class BundledPanoramas {

    private static final Logger LOGGER = LoggerFactory.getLogger("cyvaza/panorama");

    public static final List<Preset> PRESETS = List.of(
            new Preset("cherry_forest", "Cherry Forest",
                    "/assets/cyvaza/panoramas/cherry_forest/panorama.png")
    );

    /** Maps a bundled pack's folder name (e.g. {@code CyvaZa_cherry_forest}) to its nice display name. */
    private static final Map<String, String> DISPLAY_NAMES_BY_FOLDER = PRESETS.stream()
            .collect(Collectors.toMap(p -> "CyvaZa_" + p.id(), Preset::displayName));

    private BundledPanoramas() {}

    /**
     * The display name to show for a panorama pack — the nice bundled name for presets
     * (e.g. {@code CyvaZa_cherry_forest} → "Cherry Forest"), otherwise the pack's own name.
     */
    public static String displayNameFor(String packId) {
        // Unknown ids, including imported packs, are shown under their own id.
        return DISPLAY_NAMES_BY_FOLDER.getOrDefault(packId, packId);
    }

    /**
     * Writes each bundled panorama that isn't on disk yet as a resource pack. A preset whose folder
     * already exists is skipped. Refreshes the repository if anything was written.
     */
    public static void ensureInstalled(class_310 mc, class_3283 repository) {
        boolean wroteAny = false;
        for (Preset preset : PRESETS) {
            String folderName = "CyvaZa_" + preset.id();
            // Only fill in packs whose folder doesn't exist yet.
            if (Files.exists(mc.method_1479().resolve(folderName))) continue;
            try (InputStream in = BundledPanoramas.class.getResourceAsStream(preset.classpathResource())) {
                // A missing classpath image is skipped silently, unlike an unreadable one, which
                // is logged.
                if (in == null) continue;
                BufferedImage image = ImageIO.read(in);
                if (image == null) {
                    LOGGER.warn("Bundled panorama '{}' isn't a readable image", preset.id());
                    continue;
                }
                PanoramaManager.writePanoramaPack(mc, preset.id(), preset.displayName(), image);
                wroteAny = true;
            } catch (IOException e) {
                // One failed preset is logged and the loop continues with the rest.
                LOGGER.warn("Couldn't install bundled panorama '{}'", preset.id(), e);
            }
        }
        // The repository is rescanned only when a folder was actually written, avoiding a needless
        // rescan on every start.
        if (wroteAny) repository.method_14445();
    }

    /** A bundled panorama preset: folder id, display name, and the classpath image it ships as. */
    public record Preset(String id, String displayName, String classpathResource) {}
}
