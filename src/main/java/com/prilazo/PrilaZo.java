/*
 * Sets up the mod at startup by running each content holder's register call in order, then adding
 * two server-side hooks that cancel an event by returning false. The damage hook spares a
 * PrilaZoEntity while it is awakening. It stops PrilaZoEntity and BoundWitherSkeletonEntity from
 * hurting each other, and stops PrilaZoEntity and class_1639 from hurting each other in either
 * direction. It also shields entities with ModEffects.WITHER_RESISTANCE from damage tagged
 * class_8103.field_42257, and the effect hook keeps class_1294.field_5920 off those same entities.
 */
package com.prilazo;

import com.prilazo.block.ModBlocks;
import com.prilazo.effect.ModEffects;
import com.prilazo.entity.BoundWitherSkeletonEntity;
import com.prilazo.entity.ModEntities;
import com.prilazo.entity.PrilaZoEntity;
import com.prilazo.item.ModItems;
import com.prilazo.item.ModPotions;
import com.prilazo.loot.ModLoot;
import com.prilazo.redemption.SoulRedemption;
import com.prilazo.ritual.RitualInteractions;
import com.prilazo.worldgen.ModWorldgen;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.fabricmc.fabric.api.entity.event.v1.effect.ServerMobEffectEvents;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1639;
import net.minecraft.class_2960;
import net.minecraft.class_8103;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PrilaZo implements ModInitializer {
    public static final String MOD_ID = "prilazo";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    @Override
    public void onInitialize() {
        ModBlocks.register();
        ModEntities.registerAttributes();
        ModEffects.register();
        ModItems.register();
        ModPotions.register();
        ModLoot.register();
        ModWorldgen.register();
        RitualInteractions.register();
        SoulRedemption.register();

        // The rules are checked in order and the first match returns false; damage that matches
        // none of them is allowed.
        ServerLivingEntityEvents.ALLOW_DAMAGE.register((entity, source, amount) -> {
            if (entity instanceof PrilaZoEntity eater && eater.isAwakening()) {
                return false;
            }
            // The attacker can be null when the damage has no attacking entity. The instanceof
            // checks below then fail, so only the awakening rule and the wither-resistance rule
            // can block such damage.
            var attacker = source.method_5529();
            if (isSoulFaction(entity) && isSoulFaction(attacker)) {
                return false;
            }
            if (entity instanceof PrilaZoEntity && attacker instanceof class_1639) {
                return false;
            }
            if (entity instanceof class_1639 && attacker instanceof PrilaZoEntity) {
                return false;
            }
            if (hasWitherResistance(entity) && source.method_48789(class_8103.field_42257)) {
                return false;
            }
            return true;
        });

        ServerMobEffectEvents.ALLOW_ADD.register((effect, entity, context) -> {
            if (effect.method_5579().method_55838(class_1294.field_5920) && hasWitherResistance(entity)) {
                return false;
            }
            return true;
        });

        LOGGER.info("Soul Eater loaded.");
    }

    private static boolean hasWitherResistance(class_1309 entity) {
        return entity.method_6059(ModEffects.WITHER_RESISTANCE);
    }

    private static boolean isSoulFaction(class_1297 entity) {
        return entity instanceof PrilaZoEntity || entity instanceof BoundWitherSkeletonEntity;
    }

    /**
     * Builds an id in the MOD_ID namespace, so id("ember") gives prilazo:ember.
     */
    public static class_2960 id(String path) {
        return class_2960.method_60655(MOD_ID, path);
    }
}
