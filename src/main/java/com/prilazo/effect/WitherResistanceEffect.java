/*
 * Status effect that removes the class_1294.field_5920 effect from its holder, both when first
 * applied and, because its update check always answers true, on every tick after.
 */
package com.prilazo.effect;

import net.minecraft.class_1291;
import net.minecraft.class_1294;
import net.minecraft.class_1309;
import net.minecraft.class_3218;
import net.minecraft.class_4081;

public class WitherResistanceEffect extends class_1291 {
    public static final int COLOR = 0x313536;

    public WitherResistanceEffect() {
        super(class_4081.field_18271, COLOR);
    }

    @Override
    public void method_52520(class_1309 entity, int amplifier) {
        entity.method_6016(class_1294.field_5920);
    }

    @Override
    public boolean method_5552(int duration, int amplifier) {
        return true;
    }

    @Override
    public boolean method_5572(class_3218 level, class_1309 entity, int amplifier) {
        if (entity.method_6059(class_1294.field_5920)) {
            entity.method_6016(class_1294.field_5920);
        }
        // Returning true keeps this effect on the entity.
        return true;
    }
}
