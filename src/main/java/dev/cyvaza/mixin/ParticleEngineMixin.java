/*
 * Drops selected particles at the start of class_702.method_3056 by making it return null before
 * any particle is created. The master enabled flag gates everything. Then the type from
 * options.method_10295() is compared by reference against three groups of class_2398 types, each
 * with its own hide flag.
 */
package dev.cyvaza.mixin;

import dev.cyvaza.core.config.ConfigManager;
import dev.cyvaza.core.config.CyvaZaConfig;

import net.minecraft.class_2394;
import net.minecraft.class_2396;
import net.minecraft.class_2398;
import net.minecraft.class_702;
import net.minecraft.class_703;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_702.class)
public abstract class ParticleEngineMixin {

    @Inject(method = "method_3056", at = @At("HEAD"), cancellable = true)
    private void cyvaza$onCreateParticle(class_2394 options, double x, double y, double z,
                                            double xd, double yd, double zd,
                                            CallbackInfoReturnable<class_703> cir) {
        CyvaZaConfig.ParticleFilter cfg = ConfigManager.get().particleFilter;
        // With the filter off, cir is left untouched, so the original method runs.
        if (!cfg.enabled) return;

        class_2396<?> type = options.method_10295();

        // The branches are exclusive and checked in order. A type that matches none of the enabled
        // groups falls through and is created normally.
        if ( cfg.hideExplosionParticles && (type == class_2398.field_11236 || type == class_2398.field_11221)) {
            cir.setReturnValue(null);
        } else if (cfg.hideExplosionFlash && type == class_2398.field_17909) {
            cir.setReturnValue(null);
        } else if (cfg.hidePotionParticles && (type == class_2398.field_11245 || type == class_2398.field_11226 || type == class_2398.field_11213)) {
            cir.setReturnValue(null);
        }
    }
}
