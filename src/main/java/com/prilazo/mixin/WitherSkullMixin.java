package com.prilazo.mixin;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;
import com.prilazo.entity.PrilaZoEntity;
import com.prilazo.entity.PrilaZoSkulls;

import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1687;
import net.minecraft.class_239;
import net.minecraft.class_3218;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Two additions to the skull entity: the post-hit hook (see
 * {@link PrilaZoSkulls}), and, for skulls owned by a Soul Eater, a damage
 * source chosen by the owner for each living victim of a direct hit.
 */
@Mixin(class_1687.class)
public class WitherSkullMixin {
    /**
     * RETURN covers every exit path, so the hook runs after vanilla hit handling whether or not an
     * entity was hit.
     */
    @Inject(method = "method_7488", at = @At("RETURN"))
    private void prilazo$afterHit(class_239 result, CallbackInfo ci) {
        PrilaZoSkulls.afterHit((class_1687) (Object) this);
    }

    /**
     * Wraps only the damage call of a direct entity hit. The damage amount always passes through
     * unchanged.
     */
    @WrapOperation(
            method = "method_7454",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/class_1297;method_64397(Lnet/minecraft/class_3218;Lnet/minecraft/class_1282;F)Z"))
    private boolean prilazo$bystanderDamage(class_1297 victim, class_3218 level, class_1282 source, float amount, Operation<Boolean> original) {
        class_1687 self = (class_1687) (Object) this;

        // Only Soul Eater skulls hitting a living victim get a different source. Every other case
        // uses the vanilla source.
        if (self.method_24921() instanceof PrilaZoEntity eater && victim instanceof class_1309 living) {
            source = eater.attackSourceFor(living, source);
        }

        return original.call(victim, level, source, amount);
    }
}
