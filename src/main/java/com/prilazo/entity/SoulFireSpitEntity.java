/*
 * A projectile that, when it hits an entity, deals damage scaled by souls, sets a burn time,
 * records the victim with SoulKillCredit and places temporary soul fire around the victim. When it
 * hits a block, it places fire near the struck position and plays a sound. Every soul-scaled
 * number comes from the owner's getAbsorbedSouls(), or from 0 souls when the owner is not a
 * PrilaZoEntity. Both hit handlers share igniteAround for fire placement. Damage, credit and fire
 * only run on a class_3218 level, and particles only run where method_8608() is true.
 */
package com.prilazo.entity;

import com.prilazo.block.TemporarySoulFireBlock;

import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1668;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_239;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3965;
import net.minecraft.class_3966;

public class SoulFireSpitEntity extends class_1668 {
    public SoulFireSpitEntity(class_1299<? extends SoulFireSpitEntity> type, class_1937 level) {
        super(type, level);
    }

    public SoulFireSpitEntity(class_1937 level, class_1309 owner, class_243 movement) {
        super(ModEntities.SOUL_FIRE_SPIT, owner, movement, level);
    }

    @Override
    public void method_5773() {
        super.method_5773();
        // Trail particles: each axis offset is (r - 0.5) * 0.25, so a random r of 0.9 puts the
        // particle 0.1 off centre, with a slow upward drift of 0.02.
        if (method_73183().method_8608()) {
            for (int i = 0; i < 3; i++) {
                method_73183().method_8406(class_2398.field_22246,
                        method_23317() + (field_5974.method_43058() - 0.5) * 0.25,
                        method_23318() + (field_5974.method_43058() - 0.5) * 0.25,
                        method_23321() + (field_5974.method_43058() - 0.5) * 0.25,
                        0.0, 0.02, 0.0);
            }
            if (field_5974.method_43048(3) == 0) {
                method_73183().method_8406(class_2398.field_23114,
                        method_23317(), method_23318(), method_23321(), 0.0, 0.05, 0.0);
            }
        }
    }

    @Override
    protected void method_7488(class_239 result) {
        super.method_7488(result);
        // Removal runs after super and only where method_8608() is false, so the spit is discarded
        // once on that side whatever it hit.
        if (!method_73183().method_8608()) method_31472();
    }

    @Override
    protected void method_7454(class_3966 result) {
        super.method_7454(result);
        // Without a class_3218 level the hit does nothing beyond super: no damage, no credit and
        // no fire.
        if (!(method_73183() instanceof class_3218 serverLevel)) return;
        class_1297 hit = result.method_17782();
        class_1297 owner = method_24921();
        // Skips the owner itself, any PrilaZoEntity and other spits, so a burst never damages its
        // shooter or its own kind and sibling spits don't trigger each other.
        if (!hit.method_5779(owner) && !(hit instanceof PrilaZoEntity) && !(hit instanceof SoulFireSpitEntity)) {
            // A non-PrilaZoEntity owner, or none, counts as 0 souls, which gives the base values
            // of 5 damage, 4 seconds of burn and 1 fire patch.
            int souls = owner instanceof PrilaZoEntity eater ? eater.getAbsorbedSouls() : 0;
            class_1309 attacker = owner instanceof class_1309 living ? living : null;
            class_1282 source = method_48923().method_48800(this, attacker);
            // Only a PrilaZoEntity owner hitting a class_1309 may have its source replaced by
            // attackSourceFor.
            if (owner instanceof PrilaZoEntity eater && hit instanceof class_1309 livingHit) {
                source = eater.attackSourceFor(livingHit, source);
            }
            // Example: 20 souls is tier 2, so damage is 5 × 1.36 = 6.8 and burn is 4 + 2 × 1.5 = 7
            // seconds.
            hit.method_64397(serverLevel, source, SoulPower.spitDamage(souls));
            hit.method_5639(SoulPower.spitBurnSeconds(souls));
            if (owner instanceof PrilaZoEntity eater && hit instanceof class_1309 livingVictim) {
                // The mark lets SoulKillCredit.responsibleEater credit a later fireOrWither death
                // to this eater while the mark's CREDIT_TICKS window lasts.
                SoulKillCredit.markVictim(livingVictim, eater);
            }
            igniteAround(serverLevel, hit.method_24515(), souls, owner instanceof PrilaZoEntity eater ? eater : null);
        }
    }

    @Override
    protected void method_24920(class_3965 result) {
        super.method_24920(result);
        if (!(method_73183() instanceof class_3218 serverLevel)) return;
        PrilaZoEntity eater = method_24921() instanceof PrilaZoEntity owner ? owner : null;
        int souls = eater != null ? eater.getAbsorbedSouls() : 0;
        // Fire is seeded from method_17777() shifted by method_10093(method_17780()), not from the
        // struck position itself.
        igniteAround(serverLevel, result.method_17777().method_10093(result.method_17780()), souls, eater);
        method_5783(class_3417.field_15231, 0.6F, 0.6F);
    }

    /**
     * Places fire at origin, then patches − 1 random cells offset by −1..1 on the outer axes and
     * 0..1 on the middle one, then at origin.method_10084(). Example: 20 souls gives 3 patches, so
     * the loop runs for i = 1 and 2, and 4 placements are made in all. Random offsets can repeat
     * or land on origin, and nothing removes duplicates.
     */
    private void igniteAround(class_3218 level, class_2338 origin, int souls, PrilaZoEntity eater) {
        TemporarySoulFireBlock.placeNatural(level, origin, eater);
        int patches = SoulPower.spitFirePatches(souls);
        for (int i = 1; i < patches; i++) {
            class_2338 offset = origin.method_10069(level.field_9229.method_43048(3) - 1,
                    level.field_9229.method_43048(2), level.field_9229.method_43048(3) - 1);
            TemporarySoulFireBlock.placeNatural(level, offset, eater);
        }
        TemporarySoulFireBlock.placeNatural(level, origin.method_10084(), eater);
    }

    /**
     * Always returns false, overriding whatever the class_1668 base would report.
     */
    @Override
    public boolean method_5809() {
        return false;
    }
}
