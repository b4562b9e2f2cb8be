package com.prilazo.entity;

import net.minecraft.class_3532;

/**
 * Soul-count balance curves. Tiers 1..3 start at 10 / 20 / 30 souls; souls {@code >= 25} is the separate
 * <em>fed</em> state.
 */
public final class SoulPower {
    /**
     * FED_MODE (25) sits between TIER_2 and TIER_3, so the fed state can hold while still at tier
     * 2.
     */
    public static final int TIER_1 = 10;
    public static final int TIER_2 = 20;
    /** Soul count from which {@link #isFed} holds. */
    public static final int FED_MODE = 25;
    public static final int TIER_3 = 30;
    public static final int MAX_VISUAL_SOULS = 30;

    // Eye animation frame range used by eyeFrame.
    public static final int EYE_BRIGHT_FRAME = 0;
    /**
     * Frame 0 is the brightest eye frame and 10 the dimmest.
     */
    public static final int EYE_DIM_FRAME = 10;
    public static final int EYE_PULSE_TICKS = 16;

    private SoulPower() {}

    /** Soul tier 0..3 for a current soul count. */
    public static int tier(int souls) {
        if (souls >= TIER_3) return 3;
        if (souls >= TIER_2) return 2;
        if (souls >= TIER_1) return 1;
        return 0;
    }

    // ---- Shared soul scaling ----

    /** Damage multiplier by soul tier. */
    public static float damageMultiplier(int souls) {
        // Tiers 0..3 give 1.0, 1.18, 1.36 and 1.54.
        return 1.0F + 0.18F * tier(souls);
    }

    /** Cooldown multiplier by soul tier, clamped to a 0.55 floor. */
    public static float cooldownMultiplier(int souls) {
        // Tiers 0..3 give 1.0, 0.88, 0.76 and 0.64.
        return Math.max(0.55F, 1.0F - 0.12F * tier(souls));
    }

    /** Movement speed while chasing a target. */
    public static float chaseSpeed(int souls) {
        return 0.735F + 0.08F * tier(souls);
    }

    /** Movement speed while not chasing a target. */
    public static float wanderSpeed(int souls) {
        return 0.53F + 0.06F * tier(souls);
    }

    /** Health restored on absorbing a soul (+1 per soul tier). */
    public static float healOnAbsorb(int souls) {
        return 2.0F + tier(souls);
    }

    // ---- Sonic ring ----

    /** Sonic attack range. */
    public static float sonicRange(int souls) {
        return 16.0F + 4.0F * tier(souls);
    }

    /** Base Sonic damage. */
    public static float sonicDamage(int souls) {
        return 8.0F * damageMultiplier(souls);
    }

    // ---- Spit ----

    /** Direct-hit Spit damage. */
    public static float spitDamage(int souls) {
        return 5.0F * damageMultiplier(souls);
    }

    /** Projectiles fired per grounded Spit burst. */
    public static int spitBurstCount(int souls) {
        // isFed is tested first, so 25 souls or more gives 4 even though tiers 1 and 2 both give
        // 3.
        if (isFed(souls)) return 4;
        if (souls >= TIER_2) return 3;
        if (souls >= TIER_1) return 3;
        return 2;
    }

    /** Projectiles fired per Spit burst while flying. */
    public static int spitFlyingBurstCount(int souls) {
        if (isFed(souls)) return 9;
        if (souls >= TIER_2) return 8;
        if (souls >= TIER_1) return 7;
        return 6;
    }

    /** Lateral scatter spread between burst projectiles. */
    public static double spitSpread(int souls) {
        return 0.34 + 0.05 * tier(souls);
    }

    /** Lateral scatter spread between flying burst projectiles (a wider spread than grounded). */
    public static double spitFlyingSpread(int souls) {
        return 0.48 + 0.06 * tier(souls);
    }

    /** Spit projectile launch speed (a slightly faster spit while flying than while grounded). */
    public static double spitSpeed(int souls, boolean flying) {
        if (flying) return 0.88 + 0.06 * tier(souls);
        return 0.68 + 0.08 * tier(souls);
    }

    /** How long a Spit-ignited victim burns. */
    public static float spitBurnSeconds(int souls) {
        // 4, 5.5, 7 and 8.5 seconds for tiers 0..3.
        return 4.0F + tier(souls) * 1.5F;
    }

    /** Soul-fire patches left around a Spit impact. */
    public static int spitFirePatches(int souls) {
        // 1 to 4 patches; igniteAround also places one extra above the impact.
        return 1 + tier(souls);
    }

