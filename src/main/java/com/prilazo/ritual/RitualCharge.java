/*
 * Keeps an integer charge per skull position per dimension in memory, keyed by packed position
 * like PlayerLitSoulFire. A missing dimension or position reads as 0, set clamps negatives to 0
 * (set with -3 stores 0), and clear removes the entry so get returns 0 again.
 */
package com.prilazo.ritual;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_3218;
import net.minecraft.class_5321;

public final class RitualCharge {
	private static final Map<class_5321<class_1937>, Map<Long, Integer>> CHARGES = new ConcurrentHashMap<>();

	private RitualCharge() {}

	public static int get(class_3218 level, class_2338 skullPos) {
		Map<Long, Integer> map = CHARGES.get(level.method_27983());
		if (map == null) {
			return 0;
		}
		return map.getOrDefault(skullPos.method_10063(), 0);
	}

	public static void set(class_3218 level, class_2338 skullPos, int charge) {
		CHARGES.computeIfAbsent(level.method_27983(), key -> new ConcurrentHashMap<>()).put(skullPos.method_10063(), Math.max(0, charge));
	}

	public static void clear(class_3218 level, class_2338 skullPos) {
		Map<Long, Integer> map = CHARGES.get(level.method_27983());
		if (map != null) {
			map.remove(skullPos.method_10063());
		}
	}
}
