/*
 * Reports hits to CombatTracker from the start of class_636.method_2918, only for calls whose
 * player argument is the client's own field_1724.
 */
package dev.cyvaza.mixin;

import dev.cyvaza.core.combat.CombatTracker;

import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_310;
import net.minecraft.class_636;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_636.class)
public abstract class MultiPlayerGameModeMixin {

    @Inject(method = "method_2918", at = @At("HEAD"))
    private void cyvaza$onAttack(class_1657 player, class_1297 target, CallbackInfo ci) {
        class_310 mc = class_310.method_1551();
        // The null check matters: if both field_1724 and player were null, the identity test alone
        // would pass and forward a null player.
        if (mc.field_1724 != null && player == mc.field_1724) {
            CombatTracker.get().onEntityHit(target, mc.field_1724);
        }
    }
}
