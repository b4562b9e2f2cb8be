/*
 * Intercepts damage to a dropped item entity at the head of method_64397 and can cancel it with a
 * false result. Three checks must pass: the source has the tag, the stack holds WITHERING, and
 * class_2246.field_22089 or TEMPORARY_SOUL_FIRE lies in the 3×3×3 cube around the entity. When all
 * three pass, method_5646 is called first. Any failed check returns early, so the vanilla method
 * runs as usual.
 */
package com.prilazo.mixin;

import com.prilazo.block.ModBlocks;
import com.prilazo.enchantment.ModEnchantments;

import net.minecraft.class_1282;
import net.minecraft.class_1542;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1890;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_8103;
import net.minecraft.class_9304;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Dropped items carrying the Withering enchantment ignore damage of the
 * {@code class_8103.field_42246} tag while they touch soul fire; every other
 * case keeps vanilla behavior.
 */
@Mixin(class_1542.class)
public abstract class ItemEntityMixin {
    /**
     * Shadowed so this mixin can call the target class's own method_6983 to read the carried
     * stack.
     */
    @Shadow
    public abstract class_1799 method_6983();

    @Inject(method = "method_64397", at = @At("HEAD"), cancellable = true)
    private void prilazo$soulFireSafeWitheringBook(
            class_3218 level,
            class_1282 source,
            float fireDamage,
            CallbackInfoReturnable<Boolean> cir) {
        class_1542 item = (class_1542) (Object) this;

        // The cheap checks come first: if method_5771 is true or the source lacks the tag, nothing
        // is changed.
        if (item.method_5771()
                || !source.method_48789(class_8103.field_42246)) {
            return;
        }

        if (isWitheringBook(this.method_6983()) && isTouchingSoulFire(item)) {
            // Runs before the cancel, so the entity still gets this call even though the damage is
            // refused.
            item.method_5646();
            cir.setReturnValue(false);
        }
    }

    /**
     * Accepts class_1802.field_8598 and also any stack approved by class_1890.method_58117. It
     * then requires at least one enchantment entry for which method_40225 matches WITHERING.
     */
    private static boolean isWitheringBook(class_1799 stack) {
        if (!stack.method_31574(class_1802.field_8598)
                && !class_1890.method_58117(stack)) {
            return false;
        }

        class_9304 enchantments =
                class_1890.method_57532(stack);
        return enchantments.method_57534().stream()
                .anyMatch(entry -> entry.method_40225(ModEnchantments.WITHERING));
    }

    private static boolean isTouchingSoulFire(class_1542 item) {
        class_2338 center = item.method_24515();
        // Scans the 27 positions from center minus 1 to center plus 1 on each axis and stops at
        // the first match. For example, fire one block diagonally below still counts.
        for (class_2338 pos : class_2338.method_10097(
                center.method_10069(-1, -1, -1),
                center.method_10069(1, 1, 1))) {
            class_2680 state = item.method_73183().method_8320(pos);
            if (state.method_27852(class_2246.field_22089)
                    || state.method_27852(ModBlocks.TEMPORARY_SOUL_FIRE)) {
                return true;
            }
        }
        return false;
    }
}
