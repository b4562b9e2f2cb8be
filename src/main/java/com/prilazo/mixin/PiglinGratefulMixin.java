/*
 * Gives each class_4836 a player UUID and an end time, exposed through GratefulPiglinAccess
 * getters and setters. Both are carried through the entity's save and load hooks. Saving writes
 * both keys only while a player is set and the end time is still ahead of method_75260. Loading
 * clears the player and reads the time with a default of 0. The getters return the stored values
 * without checking whether the time has passed.
 */
package com.prilazo.mixin;

import com.prilazo.redemption.GratefulPiglinAccess;

import java.util.UUID;

import net.minecraft.class_11368;
import net.minecraft.class_11372;
import net.minecraft.class_1299;
import net.minecraft.class_1937;
import net.minecraft.class_4836;
import net.minecraft.class_5418;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_4836.class)
public abstract class PiglinGratefulMixin extends class_5418 implements GratefulPiglinAccess {
    @Unique
    private UUID prilazo$gratefulPlayer;
    @Unique
    private long prilazo$gratefulUntil;

    protected PiglinGratefulMixin(class_1299<? extends class_5418> type, class_1937 level) {
        super(type, level);
    }

    @Inject(method = "method_5652", at = @At("TAIL"))
    private void prilazo$saveGrateful(class_11372 output, CallbackInfo ci) {
        // Unset or expired state is left out of the save, so a reloaded piglin comes back with a
        // null player and time 0.
        if (prilazo$gratefulPlayer != null && prilazo$gratefulUntil > method_73183().method_75260()) {
            output.method_71469("PrilaZoGratefulPlayer", prilazo$gratefulPlayer.toString());
            output.method_71466("PrilaZoGratefulUntil", prilazo$gratefulUntil);
        }
    }

    @Inject(method = "method_5749", at = @At("TAIL"))
    private void prilazo$loadGrateful(class_11368 input, CallbackInfo ci) {
        prilazo$gratefulUntil = input.method_71425("PrilaZoGratefulUntil", 0L);
        // Cleared first so a missing key cannot leave a player that was held before the load.
        prilazo$gratefulPlayer = null;

        input.method_71441("PrilaZoGratefulPlayer").ifPresent(value -> {
            try {
                prilazo$gratefulPlayer = UUID.fromString(value);
            } catch (IllegalArgumentException ignored) {
                // An unreadable UUID also zeroes the end time, so no time survives without a
                // player.
                prilazo$gratefulPlayer = null;
                prilazo$gratefulUntil = 0L;
            }
        });
    }

    @Override
    public UUID prilazo$getGratefulPlayer() {
        return prilazo$gratefulPlayer;
    }

    @Override
    public void prilazo$setGratefulPlayer(UUID playerId) {
        // Stores any value as given, including null; no check is made here.
        prilazo$gratefulPlayer = playerId;
    }

    @Override
    public long prilazo$getGratefulUntil() {
        return prilazo$gratefulUntil;
    }

    @Override
    public void prilazo$setGratefulUntil(long gameTime) {
        // A past time is accepted here; it only stops being saved once method_75260 passes it.
        prilazo$gratefulUntil = gameTime;
    }
}
