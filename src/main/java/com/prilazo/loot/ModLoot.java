/*
 * Appends one extra pool, each time loot tables are modified, to the one table that
 * class_1299.field_6076 reports as its own. The pool rolls once and offers only WITHER_DUST. It is
 * gated by a condition built from the registries, BASE_CHANCE and LOOTING_BONUS.
 */
package com.prilazo.loot;

import com.prilazo.item.ModItems;

import net.fabricmc.fabric.api.loot.v3.LootTableEvents;
import net.minecraft.class_1299;
import net.minecraft.class_225;
import net.minecraft.class_44;
import net.minecraft.class_55;
import net.minecraft.class_77;

/**
 * Adds Wither Dust to Wither Skeleton drops with enchantment-based scaling.
 */
public final class ModLoot {
    private static final float BASE_CHANCE = 0.08f;
    private static final float LOOTING_BONUS = 0.02f;

    private ModLoot() {
    }

    public static void register() {
        LootTableEvents.MODIFY.register((key, tableBuilder, source, registries) ->
                class_1299.field_6076.method_16351().ifPresent(witherSkeletonLoot -> {
                    // Every other table passes through untouched. If field_6076 reports no table,
                    // the ifPresent above does nothing.
                    if (!key.equals(witherSkeletonLoot)) return;

                    tableBuilder.method_336(class_55.method_347()
                            .method_352(class_44.method_32448(1f))
                            .method_351(class_77.method_411(ModItems.WITHER_DUST))
                            .method_356(class_225.method_953(
                                    registries, BASE_CHANCE, LOOTING_BONUS)));
                }));
    }
}
