/*
 * Holds a mob's conversion countdown and the UUID of the player who started it. Any count above
 * zero counts as converting, and startConversion clamps the count to at least 1 so starting always
 * takes effect.
 */
package com.prilazo.redemption;

import java.util.UUID;

public interface SoulConvertingAccess {
	int prilazo$getConversionTicks();
	void prilazo$setConversionTicks(int ticks);
	UUID prilazo$getConverter();
	void prilazo$setConverter(UUID converter);

	default boolean prilazo$isConverting() { return prilazo$getConversionTicks() > 0; }

	default void prilazo$startConversion(UUID converter, int ticks) {
		prilazo$setConverter(converter);
		prilazo$setConversionTicks(Math.max(1, ticks));
	}
}
