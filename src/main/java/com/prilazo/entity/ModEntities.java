/*
 * Registers the mod's seven entity types when the class initialises, each under the prilazo
 * namespace with a fixed size. register builds one registry key from the name and passes that same
 * key both to the builder and to the registry call, so the built type and its registry entry
 * agree. registerAttributes then attaches default attributes to the two living types. It reads
 * SOUL_EATER and BOUND_WITHER_SKELETON, so calling it first still runs every static registration
 * above it.
 */
package com.prilazo.entity;

import com.prilazo.PrilaZo;

import net.fabricmc.fabric.api.object.builder.v1.entity.FabricDefaultAttributeRegistry;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1311;
import net.minecraft.class_1547;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_5321;
import net.minecraft.class_7923;
import net.minecraft.class_7924;

/**
 * Entity type registry. Types are registered under the prilazo namespace the
 * way ModBlocks and ModItems register theirs.
 */
public final class ModEntities {
    /**
     * Sizes are width then height in blocks: the eater is 2.4 wide and 4.2 tall, against 0.4 by
     * 0.4 for a soul fragment.
     */
    public static final class_1299<PrilaZoEntity> SOUL_EATER = register("soul_eater",
            class_1299.class_1300.method_5903(PrilaZoEntity::new, class_1311.field_6302).method_17687(2.4F, 4.2F));

    public static final class_1299<SoulFireSpitEntity> SOUL_FIRE_SPIT = register("soul_fire_spit",
            class_1299.class_1300.<SoulFireSpitEntity>method_5903(SoulFireSpitEntity::new, class_1311.field_17715).method_17687(0.6F, 0.6F));

    public static final class_1299<SoulFragmentEntity> SOUL_FRAGMENT = register("soul_fragment",
            class_1299.class_1300.<SoulFragmentEntity>method_5903(SoulFragmentEntity::new, class_1311.field_17715).method_17687(0.4F, 0.4F));

    public static final class_1299<EmergingSoulEntity> EMERGING_SOUL = register("emerging_soul",
            class_1299.class_1300.<EmergingSoulEntity>method_5903(EmergingSoulEntity::new, class_1311.field_17715).method_17687(0.6F, 0.9F));

    public static final class_1299<BoundWitherSkeletonEntity> BOUND_WITHER_SKELETON = register("bound_wither_skeleton",
            class_1299.class_1300.method_5903(BoundWitherSkeletonEntity::new, class_1311.field_6302).method_17687(0.7F, 2.4F)
                    .method_19947());

    public static final class_1299<PrilaZoRitualEntity> SOUL_EATER_RITUAL = register("soul_eater_ritual",
            class_1299.class_1300.<PrilaZoRitualEntity>method_5903(PrilaZoRitualEntity::new, class_1311.field_17715).method_17687(0.5F, 0.5F));

    public static final class_1299<AncestralShrineEntity> ANCESTRAL_SHRINE = register("ancestral_shrine",
            class_1299.class_1300.<AncestralShrineEntity>method_5903(AncestralShrineEntity::new, class_1311.field_17715).method_17687(0.5F, 0.5F));

    private ModEntities() {
    }

    /**
     * Each name becomes the path of the key, so "soul_eater" is stored as prilazo:soul_eater.
     * Registering the same name twice would reuse one key.
     */
    private static <T extends class_1297> class_1299<T> register(String name, class_1299.class_1300<T> builder) {
        class_5321<class_1299<?>> key = class_5321.method_29179(class_7924.field_41266, class_2960.method_60655(PrilaZo.MOD_ID, name));
        return class_2378.method_39197(class_7923.field_41177, key, builder.method_5905(key));
    }

    /**
     * Only the two types created with category field_6302 get attributes here. The skeleton reuses
     * class_1547.method_26905 rather than defining its own.
     */
    public static void registerAttributes() {
        FabricDefaultAttributeRegistry.register(SOUL_EATER, PrilaZoEntity.createAttributes());
        FabricDefaultAttributeRegistry.register(BOUND_WITHER_SKELETON, class_1547.method_26905());
    }
}
