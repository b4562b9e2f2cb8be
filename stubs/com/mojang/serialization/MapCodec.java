// Stand-in for Mojang DataFixerUpper's com.mojang.serialization.MapCodec; plain, only what the mod needs.
package com.mojang.serialization;

import java.util.function.Function;

/** No serialization: a codec just remembers how to build its value. */
public final class MapCodec<A> {
    private final Function<Object, ? extends A> factory;

    @SuppressWarnings("unchecked")
    public <P> MapCodec(Function<P, ? extends A> factory) {
        this.factory = (Function<Object, ? extends A>) (Function<?, ?>) factory;
    }

    /**
     * Unlike the real MapCodec, this one cannot decode; create only applies the factory.
     */
    public static <P, A> MapCodec<A> of(Function<P, ? extends A> factory) {
        return new MapCodec<>(factory);
    }

    /** Builds a value from its settings/config object (which must be of the factory's input type). */
    public A create(Object input) {
        return factory.apply(input);
    }
}
