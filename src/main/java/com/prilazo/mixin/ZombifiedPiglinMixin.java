/*
 * Adds a tick counter and a converter UUID to class_1590, exposed through SoulConvertingAccess.
 * After each method_5958 it calls SoulRedemption.tickConversion with this entity. Saving keeps the
 * converter only when the counter is positive. Loading reads the counter with a default of 0 and
 * drops a converter string that does not parse. The save keys match ZoglinMixin, so both mobs use
 * the same save layout.
 */
package com.prilazo.mixin;

import com.prilazo.redemption.SoulConvertingAccess;
import com.prilazo.redemption.SoulRedemption;

import java.util.UUID;

import net.minecraft.class_11368;
import net.minecraft.class_11372;
import net.minecraft.class_1299;
import net.minecraft.class_1590;
import net.minecraft.class_1642;
import net.minecraft.class_1937;
import net.minecraft.class_3218;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Adds SoulConvertingAccess save data to Zombified Piglins and drives
 * the shared conversion tick logic in {@link SoulRedemption#tickConversion}.
 */
@Mixin(class_1590.class)
public abstract class ZombifiedPiglinMixin extends class_1642 implements SoulConvertingAccess {
    @Unique
    private int prilazo$conversionTicks;
    @Unique
    private UUID prilazo$converter;

    protected ZombifiedPiglinMixin(class_1299<? extends class_1642> type, class_1937 level) {
        super(type, level);
    }

    /**
     * Tick conversion progression using the shared logic.
     */
    @Inject(method = "method_5958", at = @At("TAIL"))
    private void prilazo$tickSoulConversion(class_3218 level, CallbackInfo ci) {
        // This is passed as both the mob and the access view, and the two fields below hold the
        // state the shared code sees.
        SoulRedemption.tickConversion(this, this);
    }

    @Inject(method = "method_5652", at = @At("TAIL"))
    private void prilazo$saveConversion(class_11372 output, CallbackInfo ci) {
        // Zero or negative progress is not saved, so a reload starts at 0 with a null converter.
        if (prilazo$conversionTicks > 0) {
            output.method_71465("PrilaZoConversionTicks", prilazo$conversionTicks);
            if (prilazo$converter != null) {
                output.method_71469("PrilaZoConverter", prilazo$converter.toString());
            }
        }
    }

    @Inject(method = "method_5749", at = @At("TAIL"))
    private void prilazo$loadConversion(class_11368 input, CallbackInfo ci) {
        prilazo$conversionTicks = input.method_71424("PrilaZoConversionTicks", 0);
        // Cleared first so an absent key leaves null instead of the value held before the load.
        prilazo$converter = null;

        input.method_71441("PrilaZoConverter").ifPresent(value -> {
            try {
                prilazo$converter = UUID.fromString(value);
            } catch (IllegalArgumentException ignored) {
                // Only the converter is dropped on a parse failure; the tick count read above
                // stays.
                prilazo$converter = null;
            }
        });
    }

    @Override
    public int prilazo$getConversionTicks() {
        return prilazo$conversionTicks;
    }

    @Override
    public void prilazo$setConversionTicks(int ticks) {
        // Any int is stored, but only positive values survive a save.
        prilazo$conversionTicks = ticks;
    }

    @Override
    public UUID prilazo$getConverter() {
        return prilazo$converter;
    }

    @Override
    public void prilazo$setConverter(UUID converter) {
        prilazo$converter = converter;
    }
}
