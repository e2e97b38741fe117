/*
 * Static setter for class_758's static field_54018; Mixin supplies the real body, and the shown
 * one throws if not applied.
 */
package dev.cyvaza.mixin;

import net.minecraft.class_758;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(class_758.class)
public interface FogRendererAccessor {
    @Accessor("field_54018")
    static void cyvaza$setFogEnabled(boolean value) { throw new UnsupportedOperationException("Mixin not applied"); }
}
