/*
 * Creates and registers the mod's blocks as static fields, so they are built when the class first
 * loads; register() is empty and calling it only forces that load.
 */
package com.prilazo.block;

import java.util.function.Function;

import com.prilazo.PrilaZo;

import net.minecraft.class_2248;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_4970;
import net.minecraft.class_5321;
import net.minecraft.class_7923;
import net.minecraft.class_7924;

public final class ModBlocks {
    public static final TemporarySoulFireBlock TEMPORARY_SOUL_FIRE = register(
            "temporary_soul_fire",
            TemporarySoulFireBlock::new,
            TemporarySoulFireBlock.createProperties()
    );

    private ModBlocks() {
    }

    /**
     * Builds the key prilazo:<name> and attaches it to the properties before the factory runs, so
     * the block is constructed with the same key it is then registered under.
     */
    private static <T extends class_2248> T register(String name, Function<class_4970.class_2251, T> factory, class_4970.class_2251 properties) {
        class_5321<class_2248> blockKey = class_5321.method_29179(class_7924.field_41254, class_2960.method_60655(PrilaZo.MOD_ID, name));
        T block = factory.apply(properties.method_63500(blockKey));
        return class_2378.method_39197(class_7923.field_41175, blockKey, block);
    }

    public static void register() {
    }
}
