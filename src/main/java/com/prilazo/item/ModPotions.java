/*
 * Registers five potion holders when the class loads. register() adds six brewing mixes that link
 * them. Each potion wraps one effect instance with a fixed tick duration, and long and strong
 * variants reuse the base name string of their plain form. class_1847.field_8999 plus WITHER_DUST
 * starts the chain. class_1802.field_8725 leads to the long forms, class_1802.field_8711 turns
 * resistance into decay, and class_1802.field_8601 gives STRONG_DECAY.
 */
package com.prilazo.item;

import com.prilazo.PrilaZo;
import com.prilazo.effect.ModEffects;

import net.fabricmc.fabric.api.registry.FabricBrewingRecipeRegistryBuilder;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1802;
import net.minecraft.class_1842;
import net.minecraft.class_1847;
import net.minecraft.class_2378;
import net.minecraft.class_6880;
import net.minecraft.class_7923;

/**
 * Potion registry for Soul Eater's Wither Resistance and Decay potions.
 *
 * <p>The vanilla recipes stay intact. Wither Dust brews the Wither
 * Resistance potion, which can be extended or corrupted into Decay.</p>
 */
public final class ModPotions {
    /**
     * Durations are in ticks: at 20 ticks per second, 3600 is 3 minutes and 9600 is 8 minutes.
     */
    private static final int BASE_DURATION = 3600;
    private static final int LONG_DURATION = 9600;

    public static final class_6880<class_1842> WITHER_RESISTANCE = register(
            "wither_resistance",
            new class_1842("wither_resistance", new class_1293(
                    ModEffects.WITHER_RESISTANCE, BASE_DURATION)));

    /**
     * Shares the name string "wither_resistance" with the plain form, while the registry path
     * stays distinct.
     */
    public static final class_6880<class_1842> LONG_WITHER_RESISTANCE = register(
            "long_wither_resistance",
            new class_1842("wither_resistance", new class_1293(
                    ModEffects.WITHER_RESISTANCE, LONG_DURATION)));

    public static final class_6880<class_1842> DECAY = register(
            "decay",
            new class_1842("decay", new class_1293(
                    class_1294.field_5920, 600)));

    public static final class_6880<class_1842> LONG_DECAY = register(
            "long_decay",
            new class_1842("decay", new class_1293(
                    class_1294.field_5920, 1200)));

    /**
     * The third argument, 1, is an amplifier one above the default of the two-argument forms. It
     * comes paired with half of DECAY's 600 ticks.
     */
    public static final class_6880<class_1842> STRONG_DECAY = register(
            "strong_decay",
            new class_1842("decay", new class_1293(
                    class_1294.field_5920, 300, 1)));

    private ModPotions() {
    }

    /**
     * Returns the registered holder rather than the bare potion, because the brewing calls below
     * take holders.
     */
    private static class_6880<class_1842> register(String path, class_1842 potion) {
        return class_2378.method_47985(class_7923.field_41179, PrilaZo.id(path), potion);
    }

    public static void register() {
        // The mixes are added only when the BUILD event fires, so this must run before that event
        // for them to exist.
        FabricBrewingRecipeRegistryBuilder.BUILD.register(builder -> {
            builder.method_59705(class_1847.field_8999, ModItems.WITHER_DUST, WITHER_RESISTANCE);
            builder.method_59705(WITHER_RESISTANCE, class_1802.field_8725, LONG_WITHER_RESISTANCE);
            // Both resistance durations turn into decay with class_1802.field_8711, and the long
            // one goes straight to LONG_DECAY.
            builder.method_59705(WITHER_RESISTANCE, class_1802.field_8711, DECAY);
            builder.method_59705(LONG_WITHER_RESISTANCE, class_1802.field_8711, LONG_DECAY);
            // LONG_DECAY can be reached two ways: long resistance plus field_8711, or DECAY plus
            // field_8725.
            builder.method_59705(DECAY, class_1802.field_8725, LONG_DECAY);
            // Only plain DECAY yields STRONG_DECAY; LONG_DECAY has no mix with field_8601.
            builder.method_59705(DECAY, class_1802.field_8601, STRONG_DECAY);
        });
    }
}
