/*
 * Checks that the loader reads the mod's metadata and mixin config and then, with a single boot,
 * registers blocks, entities, default attributes, effect, items, potions and the ruin entries
 * under the "prilazo" namespace. It also checks that the mixins were applied to a vanilla class.
 * Each lookup goes through the id helper, so a missing registration shows up as null or a
 * mismatch.
 */
package com.prilazo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.prilazo.block.ModBlocks;
import com.prilazo.effect.ModEffects;
import com.prilazo.entity.ModEntities;
import com.prilazo.entity.PrilaZoEntity;
import com.prilazo.item.ModItems;
import com.prilazo.redemption.GratefulPiglinAccess;

import host.Loader;
import host.MixinAgent;
import net.fabricmc.fabric.api.object.builder.v1.entity.FabricDefaultAttributeRegistry;
import net.minecraft.class_1299;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3730;
import net.minecraft.class_7923;
import org.junit.jupiter.api.Test;

/** The loader reads fabric.mod.json, applies the mixins and calls the main entrypoint. */
class ModStartTest {
    @Test
    void bootRegistersEverythingWithMixinsApplied() {
        // Read from metadata before boot, so these two checks do not depend on the entrypoint
        // running.
        assertEquals("prilazo", Loader.mod("prilazo").id());
        assertEquals(java.util.List.of("prilazo.mixins.json"), Loader.mixinConfigs());
        Loader.boot();

        assertEquals(ModBlocks.TEMPORARY_SOUL_FIRE, class_7923.field_41175.get(id("temporary_soul_fire")));
        for (String entity : new String[] {"soul_eater", "soul_fire_spit", "soul_fragment", "emerging_soul",
                "bound_wither_skeleton", "soul_eater_ritual", "ancestral_shrine"}) {
            assertNotNull(class_7923.field_41177.get(id(entity)), entity);
        }
        // Both living entity types need default attribute builders, which lets the eater below be
        // created with its 200 max health.
        assertNotNull(FabricDefaultAttributeRegistry.getBuilder(ModEntities.SOUL_EATER));
        assertNotNull(FabricDefaultAttributeRegistry.getBuilder(ModEntities.BOUND_WITHER_SKELETON));
        assertNotNull(class_7923.field_41174.get(id("wither_resistance")));
        assertNotNull(ModEffects.WITHER_RESISTANCE);
        for (String item : new String[] {"soul_bottle", "wither_dust", "soul_eater_spawn_egg"}) {
            assertNotNull(class_7923.field_41178.get(id(item)), item);
        }
        assertEquals(ModItems.SOUL_BOTTLE, class_7923.field_41178.get(id("soul_bottle")));
        for (String potion : new String[] {"wither_resistance", "long_wither_resistance", "decay", "long_decay", "strong_decay"}) {
            assertNotNull(class_7923.field_41179.get(id(potion)), potion);
        }
        // The same ancestral_ruin id has to be present in two separate registries.
        assertNotNull(class_7923.field_41147.get(id("ancestral_ruin")));
        assertNotNull(class_7923.field_41146.get(id("ancestral_ruin")));

        // The mixins are in: a stand-in piglin is a GratefulPiglinAccess.
        assertTrue(MixinAgent.failedClasses().isEmpty());
        assertTrue(class_1299.field_22281.method_5883(new class_3218(), class_3730.field_16461) instanceof GratefulPiglinAccess);
        PrilaZoEntity eater = ModEntities.SOUL_EATER.method_5883(new class_3218(), class_3730.field_16461);
        assertEquals(200.0F, eater.method_6063());
    }

    private static class_2960 id(String path) {
        // Every id in this test lives in the "prilazo" namespace.
        return class_2960.method_60655("prilazo", path);
    }
}
