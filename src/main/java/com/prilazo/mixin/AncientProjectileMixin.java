/*
 * Hooks the start of class_1668's method_26958 and forces it to return false in one case. That
 * case is when the owner from method_24921 is a PrilaZoEntity whose isAlly accepts the target. Any
 * other owner or target falls through to the vanilla body unchanged.
 */
package com.prilazo.mixin;

import com.prilazo.entity.PrilaZoEntity;

import net.minecraft.class_1297;
import net.minecraft.class_1668;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Projectiles launched by a Soul Eater pass through its allies entirely:
 * they cannot hit them.
 */
@Mixin(class_1668.class)
public class AncientProjectileMixin {
    @Inject(method = "method_26958", at = @At("HEAD"), cancellable = true)
    private void prilazo$passThroughAllies(class_1297 target, CallbackInfoReturnable<Boolean> cir) {
        class_1668 self = (class_1668) (Object) this;

        if (self.method_24921() instanceof PrilaZoEntity eater && eater.isAlly(target)) {
            cir.setReturnValue(false);
        }
    }
}
