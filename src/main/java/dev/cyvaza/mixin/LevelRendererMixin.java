/*
 * Lets two config toggles stop class_761 from adding its weather and cloud passes. Each hook runs
 * at the start of its target and reads the config on every call, so a toggle change applies on the
 * next call.
 */
package dev.cyvaza.mixin;

import com.mojang.blaze3d.buffers.GpuBufferSlice;

import dev.cyvaza.core.config.ConfigManager;

import net.minecraft.class_243;
import net.minecraft.class_4063;
import net.minecraft.class_761;
import net.minecraft.class_9909;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Cancels the weather and cloud render passes when the matching toggles are enabled.
 */
@Mixin(class_761.class)
public abstract class LevelRendererMixin {

    /**
     * Cancelling at HEAD returns before any of the method body runs. The unused parameters are
     * still needed because an injector must mirror the target's parameter list before
     * CallbackInfo.
     */
    @Inject(
            method = "method_62203",   // addWeatherPass
            at = @At("HEAD"),
            cancellable = true
    )
    private void cyvaza$onAddWeatherPass(
            class_9909 addCustomGeometry,
            GpuBufferSlice fogBuffer,
            CallbackInfo ci
    ) {
        if (ConfigManager.get().weatherToggle.enabled) ci.cancel();
    }

    /**
     * Same pattern as the weather hook; all seven target parameters are listed only to match the
     * signature.
     */
    @Inject(
            method = "method_62204",   // addCloudsPass
            at = @At("HEAD"),
            cancellable = true
    )
    private void cyvaza$onAddCloudsPass(
            class_9909 addCustomGeometry,
            class_4063 cloudStatus,
            class_243 cloudHeight,
            long gameTime,
            float partialTick,
            int cloudTickOffset,
            float clouds,
            CallbackInfo ci
    ) {
        if (ConfigManager.get().noClouds.enabled) ci.cancel();
    }
}
