/*
 * Records in memory, per dimension key, which block positions were marked as player-lit, storing
 * each position as the packed long from method_10063. The concurrent map and sets allow calls from
 * several threads, and entries stay until clear removes them.
 */
package com.prilazo.ritual;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_5321;

public final class PlayerLitSoulFire {
	private static final Map<class_5321<class_1937>, Set<Long>> LIT = new ConcurrentHashMap<>();

	private PlayerLitSoulFire() {}

	public static void mark(class_1937 level, class_2338 pos) {
		// The set for a dimension is made on first mark; marking the same position twice leaves
		// one entry.
		LIT.computeIfAbsent(level.method_27983(), key -> ConcurrentHashMap.newKeySet()).add(pos.method_10063());
	}

	public static boolean isPlayerLit(class_1937 level, class_2338 pos) {
		Set<Long> set = LIT.get(level.method_27983());
		return set != null && set.contains(pos.method_10063());
	}

	public static void clear(class_1937 level, class_2338 pos) {
		Set<Long> set = LIT.get(level.method_27983());
		if (set != null) {
			set.remove(pos.method_10063());
		}
	}
}
