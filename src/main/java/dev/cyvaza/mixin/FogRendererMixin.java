/*
 * While the noFog toggle is on, clears class_758's static field_54018 after each call of
 * method_3211. The returned Vector4f is left unchanged; only the shared static field is written.
 */
package dev.cyvaza.mixin;

import dev.cyvaza.core.config.ConfigManager;

import net.minecraft.class_4184;
import net.minecraft.class_638;
import net.minecraft.class_758;
import net.minecraft.class_9779;

import org.joml.Vector4f;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Mutable;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_758.class)
public abstract class FogRendererMixin {

    @Shadow @Mutable private static boolean field_54018;

    /**
     * RETURN injects before every return of the method, so this write comes after the method's own
     * work in that call. When the toggle is off the field keeps whatever the game set.
     */
    @Inject(method = "method_3211", at = @At("RETURN"))
    private void cyvaza$onSetupFog(class_4184 camera, int cameraSetting, class_9779 deltaTracker, float renderDistance, class_638 level, CallbackInfoReturnable<Vector4f> cir) {
        if (ConfigManager.get().noFog.enabled) {
            field_54018 = false;
        }
    }
}