    // ---- Sonic / Spit cooldowns (ticks) ----

    /** Ticks between Sonic attacks. */
    public static int sonicCooldownTicks(int souls) {
        // 140, 123, 106 and 90 ticks for tiers 0..3 (140 * 0.64 = 89.6 rounds to 90).
        return Math.round(140.0F * cooldownMultiplier(souls));
    }

    public static int spitCooldownTicks(int souls) {
        // Ticks between Spit attacks: 90, 79, 68 and 58 for tiers 0..3.
        return Math.round(90.0F * cooldownMultiplier(souls));
    }

    // ---- Soul Skull: cooldown, launch ticks, count, red/blue, fire residue ----

    /** Ticks between Soul Skull salvos. */
    public static int skullCooldownTicks(int souls) {
        // Slower base cadence below TIER_1.
        int base = souls < TIER_1 ? 180 : 140;
        // 180 ticks below 10 souls, then 123, 106 and 90 for tiers 1..3.
        return Math.round(base * cooldownMultiplier(souls));
    }

    /** Whether the soul count has reached the fed threshold. */
    public static boolean isFed(int souls) {
        return souls >= FED_MODE;
    }

    public static boolean skullLeavesSoulFire(int souls) {
        return souls >= TIER_2;
    }

    /** Soul-fire scatter radius a single skull impact leaves behind, by soul tier (0 below the soul-fire tier). */
    public static float skullFireRadius(int souls) {
        // Grows 0.06 per soul above 25 with no upper bound: 25 souls gives 1.9, 30 gives 2.2.
        if (isFed(souls)) return 1.9F + 0.06F * (souls - FED_MODE);
        if (souls >= TIER_2) return 1.6F;
        return 0.0F;
    }

    /** Per-cell soul-fire scatter density a single skull impact leaves behind, by soul tier (0 below the soul-fire tier). */
    public static float skullFireDensity(int souls) {
        if (isFed(souls)) return 0.3F;
        if (souls >= TIER_2) return 0.28F;
        return 0.0F;
    }

    /** Launch ticks within a skull volley: four from TIER_2 on, three below. */
    public static int[] skullLaunchTicks(int souls) {
        // A new array is returned on each call.
        if (isFed(souls)) return new int[]{40, 72, 98, 128};
        if (souls >= TIER_2) return new int[]{40, 67, 90, 118};
        return new int[]{40, 67, 90};
    }

    /**
     * The fed branch gives the same count as the unfed one.
     */
    public static int skullsPerVolley(int souls, boolean charged) {
        // Two skulls below TIER_1, three from there on; a charged volley adds one.
        if (souls < TIER_1) return charged ? 3 : 2;
        int extra = charged ? 1 : 0;
        if (isFed(souls)) return 3 + extra;
        return 3 + extra;
    }

    /** Aim spread between skulls in a volley. */
    public static double skullSpread(int souls) {
        // 0.22 below 10 souls, then 0.21, 0.26 and 0.31 for tiers 1..3.
        return souls < TIER_1 ? 0.22 : 0.16 + 0.05 * tier(souls);
    }

    /** Soul Skull launch speed. */
    public static double skullSpeed(int souls) {
        double base;
        if (souls < TIER_1) base = 0.55;
        else if (souls < TIER_2) base = 0.88;
        else if (!isFed(souls)) base = 0.95;
        else base = 1.05;
        // After the 1.25 factor: 0.6875, 1.1, 1.1875 and 1.3125.
        return base * 1.25;
    }

    /**
     * Whether a skull is blue: when fed, the middle skull, or the back half of a charged volley; otherwise only
     * the middle skull of a charged volley.
     */
    public static boolean isBlueSkull(int souls, boolean charged, int index, int count) {
        // count / 2 is integer division: with 4 skulls the "middle" is index 2, with 3 it is index
        // 1; a charged fed volley of 4 makes indexes 2 and 3 blue.
        if (isFed(souls)) return charged ? index >= count / 2 : index == count / 2;
        return charged && index == count / 2;
    }

    // ---- Flying burst / powerful attack cooldowns ----

    public static int flyBurstCooldownTicks(int souls) {
        return Math.round(70.0F * cooldownMultiplier(souls));
    }

    public static int flyPowerfulCooldownTicks(int souls) {
        // 600, 528, 456 and 384 ticks for tiers 0..3.
        return Math.round(600.0F * cooldownMultiplier(souls));
    }

    // ---- Bound Wither Skeletons ----

    public static int boundWitherCount(int souls) {
        return BoundWitherSkeletonEntity.countForSouls(souls);
    }

