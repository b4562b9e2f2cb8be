/*
 * Rewrites the list returned by class_4838.method_24776 when the player found by method_18460
 * within 10.0 is one the piglin is grateful to. Each returned stack is copied with a boosted,
 * capped count, and is sometimes followed by a smaller duplicate. An empty list gets a fallback
 * stack. Then one or two gifts from gratefulExtraGift are appended. Only copies go into the new
 * list, so the original stacks are left unmodified.
 */
package com.prilazo.mixin;

import com.prilazo.redemption.GratefulPiglinAccess;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_4836;
import net.minecraft.class_4838;
import net.minecraft.class_5819;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Adds Soul Eater-specific bartering drops for Piglins grateful to the
 * nearest player.
 */
@Mixin(class_4838.class)
public class PiglinAiMixin {
    @Inject(method = "method_24776", at = @At("RETURN"), cancellable = true)
    private static void prilazo$gratefulBonus(class_4836 piglin, CallbackInfoReturnable<List<class_1799>> cir) {
        class_1657 trader = piglin.method_73183().method_18460(piglin, 10.0);
        // With no nearby player, or one the piglin is not grateful to, the vanilla result is kept
        // as is.
        if (trader == null || !GratefulPiglinAccess.isGratefulFor(piglin, trader.method_5667())) {
            return;
        }

        class_5819 random = piglin.method_59922();
        List<class_1799> items = new ArrayList<>();

        for (class_1799 stack : cir.getReturnValue()) {
            class_1799 generous = stack.method_7972();
            // Rounding up still lets small stacks grow: 1 becomes 2 (1.75 rounded up) and 4
            // becomes 7. The max keeps a zero count at 1, and the next line caps the count at
            // method_7914.
            int boostedCount = Math.max(1, (int) Math.ceil(generous.method_7947() * 1.75));
            generous.method_7939(Math.min(generous.method_7914(), boostedCount));
            items.add(generous);

            // A 65% chance of a duplicate with count 1 + method_43048(boosted count), for example
            // 1 to 7 when the boosted count is 7. This is also capped.
            if (random.method_43057() < 0.65f) {
                class_1799 extra = generous.method_7972();
                extra.method_7939(Math.min(extra.method_7914(), 1 + random.method_43048(Math.max(1, generous.method_7947()))));
                items.add(extra);
            }
        }

        // Only true when the vanilla list was empty, since every input stack adds at least one
        // copy. The fallback is 4 to 8 of class_1802.field_8397.
        if (items.isEmpty()) {
            items.add(new class_1799(class_1802.field_8397, 4 + random.method_43048(5)));
        }

        // One off-table gift always, a second one sometimes.
        items.add(gratefulExtraGift(random));
        // The second gift is drawn on its own, so it may repeat the first.
        if (random.method_43057() < 0.45f) items.add(gratefulExtraGift(random));

        cir.setReturnValue(items);
    }

    /**
     * method_43048(8) picks one of eight equally weighted cases, and the default branch takes 7.
     */
    private static class_1799 gratefulExtraGift(class_5819 random) {
        return switch (random.method_43048(8)) {
            case 0 -> new class_1799(class_1802.field_8634, 1 + random.method_43048(2));
            case 1 -> new class_1799(class_1802.field_8155, 4 + random.method_43048(5));
            case 2 -> new class_1799(class_1802.field_8601, 3 + random.method_43048(5));
            case 3 -> new class_1799(class_1802.field_8745, 2 + random.method_43048(3));
            case 4 -> new class_1799(class_1802.field_8281, 1 + random.method_43048(2));
            case 5 -> new class_1799(class_1802.field_22421, 1 + random.method_43048(2));
            case 6 -> new class_1799(class_1802.field_8675, 4 + random.method_43048(6));
            default -> new class_1799(class_1802.field_8397, 3 + random.method_43048(5));
        };
    }
}
