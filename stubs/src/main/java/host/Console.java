// The game console, standing in for the game's own loop: it runs the mod's entrypoints, makes the
// client in a world, then reads console lines (commands, keys, ticks, frames, screen input, attacks)
// and prints what the game shows. World and player state verbs are in WorldState.
package host;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.terraformersmc.modmenu.api.ModMenuApi;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.io.UncheckedIOException;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.fabricmc.fabric.api.client.command.v2.FabricClientCommandSource;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1041;
import net.minecraft.class_11905;
import net.minecraft.class_11908;
import net.minecraft.class_11909;
import net.minecraft.class_1109;
import net.minecraft.class_2561;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_3675;
import net.minecraft.class_437;
import net.minecraft.class_7157;
import net.minecraft.class_7172;
import net.minecraft.class_758;
import net.minecraft.class_761;

import org.lwjgl.glfw.GLFW;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassVisitor;
import org.objectweb.asm.FieldVisitor;
import org.objectweb.asm.Opcodes;

/** The console: one start, then one line at a time until the input ends. */
public final class Console {

    private final PrintStream out;
    private final class_310 client;
    private final CommandDispatcher<FabricClientCommandSource> dispatcher = new CommandDispatcher<>();
    private final FabricClientCommandSource source;
    /** The last pointer position given to the open screen. */
    private int mouseX;
    private int mouseY;
    /** Sounds already printed. */
    private int soundsSeen;

