/*
 * Tells CombatTracker about each call of class_310.method_1536, before its body runs.
 */
package dev.cyvaza.mixin;

import dev.cyvaza.core.combat.CombatTracker;

import net.minecraft.class_310;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_310.class)
public abstract class MinecraftMixin {

    /**
     * Not cancellable, so the tracker is notified whatever method_1536 later returns, and it
     * cannot change that result.
     */
    @Inject(method = "method_1536", at = @At("HEAD"))
    private void cyvaza$onStartAttack(CallbackInfoReturnable<Boolean> cir) {
        CombatTracker.get().onAttackClick();
    }
}
