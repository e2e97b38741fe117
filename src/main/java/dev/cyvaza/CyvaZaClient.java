/*
 * Sets up the client side of the mod when Fabric initializes it: it loads the config, registers
 * every module with the shared ModuleManager, and hooks them into the game's HUD, key, tick and
 * disconnect events. At render time the vanilla crosshair is wrapped so a custom one can replace
 * it, and one overlay layer draws every module through the manager. Each client tick advances the
 * combat tracker, then the modules, then the screen opener, and afterwards checks three
 * keybindings that open the settings or HUD editor screens. On disconnect the modules and the
 * combat tracker are reset, and the chat command is registered last.
 */
package dev.cyvaza;

import dev.cyvaza.command.CyvaZaCommand;
import dev.cyvaza.core.ModuleManager;
import dev.cyvaza.core.combat.CombatTracker;
import dev.cyvaza.core.config.ConfigManager;
import dev.cyvaza.gui.CyvaZaScreen;
import dev.cyvaza.gui.HudEditorScreen;
import dev.cyvaza.gui.ScreenOpener;
import dev.cyvaza.modules.AirSupplyModule;
import dev.cyvaza.modules.ArmorAlertModule;
import dev.cyvaza.modules.ArmorHudModule;
import dev.cyvaza.modules.ArmorPointsModule;
import dev.cyvaza.modules.ArrowCounterModule;
import dev.cyvaza.modules.AttackCooldownModule;
import dev.cyvaza.modules.BackstabIndicatorModule;
import dev.cyvaza.modules.BiomeDisplayModule;
import dev.cyvaza.modules.BuildCounterModule;
import dev.cyvaza.modules.ChunkPositionModule;
import dev.cyvaza.modules.ClockModule;
import dev.cyvaza.modules.CombatStatusModule;
import dev.cyvaza.modules.ComboModule;
import dev.cyvaza.modules.CompassModule;
import dev.cyvaza.modules.ConsumableCooldownModule;
import dev.cyvaza.modules.CoordinatesModule;
import dev.cyvaza.modules.CpsModule;
import dev.cyvaza.modules.CritCounterModule;
import dev.cyvaza.modules.CrosshairModule;
import dev.cyvaza.modules.DamageIndicatorModule;
import dev.cyvaza.modules.DamageTiltModule;
import dev.cyvaza.modules.DayNightTimerModule;
import dev.cyvaza.modules.DeathLocationModule;
import dev.cyvaza.modules.DifficultyDisplayModule;
import dev.cyvaza.modules.DimensionModule;
import dev.cyvaza.modules.DurabilityWarningModule;
import dev.cyvaza.modules.ElytraStatusModule;
import dev.cyvaza.modules.EnchantmentViewerModule;
import dev.cyvaza.modules.EntityCounterModule;
import dev.cyvaza.modules.ExactHealthModule;
import dev.cyvaza.modules.ExperienceHudModule;
import dev.cyvaza.modules.FallDamagePredictorModule;
import dev.cyvaza.modules.FpsModule;
import dev.cyvaza.modules.FullbrightModule;
import dev.cyvaza.modules.GameModeModule;
import dev.cyvaza.modules.GlintModule;
import dev.cyvaza.modules.HeldItemNameModule;
import dev.cyvaza.modules.HitmarkerModule;
import dev.cyvaza.modules.HungerStatusModule;
import dev.cyvaza.modules.HurtDirectionModule;
import dev.cyvaza.modules.InventoryFullWarningModule;
import dev.cyvaza.modules.ItemCounterModule;
import dev.cyvaza.modules.KeystrokesModule;
import dev.cyvaza.modules.KillTrackerModule;
import dev.cyvaza.modules.KnockbackMeterModule;
import dev.cyvaza.modules.LatencyGraphModule;
import dev.cyvaza.modules.LifetimeStatsModule;
import dev.cyvaza.modules.LightLevelModule;
import dev.cyvaza.modules.LookAngleModule;
import dev.cyvaza.modules.LookingAtBlockModule;
import dev.cyvaza.modules.MemoryUsageModule;
import dev.cyvaza.modules.NauseaReducerModule;
import dev.cyvaza.modules.NearbyThreatsModule;
import dev.cyvaza.modules.NoCloudsModule;
import dev.cyvaza.modules.NoFogModule;
import dev.cyvaza.modules.NotificationToastModule;
import dev.cyvaza.modules.OpponentPingModule;
import dev.cyvaza.modules.ParticleFilterModule;
import dev.cyvaza.modules.PearlCooldownModule;
import dev.cyvaza.modules.PingModule;
import dev.cyvaza.modules.PlayTimeModule;
import dev.cyvaza.modules.PlayerCountModule;
import dev.cyvaza.modules.PlayerTrackerModule;
import dev.cyvaza.modules.PotionHudModule;
import dev.cyvaza.modules.RangedChargeModule;
import dev.cyvaza.modules.ReachModule;
import dev.cyvaza.modules.ServerBrandModule;
import dev.cyvaza.modules.SessionStatsModule;
import dev.cyvaza.modules.ShieldStatusModule;
import dev.cyvaza.modules.SneakStatusModule;
import dev.cyvaza.modules.SpeedometerModule;
import dev.cyvaza.modules.StopwatchModule;
import dev.cyvaza.modules.TargetHudModule;
import dev.cyvaza.modules.TechniqueIndicatorModule;
import dev.cyvaza.modules.TotemTrackerModule;
import dev.cyvaza.modules.ViewBobbingModule;
import dev.cyvaza.modules.VoidWarningModule;
import dev.cyvaza.modules.WatermarkModule;
import dev.cyvaza.modules.WaypointModule;
import dev.cyvaza.modules.WeatherStatusModule;
import dev.cyvaza.modules.WeatherToggleModule;
import dev.cyvaza.modules.WorldAgeModule;
import dev.cyvaza.modules.WorldSpawnModule;
import dev.cyvaza.modules.ZoomModule;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.hud.VanillaHudElements;
import net.minecraft.class_2960;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_3675;

