/*
 * Handles two uses of the item class_1802.field_8469, the same item consumeSoulBottle hands back.
 * On an EmergingSoulEntity the result comes from tryCapture. On a TEMPORARY_SOUL_FIRE block that
 * SoulKillCredit reports as a harvest fire, one is traded for a SOUL_BOTTLE, particles and sounds
 * play, and the fire is snuffed. Every other case returns field_5811.
 */
package com.prilazo.ritual;

import com.prilazo.block.ModBlocks;
import com.prilazo.block.TemporarySoulFireBlock;
import com.prilazo.entity.EmergingSoulEntity;
import com.prilazo.entity.SoulKillCredit;
import com.prilazo.item.ModItems;

import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.fabricmc.fabric.api.event.player.UseEntityCallback;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2398;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3965;
import net.minecraft.class_3966;

public final class RitualInteractions {
	private RitualInteractions() {}

	public static void register() {
		UseEntityCallback.EVENT.register(RitualInteractions::onUseEntity);
		UseBlockCallback.EVENT.register(RitualInteractions::onUseBlock);
	}

	private static class_1269 onUseEntity(class_1657 player, class_1937 level, class_1268 hand, class_1297 entity, class_3966 hit) {
		if (entity instanceof EmergingSoulEntity soul) {
			class_1799 stack = player.method_5998(hand);
			if (!stack.method_31574(class_1802.field_8469)) {
				return class_1269.field_5811;
			}
			return soul.tryCapture(player, hand);
		}
		return class_1269.field_5811;
	}

	private static class_1269 onUseBlock(class_1657 player, class_1937 level, class_1268 hand, class_3965 hit) {
		class_1799 stack = player.method_5998(hand);
		if (!stack.method_31574(class_1802.field_8469)) {
			return class_1269.field_5811;
		}
		class_2338 pos = hit.method_17777();
		class_2680 state = level.method_8320(pos);
		if (!state.method_27852(ModBlocks.TEMPORARY_SOUL_FIRE)) {
			return class_1269.field_5811;
		}
		// The client returns success for any temporary soul fire before the harvest check, so it
		// can report success where the server then returns field_5811.
		if (level.method_8608()) {
			return class_1269.field_5812;
		}
		if (level instanceof class_3218 serverLevel && SoulKillCredit.isHarvestFire(serverLevel, pos)) {
			giveSoulBottle(player, hand, stack);
			serverLevel.method_65096(class_2398.field_23114, pos.method_10263() + 0.5D, pos.method_10264() + 0.55D, pos.method_10260() + 0.5D, 14, 0.2D, 0.25D, 0.2D, 0.03D);
			serverLevel.method_65096(class_2398.field_38002, pos.method_10263() + 0.5D, pos.method_10264() + 0.7D, pos.method_10260() + 0.5D, 6, 0.15D, 0.2D, 0.15D, 0.02D);
			level.method_8396(null, pos, class_3417.field_14779, class_3419.field_15248, 1.15F, 0.65F);
			level.method_8396(null, pos, class_3417.field_23060.comp_349(), class_3419.field_15248, 1.0F, 0.85F);
			// The fire is snuffed last, after the bottle is filled and the effects are placed at
			// its position.
			TemporarySoulFireBlock.snuffHarvest(serverLevel, pos);
			return class_1269.field_5812;
		}
		return class_1269.field_5811;
	}

	/**
	 * Same handling as consumeSoulBottle in the other direction. A stack of 3 becomes 2 and the
	 * filled bottle goes to the inventory or is dropped if it does not fit. A stack of 1 becomes
	 * empty and the filled bottle takes the hand slot.
	 */
	public static void giveSoulBottle(class_1657 player, class_1268 hand, class_1799 bottleStack) {
		class_1799 filled = new class_1799(ModItems.SOUL_BOTTLE);
		if (!player.method_31549().field_7477) {
			bottleStack.method_7934(1);
		}
		if (bottleStack.method_7960()) {
			player.method_6122(hand, filled);
		} else if (!player.method_31548().method_7394(filled)) {
			player.method_7328(filled, false);
		}
	}
}
