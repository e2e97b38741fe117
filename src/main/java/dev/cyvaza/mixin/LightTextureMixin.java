/*
 * While fullbright is on, hooks two class_765 methods: method_62226 is cut short to a constant,
 * and one value read inside method_3313 is swapped. With the toggle off, both hooks pass the
 * game's values through.
 */
package dev.cyvaza.mixin;

import dev.cyvaza.core.config.ConfigManager;

import net.minecraft.class_7172;
import net.minecraft.class_765;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_765.class)
public abstract class LightTextureMixin {

    /**
     * Cancellable HEAD inject: setReturnValue ends the call with 1.0f for every gamma and light
     * input.
     */
    @Inject(method = "method_62226(FI)F", at = @At("HEAD"), cancellable = true)
    private static void cyvaza$onGetBrightness(float gamma, int light, CallbackInfoReturnable<Float> cir) {
        if (ConfigManager.get().fullbright.enabled) cir.setReturnValue(1.0f);
    }

    /**
     * ordinal = 2 picks the third method_41753 call in method_3313, counting from zero; the other
     * calls are not redirected.
     */
    @Redirect(
            method = "method_3313(F)V",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/class_7172;method_41753()Ljava/lang/Object;", ordinal = 2)
    )
    @SuppressWarnings("unchecked")
    private Object cyvaza$onGetGamma(class_7172<?> instance) {
        if (ConfigManager.get().fullbright.enabled) {
            // The double literal autoboxes to a Double, returned through the Object-typed slot.
            return 100.0;
        }

        return instance.method_41753();
    }
}
