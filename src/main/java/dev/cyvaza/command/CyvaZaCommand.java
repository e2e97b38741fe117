/*
 * Defines the client-side /hpvp chat command and its four branches. gui leaves a screen request
 * with ScreenOpener, list prints every registered module with its state, toggle flips one module
 * by id and saves the config, and reload loads the config again. The command tree is only built
 * when Fabric fires its client command registration callback.
 */
package dev.cyvaza.command;

import static net.fabricmc.fabric.api.client.command.v2.ClientCommandManager.argument;
import static net.fabricmc.fabric.api.client.command.v2.ClientCommandManager.literal;

import com.mojang.brigadier.arguments.StringArgumentType;

import dev.cyvaza.core.Module;
import dev.cyvaza.core.ModuleManager;
import dev.cyvaza.core.config.ConfigManager;
import dev.cyvaza.gui.ScreenOpener;

import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.minecraft.class_2561;

public final class CyvaZaCommand {
    /**
     * Static-only holder; it is never instantiated.
     */
    private CyvaZaCommand() {}

    public static void register() {
        // The dispatcher is supplied by Fabric, so this lambda may run again whenever the client
        // command tree is rebuilt.
        ClientCommandRegistrationCallback.EVENT.register((dispatcher, registryAccess) ->
                dispatcher.register(literal("hpvp")
                        .then(literal("gui").executes(ctx -> { ScreenOpener.request(); return 1; }))
                        .then(literal("list").executes(ctx -> {
                            for (Module m : ModuleManager.get().all()) {
                                // §a and §c are Minecraft formatting codes for green and red; §7
                                // and §8 below give the grey id and the darker bracketed display
                                // name.
                                String state = m.isEnabled() ? "§aON" : "§cOFF";
                                ctx.getSource().sendFeedback(class_2561.method_43470("§7" + m.id() + " §8(" + m.displayName() + ") " + state));
                            }
                            return 1;
                        }))
                        .then(literal("toggle").then(argument("module", StringArgumentType.word())
                                .suggests((ctx, builder) -> {
                                    // Suggestions match on prefix, so an empty argument suggests
                                    // every module id, and typing ar suggests each id starting
                                    // with ar.
                                    String remaining = builder.getRemaining().toLowerCase();
                                    for (Module m : ModuleManager.get().all()) {
                                        if (m.id().startsWith(remaining)) builder.suggest(m.id());
                                    }
                                    return builder.buildFuture();
                                })
                                .executes(ctx -> {
                                    // word() accepts one token without spaces, so an id containing
                                    // a space could not be typed here.
                                    String id = StringArgumentType.getString(ctx, "module");
                                    var mod = ModuleManager.get().byId(id);
                                    // An unknown id sends an error and returns 0 rather than 1, so
                                    // the command reports no success.
                                    if (mod.isEmpty()) {
                                        ctx.getSource().sendError(class_2561.method_43470("Unknown module: " + id + " (try /hpvp list)"));
                                        return 0;
                                    }
                                    Module m = mod.get();
                                    // The config is saved right after the flip, so the change
                                    // persists. The feedback then reads isEnabled again and shows
                                    // the new state.
                                    m.setEnabled(!m.isEnabled());
                                    ConfigManager.save();
                                    ctx.getSource().sendFeedback(class_2561.method_43470("§7" + m.displayName() + ": " + (m.isEnabled() ? "§aenabled" : "§cdisabled")));
                                    return 1;
                                })))
                        .then(literal("reload").executes(ctx -> {
                            // Only reloads the config; unlike toggle, nothing is saved first.
                            ConfigManager.load();
                            ctx.getSource().sendFeedback(class_2561.method_43470("§aHero's PvP config reloaded."));
                            return 1;
                        }))
                )
        );
    }
}
