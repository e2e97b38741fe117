// Stand-in for Minecraft's class_315 (the game options): the options the mod reads and sets, the
// movement and mouse key bindings, and options.txt holding the enabled resource packs and key codes.
package net.minecraft;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The game options, saved to and read from {@code options.txt}. */
public class class_315 {

    private static final String PACKS_KEY = "resourcePacks";
    private static final String KEY_PREFIX = "key_";

    /** {@code options.txt}. */
    public final Path file;

    /** True while the HUD is hidden. */
    public boolean field_1842;

    public final class_304 field_1894;
    public final class_304 field_1913;
    public final class_304 field_1881;
    public final class_304 field_1849;
    public final class_304 field_1903;
    public final class_304 field_1886;
    public final class_304 field_1904;

    /** Field of view in degrees, 30 to 110. */
    public final class_7172<Integer> fov = new class_7172<>(70, v -> v >= 30 && v <= 110);
    public final class_7172<Boolean> viewBobbing = new class_7172<>(true);
    /** Screen distortion (nausea) strength, 0 to 1. */
    public final class_7172<Double> distortionEffectScale = new class_7172<>(1.0);
    public final class_7172<Double> glintSpeed = new class_7172<>(0.5);
    public final class_7172<Double> glintStrength = new class_7172<>(0.75);
    /** Camera tilt when hurt, 0 to 1. */
    public final class_7172<Double> damageTiltStrength = new class_7172<>(1.0);
    /** Brightness setting, 0 (moody) to 1 (bright). */
    public final class_7172<Double> gamma = new class_7172<>(0.5);
    /** How strongly the darkness effect dims the light, 0 to 1. */
    public final class_7172<Double> darknessEffectScale = new class_7172<>(1.0);
    public final class_7172<Boolean> hideLightningFlash = new class_7172<>(false);
    /** Render distance in chunks. */
    public final class_7172<Integer> renderDistance = new class_7172<>(12);
    public final class_7172<class_4063> cloudStatus = new class_7172<>(class_4063.FANCY);

    /** Enabled resource pack ids, in order, as last taken from the repository or read from the file. */
    public List<String> resourcePacks = new ArrayList<>();

    /** Every line of the file by name, so that lines this stand-in does not use are written back. */
    private final Map<String, String> lines = new LinkedHashMap<>();

    public class_315(Path gameDir) {
        this.file = gameDir.resolve("options.txt");
        class_304.class_11900 movement = class_304.class_11900.method_74698(class_2960.method_60656("movement"));
        class_304.class_11900 gameplay = class_304.class_11900.method_74698(class_2960.method_60656("gameplay"));
        class_3675.class_307 key = class_3675.class_307.field_1668;
        this.field_1894 = new class_304("key.forward", key, 87, movement);
        this.field_1913 = new class_304("key.left", key, 65, movement);
        this.field_1881 = new class_304("key.back", key, 83, movement);
        this.field_1849 = new class_304("key.right", key, 68, movement);
        this.field_1903 = new class_304("key.jump", key, 32, movement);
        this.field_1886 = new class_304("key.attack", class_3675.class_307.MOUSE, 0, gameplay);
        this.field_1904 = new class_304("key.use", class_3675.class_307.MOUSE, 1, gameplay);
        load();
    }

    public class_7172<Integer> method_41808() {
        return this.fov;
    }

    public class_7172<Boolean> method_42448() {
        return this.viewBobbing;
    }

    public class_7172<Double> method_42453() {
        return this.distortionEffectScale;
    }

    public class_7172<Double> method_48580() {
        return this.glintSpeed;
    }

    public class_7172<Double> method_48581() {
        return this.glintStrength;
    }

    public class_7172<Double> method_48974() {
        return this.damageTiltStrength;
    }

    /** Takes the repository's enabled packs as the pack list to save. */
    public void method_49598(class_3283 repository) {
        this.resourcePacks = new ArrayList<>(repository.method_29210());
    }

    /** Writes options.txt: the pack list and every key binding's key, plus any other lines read earlier. */
    public void method_1640() {
        this.lines.put(PACKS_KEY, new Gson().toJson(this.resourcePacks));
        for (class_304 binding : class_304.all()) {
            this.lines.put(KEY_PREFIX + binding.translationKey, keyText(binding));
        }
        StringBuilder out = new StringBuilder();
        for (Map.Entry<String, String> line : this.lines.entrySet()) {
            out.append(line.getKey()).append(':').append(line.getValue()).append('\n');
        }
        try {
            Files.writeString(this.file, out.toString());
        } catch (IOException e) {
            // A write failure throws here; Minecraft logs it and carries on.
            throw new UncheckedIOException(e);
        }
    }

    /**
     * Reads options.txt when present: the pack list, and the key of every key binding made so far
     * that the file names.
     */
    public void load() {
        if (!Files.isRegularFile(this.file)) return;
        List<String> text;
        try {
            text = Files.readAllLines(this.file);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        for (String line : text) {
            int colon = line.indexOf(':');
            if (colon <= 0) continue;
            this.lines.put(line.substring(0, colon), line.substring(colon + 1));
        }
        String packs = this.lines.get(PACKS_KEY);
        if (packs != null) {
            List<String> ids = new ArrayList<>();
            // Malformed JSON throws out of load here; Minecraft catches errors while loading
            // options and logs them.
            for (JsonElement id : JsonParser.parseString(packs).getAsJsonArray()) {
                ids.add(id.getAsString());
            }
            this.resourcePacks = ids;
        }
        for (class_304 binding : class_304.all()) {
            String value = this.lines.get(KEY_PREFIX + binding.translationKey);
            if (value != null) readKey(binding, value);
        }
    }

    /** {@code keyboard.87} or {@code mouse.0}. */
    private static String keyText(class_304 binding) {
        // Writes keyboard.87; Minecraft writes names such as key.keyboard.w, which readKey here
        // leaves unread.
        String kind = binding.type == class_3675.class_307.MOUSE ? "mouse" : "keyboard";
        return kind + "." + binding.keyCode;
    }

    private static void readKey(class_304 binding, String value) {
        int dot = value.indexOf('.');
        if (dot < 0) return;
        String kind = value.substring(0, dot);
        int code;
        try {
            code = Integer.parseInt(value.substring(dot + 1));
        } catch (NumberFormatException e) {
            return;
        }
        binding.type = kind.equals("mouse") ? class_3675.class_307.MOUSE : class_3675.class_307.field_1668;
        binding.keyCode = code;
    }
}
