/*
 * Converts a mob that has the effect field_5911, a class_1590 or class_5136, into the entity type
 * its branch in finishConversion names, when a player uses a soul bottle on it. onUseEntity checks
 * the target, spends the bottle and starts a countdown stored through SoulConvertingAccess.
 * tickConversion lowers it by one per call with particles and sounds, and at zero finishConversion
 * swaps in the new mob. A converted class_1590 is marked grateful to the converting player.
 */
package com.prilazo.redemption;

import com.prilazo.item.ModItems;

import java.util.UUID;

import net.fabricmc.fabric.api.event.player.UseEntityCallback;
import net.minecraft.class_10179;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1590;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_2398;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3966;
import net.minecraft.class_4760;
import net.minecraft.class_4836;
import net.minecraft.class_5136;
import net.minecraft.class_5819;

public final class SoulRedemption {
	private static final int CONVERSION_MIN = 900;
	private static final int CONVERSION_SPAN = 900;

	private SoulRedemption() {}

	public static void register() {
		UseEntityCallback.EVENT.register(SoulRedemption::onUseEntity);
	}

	private static class_1269 onUseEntity(class_1657 player, class_1937 level, class_1268 hand, class_1297 entity, class_3966 hit) {
		class_1799 stack = player.method_5998(hand);
		if (!stack.method_31574(ModItems.SOUL_BOTTLE)) {
			return class_1269.field_5811;
		}
		if (!(entity instanceof class_1309 living)) {
			return class_1269.field_5811;
		}
		// Only mobs that currently have the effect field_5911 can be redeemed; anything else
		// passes through untouched.
		if (!living.method_6059(class_1294.field_5911)) {
			return class_1269.field_5811;
		}
		if (!(living instanceof SoulConvertingAccess converting)) {
			return class_1269.field_5811;
		}
		// A mob already counting down is skipped so a second bottle is not spent on it.
		if (converting.prilazo$isConverting()) {
			return class_1269.field_5811;
		}
		boolean piglin = living instanceof class_1590;
		boolean zoglin = living instanceof class_5136;
		if (!piglin && !zoglin) {
			return class_1269.field_5811;
		}
		// The client returns success without consuming anything; only the server path below spends
		// the bottle and starts the countdown.
		if (level.method_8608()) {
			return class_1269.field_5812;
		}

		consumeSoulBottle(player, hand, stack);
		// method_43048(901) yields 0 to 900, so the countdown is 900 to 1800 inclusive, e.g. a
		// roll of 450 gives 1350.
		int ticks = CONVERSION_MIN + living.method_59922().method_43048(CONVERSION_SPAN + 1);
		converting.prilazo$startConversion(player.method_5667(), ticks);

		if (level instanceof class_3218 serverLevel) {
			serverLevel.method_8396(null, living.method_24515(), class_3417.field_14905, class_3419.field_15254, 1.15F, 0.7F + living.method_59922().method_43057() * 0.2F);
			serverLevel.method_8396(null, living.method_24515(), class_3417.field_23060.comp_349(), class_3419.field_15254, 0.9F, 0.85F);
			spawnConversionBurst(serverLevel, living);
		}
		return class_1269.field_5812;
	}

	/**
	 * Spends one bottle unless the abilities flag field_7477 is set, then hands back the empty
	 * item. If the stack is now empty the empty item takes the hand slot. Otherwise it goes into
	 * the inventory, or is dropped when method_7394 reports it did not fit. With the flag set the
	 * stack never empties, so the empty item is always added on top.
	 */
	public static void consumeSoulBottle(class_1657 player, class_1268 hand, class_1799 stack) {
		class_1799 empty = new class_1799(class_1802.field_8469);
		if (!player.method_31549().field_7477) {
			stack.method_7934(1);
		}
		if (stack.method_7960()) {
			player.method_6122(hand, empty);
		} else if (!player.method_31548().method_7394(empty)) {
			player.method_7328(empty, false);
		}
	}