    // ---- Powerful shockwave ----

    /** Base shockwave damage. */
    public static float powerfulWaveDamage(int souls) {
        return 12.0F * damageMultiplier(souls);
    }

    /** Shockwave radius, wider at higher souls. */
    public static float powerfulWaveRadius(int souls) {
        // 4.0, 5.4, 6.8 and 8.2 for tiers 0..3.
        return 4.0F + 1.4F * tier(souls);
    }

    public static float powerfulWaveArmWidth(int souls) {
        return 0.85F + 0.18F * tier(souls);
    }

    /** Extra star arm thickness once fed. */
    public static int starArmThickness(int souls) {
        return isFed(souls) ? 1 : 0;
    }

    public static float starFirePlaceChance(int souls) {
        if (isFed(souls)) return 0.55F;
        if (souls >= TIER_2) return 0.45F;
        return 0.35F;
    }

    /** Soul-fire lifetime in ticks, longer at higher souls. */
    public static int soulFireLifetimeTicks(int souls) {
        // 40, 52, 64 and 76 ticks for tiers 0..3.
        return 40 + 12 * tier(souls);
    }

    // ---- Melee smash, healing, timing ----

    /** Melee smash radius. */
    public static float meleeSmashRadius(int souls) {
        return 4.2F + 0.5F * tier(souls);
    }

    /** Base melee smash damage. */
    public static float meleeSmashDamage(int souls) {
        return 14.5F * damageMultiplier(souls);
    }

    /** Total fraction of max health healed while feeding. */
    public static float feedingHealTotalFraction(int souls) {
        return 0.1F + 0.02F * tier(souls);
    }

    /** Ticks between melee smash attacks. */
    public static int meleeCooldownTicks(int souls) {
        return Math.round(70.0F * cooldownMultiplier(souls));
    }

    // ---- Attribute bonuses ----

    /** Attack damage bonus, 1.5 per soul tier. */
    public static double attackDamageBonus(int souls) {
        return 1.5 * tier(souls);
    }

    /** Movement speed bonus per soul tier. */
    public static double movementSpeedBonus(int souls) {
        return 0.03 * tier(souls);
    }

    // ---- Death ----

    /** Death fire radius, scaled from the death explosion power. */
    public static float deathFireRadius(int souls) {
        // 0 souls gives 1.4 * 1.15 = 1.61; 30 souls gives 3.8 * 1.15 = 4.37.
        return deathExplosionPower(souls) * 1.15F;
    }

    /** Per-cell soul-fire density of the death fire. */
    public static float deathFireDensity(int souls) {
        return 0.22F + 0.008F * souls;
    }

    /** Harvest fires placed while feeding, between 2 and 6. */
    public static int feedingHarvestFires(int souls) {
        // Integer division: 0 souls gives 2, 12 gives 4, 24 and above give 6.
        return class_3532.method_15340(2 + souls / 6, 2, 6);
    }

    /** Experience dropped on death. */
    public static int deathExperience(int souls) {
        // 30 souls gives 45 + 210 = 255.
        return 45 + souls * 7;
    }

    /** Death explosion power, from the current soul count alone. */
    public static float deathExplosionPower(int souls) {
        return 1.4F + 0.08F * souls;
    }

    /**
     * Eye animation frame: brighter (lower frame) the more souls and death energy there are, and brighter still
     * while a pulse is running.
     */
    public static int eyeFrame(int souls, int pulseTicks, float deathEnergy) {
        // Both factors are clamped to 0..1 and multiplied, so zero death energy keeps the resting
        // frame at 10 whatever the souls.
        float filled = class_3532.method_15363(souls / (float) MAX_VISUAL_SOULS, 0.0F, 1.0F) * class_3532.method_15363(deathEnergy, 0.0F, 1.0F);
        int rest = Math.round(EYE_DIM_FRAME * (1.0F - filled));
        if (pulseTicks <= 0) return class_3532.method_15340(rest, EYE_BRIGHT_FRAME, EYE_DIM_FRAME);
        // Example: 15 souls, full energy and 8 pulse ticks give rest 5, boost 1 + round(1.5) = 3,
        // frame 2; pulses beyond 16 ticks only raise the boost, which the clamp keeps in 0..10.
        float pulse = pulseTicks / (float) EYE_PULSE_TICKS;
        int boost = 1 + Math.round(pulse * 3.0F);
        return class_3532.method_15340(rest - boost, EYE_BRIGHT_FRAME, EYE_DIM_FRAME);
    }
}