    private Console(PrintStream out) {
        this.out = out;
        Path gameDir = Path.of(System.getProperty("cyvaza.gameDir", "."));
        try {
            Files.createDirectories(gameDir.resolve("config"));
            Files.createDirectories(gameDir.resolve("resourcepacks"));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        for (ClientModInitializer entrypoint : FabricLoader.getInstance().getEntrypoints("client", ClientModInitializer.class)) {
            entrypoint.onInitializeClient();
        }
        this.client = new class_310(gameDir);
        WorldState.enter(client);
        this.source = new FabricClientCommandSource(
                text -> out.println("[chat] " + plain(text)),
                text -> out.println("[error] " + plain(text)));
        // Fabric API fires this callback when the client receives a server's command tree on
        // joining, into a new dispatcher each time. Here it fires once at start, into one
        // dispatcher kept for the whole run, so the same commands stay registered after disconnect
        // and for every later line.
        ClientCommandRegistrationCallback.EVENT.invoker().register(dispatcher, new class_7157());
    }

    /** Starts the game and plays the lines read from {@code in}; everything goes to {@code out}. */
    public static void run(InputStream in, PrintStream out) {
        Console console = new Console(out);
        out.println("ready");
        BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
        try {
            for (String line = reader.readLine(); line != null; line = reader.readLine()) {
                // Trailing spaces are kept: "suggest /hpvp " asks for the words after "hpvp".
                line = line.stripLeading();
                if (line.isBlank() || line.startsWith("#")) continue;
                if (line.strip().equals("quit")) break;
                console.line(line);
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Runs one line; an exception is printed and the console goes on. */
    private void line(String line) {
        class_437 before = client.field_1755;
        try {
            String[] words = line.split("\\s+");
            String rest = line.contains(" ") ? line.substring(line.indexOf(' ') + 1).strip() : "";
            String verb = line.startsWith("/") ? "/" : words[0];
            class_437 s = client.field_1755;
            switch (verb) {
                case "/" -> {
                    try {
                        dispatcher.execute(line.strip().substring(1), source);
                    } catch (CommandSyntaxException e) {
                        out.println("[error] " + e.getMessage());
                    }
                    tick();
                }
                case "suggest" -> {
                    String partial = line.substring("suggest".length()).stripLeading();
                    if (partial.startsWith("/")) partial = partial.substring(1);
                    out.println("suggestions: " + String.join(", ", dispatcher.getCompletionSuggestions(partial, source).getList()));
                }
                case "key" -> {
                    int code = key(words[1]);
                    if (s != null) {
                        s.method_25404(new class_11908(code));
                    } else {
                        class_304.setKeyDown(keyType(words[1]), code, true);
                        class_304.setKeyDown(keyType(words[1]), code, false);
                    }
                    tick();
                }
                case "hold", "release" -> class_304.setKeyDown(keyType(words[1]), key(words[1]), verb.equals("hold"));
                case "tick" -> {
                    int n = words.length > 1 ? Integer.parseInt(words[1]) : 1;
                    for (int i = 0; i < n; i++) tick();
                }
                case "wait" -> Thread.sleep(Long.parseLong(words[1]));
                case "hud" -> hud();
                case "screen" -> {
                    out.println("screen: " + name(s));
                    if (s != null) {
                        class_332 ctx = context();
                        // As in the game, the background is drawn before the screen renders.
                        s.method_25420(ctx, mouseX, mouseY, 0f);
                        s.method_25394(ctx, mouseX, mouseY, 0f);
                        ctx.calls.forEach(out::println);
                    }
                }
                case "move" -> pointer(words[1], words[2]);
                case "click" -> {
                    pointer(words[1], words[2]);
                    int button = words.length > 3 ? Integer.parseInt(words[3]) : 0;
                    // The game passes true as the second argument for a quick second click of the
                    // same button. Here it is always false, so a screen never sees a double click.
                    need(s).method_25402(new class_11909(mouseX, mouseY, button), false);
                    // The press may have opened another screen; the release goes to the one open now.
                    if (client.field_1755 != null) client.field_1755.method_25406(new class_11909(mouseX, mouseY, button));
                }
                case "drag" -> {
                    int x1 = Integer.parseInt(words[1]), y1 = Integer.parseInt(words[2]);
                    int x2 = Integer.parseInt(words[3]), y2 = Integer.parseInt(words[4]);
                    int button = words.length > 5 ? Integer.parseInt(words[5]) : 0;
                    need(s).method_25402(new class_11909(x1, y1, button), false);
                    // Four steps, each with the distance moved since the last one.
                    double px = x1, py = y1;
                    for (int i = 1; i <= 4 && client.field_1755 == s; i++) {
                        double nx = x1 + (x2 - x1) * i / 4.0, ny = y1 + (y2 - y1) * i / 4.0;
                        s.method_25403(new class_11909(nx, ny, button), nx - px, ny - py);
                        px = nx;
                        py = ny;
                    }
                    if (client.field_1755 != null) client.field_1755.method_25406(new class_11909(x2, y2, button));
                    pointer(words[3], words[4]);
                }
                case "scroll" -> {
                    pointer(words[1], words[2]);
                    need(s).method_25401(mouseX, mouseY, 0, Double.parseDouble(words[3]));
                }
                case "type" -> rest.codePoints().forEach(cp -> {
                    if (client.field_1755 != null) client.field_1755.method_25400(new class_11905(cp));
                });
                case "drop" -> need(s).method_29638(List.of(Path.of(rest)));
                case "attack" -> {
                    class_304 attackKey = client.field_1690.field_1886;
                    class_304.setKeyDown(attackKey.type, attackKey.keyCode, true);
                    class_304.setKeyDown(attackKey.type, attackKey.keyCode, false);
                    tick();
                }
                case "modmenu" -> {
                    class_437 parent = new class_437(class_2561.method_43470("Mods")) {};
                    // Mod Menu opens one mod's config screen when that mod is chosen from its
                    // list, with its own mods screen as the parent. Here every modmenu
                    // entrypoint's screen is opened in turn, over a plain screen titled Mods, so
                    // only the last one stays open.
                    for (ModMenuApi api : FabricLoader.getInstance().getEntrypoints("modmenu", ModMenuApi.class)) {
                        client.method_1507(api.getModConfigScreenFactory().create(parent));
                    }
                    out.println("screen: " + name(client.field_1755));
                    before = client.field_1755;
                }
                case "disconnect" -> {
                    ClientPlayConnectionEvents.DISCONNECT.invoker().onPlayDisconnect(client.networkHandler, client);
                    WorldState.leave(client);
                    out.println("disconnected");
                }
                case "option" -> option(words);
                case "window" -> {
                    class_1041 window = client.method_22683();
                    if (words.length > 2) {
                        window.scaledWidth = Integer.parseInt(words[1]);
                        window.scaledHeight = Integer.parseInt(words[2]);
                        if (s != null) s.method_25423(client, window.scaledWidth, window.scaledHeight);
                    }
                    out.println("window " + window.scaledWidth + "x" + window.scaledHeight);
                }
                default -> {
                    if (!WorldState.apply(client, words, out)) out.println("unknown line: " + line);
                }
            }
        } catch (Exception | LinkageError e) {
            StackTraceElement[] trace = e.getStackTrace();
            String at = trace.length > 0 ? " (at " + trace[0].getFileName() + ":" + trace[0].getLineNumber() + ")" : "";
            out.println("[exception] " + e.getClass().getSimpleName() + ": " + e.getMessage() + at);
        }
        if (client.field_1755 != before) out.println("screen: " + name(client.field_1755));
        List<class_1109> played = client.method_1483().played;
        for (; soundsSeen < played.size(); soundsSeen++) out.println("[sound] " + played.get(soundsSeen));
    }

    /** One client tick: the game's own part, the world's, then the mods' end-of-tick listeners. */
    private void tick() {
        client.runTick();
        WorldState.tick(client);
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(client);
    }

    /** One in-game frame: the world part, then the HUD elements; prints what it produced and drew. */
    private void hud() {
        client.renderFrameWork(0f);
        class_332 ctx = context();
        HudElementRegistry.render(ctx, client.deltaTracker);
        class_761 level = client.levelRenderer;
        out.printf("frame: brightness %.2f fog %s weather %s clouds %s particles made %s blocked %s%n",
                client.lightTexture.brightness, class_758.isFogEnabled() ? "on" : "off",
                level.weatherPassAdded ? level.weatherDrawn : "off",
                level.cloudsPassAdded ? level.cloudsDrawn : "off",
                client.lastParticlesMade, client.lastParticlesBlocked);
        ctx.calls.forEach(out::println);
    }

    /** A draw context of the window's scaled size. */
    private class_332 context() {
        return new class_332(client.method_22683().scaledWidth, client.method_22683().scaledHeight);
    }

    /** Prints or sets an option of client.field_1690 by its plain field name. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private void option(String[] words) throws ReflectiveOperationException {
        for (Field field : client.field_1690.getClass().getFields()) {
            if (field.getType() != class_7172.class || (words.length > 1 && !field.getName().equals(words[1]))) continue;
            class_7172 option = (class_7172) field.get(client.field_1690);
            if (words.length > 2) {
                Object old = option.method_41753();
                String v = words[2];
                Object value = old instanceof Integer ? Integer.valueOf(v)
                        : old instanceof Double ? Double.valueOf(v)
                        : old instanceof Float ? Float.valueOf(v)
                        : old instanceof Boolean ? Boolean.valueOf(v)
                        : old instanceof Enum<?> e ? Enum.valueOf(e.getDeclaringClass(), v.toUpperCase())
                        : v;
                option.method_41748(value);
            }
            out.println("option " + field.getName() + " = " + option.method_41753());
            if (words.length > 1) return;
        }
        if (words.length > 1) out.println("unknown option: " + words[1]);
    }

    private void pointer(String x, String y) {
        mouseX = (int) Double.parseDouble(x);
        mouseY = (int) Double.parseDouble(y);
    }

    private static class_437 need(class_437 screen) {
        if (screen == null) throw new IllegalStateException("no screen is open");
        return screen;
    }

    /**
     * GLFW code of a key name (H, ESCAPE, RIGHT_SHIFT ...) or mouse button name (MOUSE_LEFT,
     * MOUSE_RIGHT ...): the constant GLFW_KEY_<NAME> or GLFW_MOUSE_BUTTON_<NAME>, read from the GLFW
     * class file, since loading that class would load the native library.
     */
    private static int key(String name) throws IOException {
        name = name.toUpperCase();
        String wanted = name.startsWith("MOUSE_") ? "GLFW_MOUSE_BUTTON_" + name.substring(6) : "GLFW_KEY_" + name;
        int[] code = {-1};
        try (InputStream in = GLFW.class.getClassLoader().getResourceAsStream("org/lwjgl/glfw/GLFW.class")) {
            new ClassReader(in).accept(new ClassVisitor(Opcodes.ASM9) {
                @Override
                public FieldVisitor visitField(int access, String field, String descriptor, String signature, Object value) {
                    if (field.equals(wanted) && value instanceof Integer constant) code[0] = constant;
                    return null;
                }
            }, ClassReader.SKIP_CODE);
        }
        if (code[0] < 0) throw new IllegalArgumentException("unknown key: " + name);
        return code[0];
    }

    private static class_3675.class_307 keyType(String name) {
        return name.toUpperCase().startsWith("MOUSE_") ? class_3675.class_307.MOUSE : class_3675.class_307.field_1668;
    }

    /** The screen's simple class name, its title for an unnamed one, or none. */
    private static String name(class_437 screen) {
        if (screen == null) return "none";
        String name = screen.getClass().getSimpleName();
        return name.isEmpty() ? "\"" + plain(screen.field_22785) + "\"" : name;
    }

    /** The text's string without § colour codes. */
    private static String plain(class_2561 text) {
        return text.getString().replaceAll("§.", "");
    }
}