	public static void tickConversion(class_1309 mob, SoulConvertingAccess access) {
		int ticks = access.prilazo$getConversionTicks();
		// No countdown or a client-side level means nothing to do; the counter is only changed on
		// the server.
		if (ticks <= 0 || mob.method_73183().method_8608()) {
			return;
		}
		// The counter is stored before the effects and the finish check, so a count of 900
		// finishes on the 900th call.
		ticks--;
		access.prilazo$setConversionTicks(ticks);

		if (mob.method_73183() instanceof class_3218 serverLevel) {
			class_5819 random = mob.method_59922();
			// One-in-four chance per tick of one particle at a random point inside the mob's width
			// and height, and one-in-eight of a second kind near 60% of its height.
			if (random.method_43048(4) == 0) {
				serverLevel.method_65096(class_2398.field_38002, mob.method_23317() + (random.method_43058() - 0.5) * mob.method_17681(), mob.method_23318() + random.method_43058() * mob.method_17682(), mob.method_23321() + (random.method_43058() - 0.5) * mob.method_17681(), 1, 0.0D, 0.05D, 0.0D, 0.0D);
			}
			if (random.method_43048(8) == 0) {
				serverLevel.method_65096(class_2398.field_23114, mob.method_23317(), mob.method_23318() + mob.method_17682() * 0.6D, mob.method_23321(), 1, 0.15D, 0.2D, 0.15D, 0.01D);
			}
			// The sound plays whenever the remaining count is a multiple of 40, e.g. at 1320, 1280
			// and so on down to 40.
			if (ticks % 40 == 0) {
				serverLevel.method_8396(null, mob.method_24515(), class_3417.field_23060.comp_349(), class_3419.field_15254, 0.45F, 0.75F + random.method_43057() * 0.25F);
			}
		}

		if (ticks <= 0) {
			finishConversion(mob, access);
		}
	}

	private static void finishConversion(class_1309 mob, SoulConvertingAccess access) {
		if (!(mob.method_73183() instanceof class_3218 serverLevel)) {
			return;
		}
		// The converter is read before the counter is reset to 0, because the new mob's callback
		// needs it after this point.
		UUID converter = access.prilazo$getConverter();
		access.prilazo$setConversionTicks(0);

		if (mob instanceof class_1590 zombified) {
			// method_29243 builds the replacement of type field_22281 and runs the lambda on it
			// before returning. A null result means no replacement was made, so the effects are
			// skipped.
			class_4836 piglin = zombified.method_29243(class_1299.field_22281, class_10179.method_63607(zombified, true, false), converted -> {
				converted.method_5971();
				converted.method_30240(true);
				converted.method_5952(true);
				if (converter != null) {
					GratefulPiglinAccess.mark(converted, converter);
				}
			});
			if (piglin != null) {
				playConverted(serverLevel, piglin);
			}
		} else if (mob instanceof class_5136 zoglin) {
			class_4760 hoglin = zoglin.method_29243(class_1299.field_21973, class_10179.method_63607(zoglin, true, false), converted -> {
				converted.method_5971();
				converted.method_26948(true);
				converted.method_5952(true);
			});
			if (hoglin != null) {
				playConverted(serverLevel, hoglin);
			}
		}
	}

	/**
	 * Plays two sounds at the new mob and reuses the same burst that marks the start of a
	 * conversion.
	 */
	private static void playConverted(class_3218 level, class_1309 converted) {
		level.method_8396(null, converted.method_24515(), class_3417.field_15168, class_3419.field_15254, 1.2F, 0.85F);
		level.method_8396(null, converted.method_24515(), class_3417.field_23060.comp_349(), class_3419.field_15254, 1.0F, 1.1F);
		spawnConversionBurst(level, converted);
	}

	private static void spawnConversionBurst(class_3218 level, class_1309 mob) {
		// Both bursts are centred at half the mob's height, with 18 and 12 particles spread
		// slightly wider vertically than horizontally.
		level.method_65096(class_2398.field_38002, mob.method_23317(), mob.method_23318() + mob.method_17682() * 0.5D, mob.method_23321(), 18, 0.35D, 0.45D, 0.35D, 0.02D);
		level.method_65096(class_2398.field_23114, mob.method_23317(), mob.method_23318() + mob.method_17682() * 0.5D, mob.method_23321(), 12, 0.3D, 0.4D, 0.3D, 0.03D);
	}
}
