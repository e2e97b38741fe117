package dev.cyvaza.core.config;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;

import net.fabricmc.loader.api.FabricLoader;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Named configuration profiles. Saved profiles live as JSON files in {@code config/cyvaza/profiles/};
 * built-in presets ship inside the jar and are copied over the live config wholesale.
 */
public final class ProfileManager {

    private static final Logger LOGGER = LoggerFactory.getLogger("cyvaza/profiles");

    /**
     * Resolved once at class load from the loader's config directory; every saved profile path is
     * built from this.
     */
    private static final Path PROFILES_DIR = FabricLoader.getInstance().getConfigDir()
            .resolve("cyvaza").resolve("profiles");

    /** Built-in presets, bundled as {@code /presets/<id>.json}. */
    public static final List<Preset> BUILT_IN = List.of(
            new Preset("crystal", "Crystal PvP"),
            new Preset("sword", "Sword PvP"),
            new Preset("uhc", "UHC")
    );

    public record Preset(String id, String displayName) {}

    private ProfileManager() {}

    /** Names of every saved profile (sorted, excluding built-ins). */
    public static List<String> savedProfiles() {
        List<String> names = new ArrayList<>();
        if (Files.isDirectory(PROFILES_DIR)) {
            try (Stream<Path> files = Files.list(PROFILES_DIR)) {
                // Only files ending in ".json" count, so stray files in the folder never show up
                // as profiles.
                files.filter(p -> p.toString().endsWith(".json"))
                        .map(ProfileManager::nameFromFile)
                        .forEach(names::add);
            } catch (IOException e) {
                // A listing failure is logged and whatever was collected so far is still returned,
                // possibly an empty list.
                LOGGER.error("Failed to list profiles", e);
            }
        }
        // Case-insensitive so "alpha" and "Beta" sort together rather than all capitals first.
        names.sort(String.CASE_INSENSITIVE_ORDER);
        return names;
    }

    private static String nameFromFile(Path path) {
        String fileName = path.getFileName().toString();
        // Strips the ".json" suffix; safe because the caller already filtered on that ending.
        return fileName.substring(0, fileName.length() - ".json".length());
    }

    /** Saves the live config as a named profile. */
    public static void save(String name) {
        ConfigManager.writeTo(pathFor(name), ConfigManager.get());
    }

    /** Replaces the live config with a saved profile. Returns false if it couldn't be read. */
    public static boolean loadSaved(String name) {
        CyvaZaConfig loaded = ConfigManager.readFrom(pathFor(name));
        // A null read leaves the live config untouched, so a bad file never half-applies.
        if (loaded == null) return false;
        ConfigManager.applyLoaded(loaded);
        return true;
    }

    /** Replaces the live config with a built-in preset. Returns false if it couldn't be read. */
    public static boolean loadPreset(String id) {
        String resourcePath = "/presets/" + id + ".json";
        try (InputStream in = ProfileManager.class.getResourceAsStream(resourcePath)) {
            // A preset id with no bundled resource gives a null stream rather than an exception.
            if (in == null) {
                LOGGER.error("Missing bundled preset resource {}", resourcePath);
                return false;
            }
            String json = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            CyvaZaConfig loaded = ConfigManager.readFromString(json);
            if (loaded == null) return false;
            ConfigManager.applyLoaded(loaded);
            return true;
        } catch (IOException e) {
            LOGGER.error("Failed to load bundled preset {}", resourcePath, e);
            return false;
        }
    }

    /** Deletes a saved profile. */
    public static void delete(String name) {
        try {
            // Deleting a name that has no file is not an error.
            Files.deleteIfExists(pathFor(name));
        } catch (IOException e) {
            LOGGER.error("Failed to delete profile {}", name, e);
        }
    }

    private static Path pathFor(String name) {
        // Replaces path separators and other characters illegal in file names with "_", so a name
        // like "a/b" becomes "a_b.json" in this folder rather than a subfolder. Two names that
        // differ only in these characters map to the same file.
        String safe = name.trim().replaceAll("[\\\\/:*?\"<>|]", "_");
        // A blank or whitespace-only name falls back to "profile.json".
        if (safe.isEmpty()) safe = "profile";
        return PROFILES_DIR.resolve(safe + ".json");
    }
}
