/*
 * Stores on a piglin which player it is grateful to and until when, through accessor methods the
 * piglin class must implement. mark sets both values, with the deadline 1200 past the time value
 * method_75260 returns. isGratefulFor reads them and clears an expired record as a side effect, so
 * an expired check returns false once and leaves the fields reset.
 */
package com.prilazo.redemption;

import java.util.UUID;

import net.minecraft.class_4836;

public interface GratefulPiglinAccess {
	int GRATEFUL_DURATION_TICKS = 1200;

	UUID prilazo$getGratefulPlayer();
	void prilazo$setGratefulPlayer(UUID player);
	long prilazo$getGratefulUntil();
	void prilazo$setGratefulUntil(long until);

	static void mark(class_4836 piglin, UUID redeemer) {
		if (piglin instanceof GratefulPiglinAccess access) {
			access.prilazo$setGratefulPlayer(redeemer);
			access.prilazo$setGratefulUntil(piglin.method_73183().method_75260() + GRATEFUL_DURATION_TICKS);
		}
	}

	static boolean isGratefulFor(class_4836 piglin, UUID traderId) {
		if (piglin instanceof GratefulPiglinAccess access) {
			UUID gratefulTo = access.prilazo$getGratefulPlayer();
			long until = access.prilazo$getGratefulUntil();
			// A null player or a non-positive deadline both mean no gratitude, because 0 is what
			// an expired record is reset to.
			if (gratefulTo == null || until <= 0L) {
				return false;
			}
			long now = piglin.method_73183().method_75260();
			if (now >= until) {
				// Gratitude has expired; forget the redeemer
				access.prilazo$setGratefulPlayer(null);
				access.prilazo$setGratefulUntil(0L);
				return false;
			}
			return traderId != null && gratefulTo.equals(traderId);
		}
		return false;
	}
}
