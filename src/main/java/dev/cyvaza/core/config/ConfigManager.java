/*
 * Keeps one shared CyvaZaConfig in memory and syncs it with cyvaza.json in the Fabric config
 * directory, using Gson with a lenient integer reader so colors can be hex strings. load writes
 * the current defaults when the file is absent, and keeps the existing object if reading fails.
 * save and applyLoaded write the current object back.
 */
package dev.cyvaza.core.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class ConfigManager {

    private static final Logger LOGGER = LoggerFactory.getLogger("cyvaza/config");
    private static final Path CONFIG_PATH = FabricLoader.getInstance().getConfigDir().resolve("cyvaza.json");

    // Accepts plain numbers or hex color strings ("#RRGGBB" gets full alpha, "#AARRGGBB" kept as is)
    private static final TypeAdapter<Integer> FLEXIBLE_INT = new TypeAdapter<>() {
        // Writing always emits a plain number, so hex strings in the file come back as decimals
        // after a save.
        @Override public void write(JsonWriter out, Integer value) throws IOException { if (value == null) out.nullValue(); else out.value(value); }
        @Override public Integer read(JsonReader in) throws IOException {
            return switch (in.peek()) {
                case STRING -> {
                    String s = in.nextString().trim();
                    if (s.startsWith("#")) s = s.substring(1);
                    long v = Long.parseLong(s, 16);
                    // "#FF8800" leaves s = FF8800, which parses to 0xFF8800 and is ORed to
                    // 0xFFFF8800, a negative int after the cast; eight digits skip the OR.
                    if (s.length() <= 6) v |= 0xFF000000L;
                    yield (int) v;
                }
                case NULL -> { in.nextNull(); yield 0; }
                // Reading a long and casting keeps the low 32 bits, so a decimal like 4294967295
                // becomes -1, matching unsigned ARGB.
                default -> (int) in.nextLong();
            };
        }
    };

    private static final Gson GSON = new GsonBuilder()
            .setPrettyPrinting()
            .registerTypeAdapter(int.class, FLEXIBLE_INT)
            .registerTypeAdapter(Integer.class, FLEXIBLE_INT)
            .create();

    private static CyvaZaConfig config = new CyvaZaConfig();

    private ConfigManager() {}

    public static CyvaZaConfig get() { return config; }

    public static void load() {
        if (!Files.exists(CONFIG_PATH)) { save(); return; }
        CyvaZaConfig loaded = readFrom(CONFIG_PATH);
        if (loaded != null) { config = loaded; LOGGER.info("Loaded config from {}", CONFIG_PATH); }
    }

    public static void save() { writeTo(CONFIG_PATH, config); }

    public static void applyLoaded(CyvaZaConfig loaded) { config = loaded; save(); }

    static CyvaZaConfig readFrom(Path path) {
        try {
            String json = Files.readString(path);
            return GSON.fromJson(json, CyvaZaConfig.class);
        } catch (Exception e) {
            LOGGER.error("Failed to read config from {}", path, e);
            return null;
        }
    }

    static void writeTo(Path path, CyvaZaConfig value) {
        try {
            Files.createDirectories(path.getParent());
            Files.writeString(path, GSON.toJson(value));
        } catch (IOException e) {
            LOGGER.error("Failed to write config to {}", path, e);
        }
    }

    static CyvaZaConfig readFromString(String json) {
        // Unlike readFrom, this does not catch anything, so parse errors reach the caller.
        return GSON.fromJson(json, CyvaZaConfig.class);
    }
}
