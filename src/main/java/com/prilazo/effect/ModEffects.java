/*
 * Registers the wither resistance effect in a static field initializer, so registration happens
 * once this class loads; register() has an empty body and only forces that load.
 */
package com.prilazo.effect;

import com.prilazo.PrilaZo;

import net.minecraft.class_1291;
import net.minecraft.class_2378;
import net.minecraft.class_6880;
import net.minecraft.class_7923;

public final class ModEffects {
    public static final class_6880<class_1291> WITHER_RESISTANCE = class_2378.method_47985(
            class_7923.field_41174,
            PrilaZo.id("wither_resistance"),
            new WitherResistanceEffect()
    );

    private ModEffects() {
    }

    public static void register() {
        // Loading this class registers the effect.
    }
}
