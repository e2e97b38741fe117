// Stand-in for Fabric Loader's FabricLoader: the config directory, the mods found through
// fabric.mod.json on the class path, and their entrypoints.
package net.fabricmc.loader.api;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.Optional;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.fabricmc.loader.api.metadata.ModMetadata;

/**
 * The loader. The game directory comes from the system property {@code cyvaza.gameDir} (default:
 * the current directory), read when the loader is first used. Mods are the fabric.mod.json files
 * on the class path, read once with Gson.
 */
public final class FabricLoader {
    private static FabricLoader instance;

    private final Path gameDir;
    private List<ModContainer> mods;

    private FabricLoader(Path gameDir) {
        this.gameDir = gameDir;
    }

    public static synchronized FabricLoader getInstance() {
        if (instance == null) {
            instance = new FabricLoader(Paths.get(System.getProperty("cyvaza.gameDir", ".")).toAbsolutePath().normalize());
        }
        return instance;
    }

    /** {@code <gameDir>/config}, created if missing. */
    public Path getConfigDir() {
        Path dir = gameDir.resolve("config");
        try {
            Files.createDirectories(dir);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return dir;
    }

    public Optional<ModContainer> getModContainer(String id) {
        for (ModContainer mod : getAllMods()) {
            if (mod.getMetadata().getId().equals(id)) return Optional.of(mod);
        }
        return Optional.empty();
    }

    /** Every mod whose fabric.mod.json is on the class path, in class path order; the first one of an id wins. */
    public synchronized List<ModContainer> getAllMods() {
        if (mods == null) mods = Collections.unmodifiableList(readMods());
        return mods;
    }

    /**
     * Makes one instance of every class listed under {@code entrypoints.<key>} in the mods'
     * fabric.mod.json files (a plain class name, or an object with a {@code value}), in order.
     */
    public <T> List<T> getEntrypoints(String key, Class<T> type) {
        List<T> out = new ArrayList<>();
        for (ModContainer mod : getAllMods()) {
            JsonObject entrypoints = mod.json.getAsJsonObject("entrypoints");
            if (entrypoints == null || !entrypoints.has(key)) continue;
            JsonElement listed = entrypoints.get(key);
            JsonArray names = listed.isJsonArray() ? listed.getAsJsonArray() : new JsonArray();
            if (!listed.isJsonArray()) names.add(listed);
            for (JsonElement name : names) {
                // Only plain class names with a no-argument constructor work here; Fabric Loader's
                // default adapter also takes Class::field and Class::method references.
                String className = name.isJsonObject() ? name.getAsJsonObject().get("value").getAsString() : name.getAsString();
                try {
                    Class<?> cls = Class.forName(className, true, classLoader());
                    out.add(type.cast(cls.getDeclaredConstructor().newInstance()));
                } catch (ReflectiveOperationException e) {
                    throw new RuntimeException("Cannot create entrypoint " + className + " of mod " + mod.getMetadata().getId(), e);
                }
            }
        }
        return out;
    }

    /** The thread's context class loader when set, else the loader's own. */
    private static ClassLoader classLoader() {
        ClassLoader context = Thread.currentThread().getContextClassLoader();
        return context != null ? context : FabricLoader.class.getClassLoader();
    }

    private static List<ModContainer> readMods() {
        List<ModContainer> found = new ArrayList<>();
        try {
            Enumeration<URL> urls = classLoader().getResources("fabric.mod.json");
            while (urls.hasMoreElements()) {
                URL url = urls.nextElement();
                try (InputStream in = url.openStream(); Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                    JsonObject json = JsonParser.parseReader(reader).getAsJsonObject();
                    String id = json.get("id").getAsString();
                    if (found.stream().anyMatch(mod -> mod.getMetadata().getId().equals(id))) continue;
                    String version = json.has("version") ? json.get("version").getAsString() : "";
                    found.add(new ModContainer(new ModMetadata(id, new Version(version)), json));
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return found;
    }
}