import org.lwjgl.glfw.GLFW;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Fabric entry point for the client; all wiring happens once, inside onInitializeClient, and the
 * instance keeps no state of its own.
 */
public class CyvaZaClient implements ClientModInitializer {
    public static final String MOD_ID = "cyvaza";
    /**
     * Shared logger named after the mod id, usable from any class in the mod.
     */
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    @Override
	public void onInitializeClient() {
        // Runs before any module is constructed or registered, so whatever the config holds is
        // already loaded when the registrations below happen.
        ConfigManager.load();
        ModuleManager manager = ModuleManager.get();
        // Kept in a local, not only registered, because the crosshair replacement lambda further
        // down must call this exact instance.
        CrosshairModule crosshair = new CrosshairModule();

        // Registration order is the order ModuleManager receives modules; the crosshair goes
        // first, ahead of the grouped registrations below.
        manager.register(crosshair);

        manager.register(new AttackCooldownModule());
        manager.register(new ComboModule());
        manager.register(new ReachModule());
        manager.register(new HitmarkerModule());
        manager.register(new DamageIndicatorModule());
        manager.register(new CpsModule());
        manager.register(new PearlCooldownModule());
        manager.register(new ItemCounterModule());
        manager.register(new KeystrokesModule());
        manager.register(new PotionHudModule());
        manager.register(new ArmorAlertModule());
        manager.register(new ArmorHudModule());
        manager.register(new SessionStatsModule());
        manager.register(new ZoomModule());
        manager.register(new FpsModule());
        manager.register(new PingModule());
        manager.register(new CoordinatesModule());
        manager.register(new CompassModule());
        manager.register(new NotificationToastModule());
        manager.register(new PlayerTrackerModule());
        manager.register(new TargetHudModule());
        manager.register(new RangedChargeModule());
        manager.register(new ConsumableCooldownModule());
        manager.register(new TotemTrackerModule());
        manager.register(new KillTrackerModule());
        manager.register(new CombatStatusModule());
        manager.register(new TechniqueIndicatorModule());
        manager.register(new WeatherToggleModule());
        manager.register(new ParticleFilterModule());
        manager.register(new GlintModule());

        // Visual and info utility modules
        manager.register(new FullbrightModule());
        manager.register(new NoFogModule());
        manager.register(new NoCloudsModule());
        manager.register(new PlayTimeModule());
        manager.register(new ClockModule());
        manager.register(new BiomeDisplayModule());
        manager.register(new EntityCounterModule());
        manager.register(new MemoryUsageModule());
        manager.register(new SpeedometerModule());
        manager.register(new WatermarkModule());

        // Survival / PvP survival utilities
        manager.register(new DurabilityWarningModule());
        manager.register(new HungerStatusModule());
        manager.register(new AirSupplyModule());
        manager.register(new FallDamagePredictorModule());
        manager.register(new DeathLocationModule());
        manager.register(new OpponentPingModule());
        manager.register(new VoidWarningModule());
        manager.register(new BuildCounterModule());
        manager.register(new InventoryFullWarningModule());
        manager.register(new WaypointModule());
        manager.register(new LightLevelModule());
        manager.register(new StopwatchModule());
        manager.register(new ExperienceHudModule());
        manager.register(new DayNightTimerModule());
        manager.register(new ChunkPositionModule());
        manager.register(new ServerBrandModule());
        manager.register(new LatencyGraphModule());
        manager.register(new PlayerCountModule());
        manager.register(new HeldItemNameModule());
        manager.register(new DimensionModule());
        manager.register(new GameModeModule());
        manager.register(new CritCounterModule());
        manager.register(new BackstabIndicatorModule());
        manager.register(new KnockbackMeterModule());

        // Advanced combat / world-awareness
        manager.register(new EnchantmentViewerModule());
        manager.register(new ExactHealthModule());
        manager.register(new NearbyThreatsModule());
        manager.register(new HurtDirectionModule());
        manager.register(new LookingAtBlockModule());
        manager.register(new WorldAgeModule());

        // Quality-of-life PvP tools
        manager.register(new ArmorPointsModule());
        manager.register(new LookAngleModule());
        manager.register(new LifetimeStatsModule());
        manager.register(new WorldSpawnModule());
        manager.register(new SneakStatusModule());
        manager.register(new ShieldStatusModule());
        manager.register(new ElytraStatusModule());
        manager.register(new ArrowCounterModule());
        manager.register(new DifficultyDisplayModule());
        manager.register(new WeatherStatusModule());
        manager.register(new ViewBobbingModule());
        manager.register(new DamageTiltModule());
        manager.register(new NauseaReducerModule());

        // Replace vanilla crosshair when the custom one is enabled
        HudElementRegistry.replaceElement(VanillaHudElements.CROSSHAIR, original -> (ctx, tickCounter) -> {
            if (crosshair.isEnabled()) {
                crosshair.renderCrosshair(class_310.method_1551(), ctx);
            } else {
                // Delegating to the wrapped element keeps the vanilla crosshair visible whenever
                // the custom one is disabled; without this branch, disabling the module would
                // leave no crosshair at all.
                original.render(ctx, tickCounter);
            }
        });

        // Render all module HUDs
        HudElementRegistry.addLast(class_2960.method_60655(MOD_ID, "overlay"), (ctx, tickCounter) ->
                ModuleManager.get().renderAll(class_310.method_1551(), ctx)
        );

        // Keybindings
        class_304.class_11900 category = class_304.class_11900.method_74698(class_2960.method_60655(MOD_ID, "main"));
        // Settings menu, bound by default to H on the keyboard.
        class_304 openSettings = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.cyvaza.menu", class_3675.class_307.field_1668, GLFW.GLFW_KEY_H, category
        ));
        // A second binding with a default of Right Shift; the tick handler treats it exactly like
        // the settings key and opens the same screen.
        class_304 quickMenu = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.cyvaza.quickmenu", class_3675.class_307.field_1668, GLFW.GLFW_KEY_RIGHT_SHIFT, category
        ));
        // HUD editor, bound by default to O.
        class_304 hudEditor = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.cyvaza.hudeditor", class_3675.class_307.field_1668, GLFW.GLFW_KEY_O, category
        ));

        // Runs at the end of every client tick. The combat tracker is ticked before tickAll, so
        // any module that reads it during tickAll sees this tick's update. Key handling comes
        // last, after the screen opener has had its turn.
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            CombatTracker.get().tick(client.field_1724);
            ModuleManager.get().tickAll(client);
            ScreenOpener.tick(client);

            // Both bindings are polled every pass so neither keeps stale presses
            while (openSettings.method_1436() | quickMenu.method_1436()) {
                // A fresh screen is built for each pass of the loop, and the last one opened stays
                // shown.
                client.method_1507(new CyvaZaScreen(null));
            }
            // Loops the same way for the editor key, so every queued press on it is taken in this
            // tick.
            while (hudEditor.method_1436()) {
                client.method_1507(new HudEditorScreen(null));
            }
        });

        // Fires when the client leaves a server. The modules are reset first, then the combat
        // tracker, so nothing from the previous session carries into the next connection.
        ClientPlayConnectionEvents.DISCONNECT.register((handler, client) -> {
            ModuleManager.get().disconnectAll();
            CombatTracker.get().reset();
        });

        // Only hands a registration callback to Fabric; the command tree itself is built whenever
        // that callback fires.
        CyvaZaCommand.register();

        // The count is taken from the manager after all registrations above, so it reflects every
        // module added during this initialization.
        LOGGER.info("Hero's PvP initialized — {} modules registered", manager.all().size());
    }
}
