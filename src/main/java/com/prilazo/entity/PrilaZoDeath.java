/*
 * Produces the Soul Eater's death effects in two stages. The first is a per-tick leak of soul
 * particles while the death clip plays; the second is one final release of sounds, an explosion,
 * particle bursts and scattered temporary soul fire. useFlyingClip picks the clip, and callers
 * should pass the same flag to both durationTicks and animId. Every effect scales with the eater's
 * absorbed soul count. Both stage methods return early unless the eater is in a server level.
 */
package com.prilazo.entity;

import com.prilazo.block.TemporarySoulFireBlock;

import net.minecraft.class_1937;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3532;

/**
 * Двухстадийная гибель Девоеда.
 * <p>
 * Стадии:
 * <ol>
 *   <li>Утечка: пока идёт анимация смерти, из груди вытекают души.</li>
 *   <li>Освобождение: взрыв, выброс частиц и остаточный огонь душ вокруг.</li>
 * </ol>
 */
public final class PrilaZoDeath {
    public static final String GROUND_ANIM = "death";
    public static final String FLYING_ANIM = "deathFlying";

    /**
     * Death lengths in ticks; at 20 ticks per second the ground death lasts 7.5 seconds and the
     * flying one 6.
     */
    public static final int GROUND_TICKS = 150;
    public static final int FLYING_TICKS = 120;

    private PrilaZoDeath() {}

    /**
     * The flying clip is used when either the eater's own airborne flag is set or the inherited
     * on-ground check fails, so an eater that has just lost its footing also counts as flying.
     */
    public static boolean useFlyingClip(PrilaZoEntity eater) {
        return eater.isAirborne() || !eater.method_24828();
    }

    public static int durationTicks(boolean flying) {
        return flying ? FLYING_TICKS : GROUND_TICKS;
    }

    public static byte animId(boolean flying) {
        return flying ? PrilaZoEntity.ANIM_DEATH_FLYING : PrilaZoEntity.ANIM_DEATH;
    }

    // ---------------------------------------------------------------------
    // Стадия 1. Утечка энергии, вызывается каждый тик.
    // ---------------------------------------------------------------------

    public static void tickLeak(PrilaZoEntity eater, float energyRemaining) {
        if (!(eater.method_73183() instanceof class_3218 level)) return;
        int souls = eater.getAbsorbedSouls();
        // energyRemaining is clamped to 0..1 and inverted, so drain runs from 0 at full energy to
        // 1 when empty; values outside the range act as the nearest end.
        float drain = 1.0F - class_3532.method_15363(energyRemaining, 0.0F, 1.0F);
        class_243 chest = eater.getChestPosition();

        // Поток из груди: сильнее с числом душ и по мере истощения энергии.
        int streams = 1 + class_3532.method_15386(souls * 0.14F * (0.4F + drain));
        // Example: 10 souls at half energy give drain 0.5, streams = 1 + ceil(10 * 0.14 * 0.9) = 1
        // + 2 = 3 and a stream speed of 0.08; with no souls there is always exactly 1 stream.
        double streamSpeed = 0.03D + drain * 0.10D;
        level.method_65096(class_2398.field_23114, chest.field_1352, chest.field_1351, chest.field_1350,
                streams, 0.18D, 0.22D, 0.18D, streamSpeed);
        // On roughly half of the ticks a smaller burst of a second particle type follows, at least
        // one particle and at 0.55 of the stream speed.
        if (eater.method_59922().method_43056()) {
            level.method_65096(class_2398.field_22246, chest.field_1352, chest.field_1351, chest.field_1350,
                    /* count= */ Math.max(1, streams / 3), 0.2D, 0.2D, 0.2D, streamSpeed * 0.55D);
        }
        // Облако душ вокруг всего тела.
        int aura = 1 + class_3532.method_15386(souls * 0.06F * drain);
        // The aura count computed above is multiplied by drain alone, so at full energy it is a
        // single particle whatever the soul count; 10 souls at drain 0.5 give 1 + ceil(0.3) = 2.
        double midY = eater.method_23318() + eater.method_17682() * 0.45D;
        double spread = eater.method_17681() * 0.7D;
        level.method_65096(class_2398.field_23114, eater.method_23317(), midY, eater.method_23321(),
                aura, spread, eater.method_17682() * 0.25D, spread, 0.02D + drain * 0.06D);
        // A third particle type is added only from SoulPower.TIER_1 souls upward, again on roughly
        // half of the ticks.
        if (souls >= SoulPower.TIER_1 && eater.method_59922().method_43056()) {
            level.method_65096(class_2398.field_38002, chest.field_1352, chest.field_1351, chest.field_1350,
                    Math.max(1, streams / 2), 0.22D, 0.28D, 0.22D, streamSpeed * 0.8D);
        }
    }

    // ---------------------------------------------------------------------
    // Стадия 2. Освобождение.
    // ---------------------------------------------------------------------

    public static void finalRelease(PrilaZoEntity eater) {
        if (!(eater.method_73183() instanceof class_3218 level)) return;
        int souls = eater.getAbsorbedSouls();
        class_243 chest = eater.getChestPosition();

        eater.method_5783(class_3417.field_15136, 1.35F, 0.65F);
        eater.method_5783(class_3417.field_15152.comp_349(), 1.25F, 0.55F);
        // The extra sound's volume grows by 0.02 per soul, e.g. 1.1 at 10 souls.
        if (souls >= SoulPower.TIER_1) {
            eater.method_5783(class_3417.field_14865, 0.9F + souls * 0.02F, 0.75F);
        }

        // Взрыв без поджога; сила растёт с числом поглощённых душ.
        level.method_8537(eater, chest.field_1352, chest.field_1351, chest.field_1350,
                SoulPower.deathExplosionPower(souls), false, class_1937.class_7867.field_40890);

        // Burst sizes: 10 souls give 28, 14 and 9 particles for the three spreads below; 0 souls
        // give 8, 4 and 2.
        int count = 8 + souls * 2;
        level.method_65096(class_2398.field_11221, chest.field_1352, chest.field_1351, chest.field_1350,
                1, 0.0D, 0.0D, 0.0D, 0.0D);
        level.method_65096(class_2398.field_23114, chest.field_1352, chest.field_1351, chest.field_1350,
                count, 0.4D, 0.5D, 0.4D, 0.08D);
        level.method_65096(class_2398.field_22246, chest.field_1352, chest.field_1351, chest.field_1350,
                count / 2, 0.35D, 0.35D, 0.35D, 0.06D);
        // The residual fire is spread after the explosion call, so it is laid once the blast has
        // run; its radius and density come from SoulPower for the same soul count.
        level.method_65096(class_2398.field_38002, chest.field_1352, chest.field_1351, chest.field_1350,
                count / 3, 0.3D, 0.35D, 0.3D, 0.05D);

        // Остаточный огонь душ вокруг места гибели.
        TemporarySoulFireBlock.scatterResidual(level, chest, SoulPower.deathFireRadius(souls),
                SoulPower.deathFireDensity(souls), eater);
    }
}
