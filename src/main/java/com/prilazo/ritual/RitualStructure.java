/*
 * Block-state checks for a ritual built as a base of soul blocks, meaning either of the two blocks
 * isSoulBase accepts, with a skull on the centre. findCenterBase checks the skull, the centre
 * block under it and each neighbour along the directions in field_11062, and requires every one of
 * them to rest on support. It returns the centre position or null. The remaining helpers classify
 * terrain the ritual may convert, pick a random soul block, test states for isWitherRoseCandidate
 * and turn a skull's rotation into degrees.
 */
package com.prilazo.ritual;

import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2484;
import net.minecraft.class_2549;
import net.minecraft.class_2680;
import net.minecraft.class_3481;

public final class RitualStructure {
	private RitualStructure() {}

	public static boolean isSoulBase(class_2680 state) {
		return state.method_27852(class_2246.field_10114) || state.method_27852(class_2246.field_22090);
	}

	public static boolean isWitherSkull(class_2680 state) {
		return state.method_27852(class_2246.field_10177) || state.method_27852(class_2246.field_10101);
	}

	public static class_2338 findCenterBase(class_1937 level, class_2338 skullPos) {
		class_2680 skull = level.method_8320(skullPos);
		if (!isWitherSkull(skull)) {
			return null;
		}
		// Even when isWitherSkull matches, a skull whose block is a class_2549 is rejected.
		if (skull.method_26204() instanceof class_2549) {
			return null;
		}
		class_2338 base = skullPos.method_10074();
		if (!isSoulBase(level.method_8320(base))) {
			return null;
		}
		// Each neighbour of the centre in field_11062 must also be a soul block; one miss rejects
		// the whole structure.
		for (class_2350 dir : class_2350.class_2353.field_11062) {
			if (!isSoulBase(level.method_8320(base.method_10093(dir)))) {
				return null;
			}
		}
		if (!isGroundedPlus(level, base)) {
			return null;
		}
		return base.method_10062();
	}

	/**
	 * Public so the base can be checked again without a skull, using the same support rule as
	 * findCenterBase.
	 */
	public static boolean isGroundedPlus(class_1937 level, class_2338 centerBase) {
		if (!hasUpwardSupport(level, centerBase)) {
			return false;
		}
		for (class_2350 dir : class_2350.class_2353.field_11062) {
			if (!hasUpwardSupport(level, centerBase.method_10093(dir))) {
				return false;
			}
		}
		return true;
	}

	private static boolean hasUpwardSupport(class_1937 level, class_2338 soulPos) {
		class_2338 below = soulPos.method_10074();
		class_2680 state = level.method_8320(below);
		// Support means the block below is not empty per method_26215 and passes method_26206 on
		// its field_11036 face.
		return !state.method_26215() && state.method_26206(level, below, class_2350.field_11036);
	}

	public static boolean isConvertibleTerrain(class_2680 state) {
		// A state is rejected when method_26215 holds or when its method_26227 result fails
		// method_15769.
		if (state.method_26215() || !state.method_26227().method_15769()) {
			return false;
		}
		if (isSoulBase(state) || isWitherSkull(state)) {
			return false;
		}
		// The block list, the tag list and method_31709 all run before the allow list, so a state
		// matching both an excluded and an allowed entry is rejected.
		if (state.method_27852(class_2246.field_9987) || state.method_27852(class_2246.field_10540)
				|| state.method_27852(class_2246.field_22423) || state.method_27852(class_2246.field_38420)
				|| state.method_27852(class_2246.field_10260) || state.method_27852(class_2246.field_47336)
				|| state.method_27852(class_2246.field_48851) || state.method_27852(class_2246.field_10034)
				|| state.method_27852(class_2246.field_10380) || state.method_27852(class_2246.field_16328)
				|| state.method_27852(class_2246.field_10443) || state.method_27852(class_2246.field_10525)
				|| state.method_27852(class_2246.field_10395) || state.method_27852(class_2246.field_10263)
				|| state.method_27852(class_2246.field_10465) || state.method_27852(class_2246.field_16540)
				|| state.method_27852(class_2246.field_10499) || state.method_27852(class_2246.field_31037)) {
			return false;
		}
		if (state.method_26164(class_3481.field_15495) || state.method_26164(class_3481.field_15487)
				|| state.method_26164(class_3481.field_16443) || state.method_26164(class_3481.field_21780)
				|| state.method_26164(class_3481.field_15481) || state.method_31709()) {
			return false;
		}
		// Only states in one of these five tags or these listed blocks are convertible; anything
		// else falls through to false.
		return state.method_26164(class_3481.field_29822) || state.method_26164(class_3481.field_25806)
				|| state.method_26164(class_3481.field_25807) || state.method_26164(class_3481.field_15466)
				|| state.method_26164(class_3481.field_36265) || state.method_27852(class_2246.field_10219)
				|| state.method_27852(class_2246.field_10194) || state.method_27852(class_2246.field_10362)
				|| state.method_27852(class_2246.field_10520) || state.method_27852(class_2246.field_10402)
				|| state.method_27852(class_2246.field_10491) || state.method_27852(class_2246.field_10460)
				|| state.method_27852(class_2246.field_10255) || state.method_27852(class_2246.field_10515)
				|| state.method_27852(class_2246.field_22120) || state.method_27852(class_2246.field_22113)
				|| state.method_27852(class_2246.field_23869) || state.method_27852(class_2246.field_22091)
				|| state.method_27852(class_2246.field_29032) || state.method_27852(class_2246.field_10471)
				|| state.method_27852(class_2246.field_28681) || state.method_27852(class_2246.field_37576)
				|| state.method_27852(class_2246.field_37556);
	}

	public static class_2680 soulVariant(class_1937 level, class_2338 pos) {
		// pos is unused; the result is one of the two soul base blocks with even odds, from a
		// boolean drawn from the level's random field_9229.
		return level.field_9229.method_43056() ? class_2246.field_10114.method_9564() : class_2246.field_22090.method_9564();
	}

	public static boolean isWitherRoseCandidate(class_2680 state) {
		return state.method_27852(class_2246.field_10449) || state.method_27852(class_2246.field_10182)
				|| state.method_27852(class_2246.field_9995) || state.method_27852(class_2246.field_10048)
				|| state.method_27852(class_2246.field_10315) || state.method_27852(class_2246.field_10270)
				|| state.method_27852(class_2246.field_10156);
	}

	public static float skullYRot(class_2680 state) {
		if (state.method_28498(class_2484.field_11505)) {
			// Each step of the rotation property is 22.5 degrees, so 4 gives 90 and 15 gives
			// 337.5. States without the property give 0.
			return state.method_11654(class_2484.field_11505) * 22.5F;
		}
		return 0.0F;
	}
}
