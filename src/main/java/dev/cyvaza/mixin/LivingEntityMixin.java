/*
 * Forwards every call of class_1309.method_5711 to CombatTracker with the receiving entity and
 * byte id, before the body runs; nothing is filtered or cancelled.
 */
package dev.cyvaza.mixin;

import dev.cyvaza.core.combat.CombatTracker;

import net.minecraft.class_1309;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1309.class)
public abstract class LivingEntityMixin {

    /**
     * The cast goes through Object because the compiler does not see the mixin class as a
     * class_1309.
     */
    @Inject(method = "method_5711", at = @At("HEAD"))
    private void cyvaza$onHandleEntityEvent(byte id, CallbackInfo ci) {
        // `this` refers to the entity receiving the byte
        CombatTracker.get().onEntityStatusEvent((class_1309)(Object)this, id);
    }
}
