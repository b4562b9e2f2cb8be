/*
 * Runs a soul-powered boss mob with GeckoLib animations that switches between ground and air
 * phases and fights through timed abilities. On the server, each tick of method_6007 counts down
 * cooldowns, drops targets that are neither soul prey nor the last attacker, runs the wary,
 * piglin-fear, valley-feeding, flight and star-wave sub-ticks, and then derives a synced
 * move-animation byte; on the client the same method only spawns particles from synced data.
 * Public begin* methods open a locked ability window and trigger a clip on the "ability"
 * controller, and the separate fire*, spawn* and launch* methods deliver the effect. The absorbed
 * soul count is kept in tracked data and scales attributes and effect sizes through SoulPower.
 * Awakening freezes the entity until finishAwakening, and death becomes a timed animation that
 * holds back loot and experience until it ends.
 */
package com.prilazo.entity;

import com.prilazo.PrilaZo;
import com.prilazo.block.ModBlocks;
import com.prilazo.block.TemporarySoulFireBlock;
import com.prilazo.entity.ai.PrilaZoChaseGoal;
import com.prilazo.entity.ai.PrilaZoFlyingBreathGoal;
import com.prilazo.entity.ai.PrilaZoFlyingPowerfulGoal;
import com.prilazo.entity.ai.PrilaZoMeleeGoal;
import com.prilazo.entity.ai.PrilaZoSonicBoomGoal;
import com.prilazo.entity.ai.PrilaZoSoulFireGoal;
import com.prilazo.entity.ai.PrilaZoWitherSkullGoal;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import net.minecraft.class_11368;
import net.minecraft.class_11372;
import net.minecraft.class_1267;
import net.minecraft.class_1282;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1322;
import net.minecraft.class_1324;
import net.minecraft.class_1347;
import net.minecraft.class_1361;
import net.minecraft.class_1376;
import net.minecraft.class_1394;
import net.minecraft.class_1399;
import net.minecraft.class_1400;
import net.minecraft.class_1588;
import net.minecraft.class_1639;
import net.minecraft.class_1657;
import net.minecraft.class_1687;
import net.minecraft.class_1928;
import net.minecraft.class_1937;
import net.minecraft.class_1972;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_238;
import net.minecraft.class_2388;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3481;
import net.minecraft.class_3532;
import net.minecraft.class_3730;
import net.minecraft.class_4095;
import net.minecraft.class_4140;
import net.minecraft.class_4141;
import net.minecraft.class_4142;
import net.minecraft.class_5132;
import net.minecraft.class_5134;
import net.minecraft.class_5418;
import net.minecraft.class_8103;
import net.minecraft.class_8111;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.animatable.manager.AnimatableManager;
import software.bernie.geckolib.animation.AnimationController;
import software.bernie.geckolib.animation.RawAnimation;
import software.bernie.geckolib.animation.object.PlayState;
import software.bernie.geckolib.animation.state.AnimationTest;
import software.bernie.geckolib.util.GeckoLibUtil;

public class PrilaZoEntity extends class_1588 implements GeoEntity {
    /**
     * Move-animation ids stored in DATA_MOVE_ANIM; movementController maps each id to a clip and
     * sends any unlisted value to NONE. Ability windows force ANIM_NONE, which leaves the movement
     * controller on its "none" loop while the "ability" controller plays the triggered clip.
     */
    public static final byte ANIM_NONE = 0;
    public static final byte ANIM_IDLE1 = 1;
    public static final byte ANIM_IDLE2 = 2;
    public static final byte ANIM_IDLE3 = 3;
    public static final byte ANIM_WALKING = 4;
    public static final byte ANIM_BREATH_STILL = 5;
    public static final byte ANIM_BREATH_WALK = 6;
    public static final byte ANIM_START_FLYING = 7;
    public static final byte ANIM_FLYING = 8;
    public static final byte ANIM_STOP_FLYING = 9;
    public static final byte ANIM_DEATH = 10;
    public static final byte ANIM_DEATH_FLYING = 11;
    public static final byte ANIM_AWAKING = 12;
    public static final byte ANIM_FEEDING = 13;

    /**
     * Values of DATA_FLIGHT. tickFlight advances them in the order GROUND, TAKEOFF, FLYING,
     * LANDING and back to GROUND; method_6078 is the only place that jumps straight from GROUND to
     * FLYING, and reading saved data resets the state to GROUND unless the entity is awakening.
     */
    public static final byte FLIGHT_GROUND = 0;
    public static final byte FLIGHT_TAKEOFF = 1;
    public static final byte FLIGHT_FLYING = 2;
    public static final byte FLIGHT_LANDING = 3;

    /**
     * Takeoff lasts START_FLYING_TICKS in total: the first TAKEOFF_LIFT_DELAY (70) ticks keep the
     * entity on the ground and the remaining 50 lift it. Landing lasts STOP_FLYING_TICKS. These
     * tick counts alone drive the state changes, whatever the clip lengths are.
     */
    private static final int START_FLYING_TICKS = 120;
    private static final int STOP_FLYING_TICKS = 60;
    private static final int TAKEOFF_LIFT_DELAY = 70; // ticks of the start-flying clip before rising
    /**
     * MIN_TAKEOFF_HEADROOM is the clear space above the head that takeoff needs. HOVER_HEIGHT is
     * the largest hover height above the local floor, which hoverHeight lowers further under a low
     * ceiling.
     */
    private static final double MIN_TAKEOFF_HEADROOM = 2.6;
    private static final double HOVER_HEIGHT = 4.6;
    /**
     * tickNetherWary runs every 40 ticks: each target-less mob within 5 blocks of the hitbox whose
     * navigation is idle has a 30% chance of being sent 8 blocks away. Piglins within 10 blocks
     * are handled by tickPiglinFear instead.
     */
    private static final double WARY_RADIUS = 5.0;
    private static final float WARY_CHANCE = 0.30F;
    private static final double PIGLIN_FEAR_RADIUS = 10.0;
    /**
     * Phase lengths are rolled uniformly and include both ends: the air phase when takeoff
     * completes (600 to 1200 ticks), the ground phase when landing completes (360 to 600 ticks),
     * or the low-health ground range below.
     */
    private static final int AIR_PHASE_MIN_TICKS = 600;
    private static final int AIR_PHASE_MAX_TICKS = 1200;
    private static final int GROUND_PHASE_MIN_TICKS = 360;
    private static final int GROUND_PHASE_MAX_TICKS = 600;
    // Below half health: shorter ground phases between flights.
    private static final int LOW_HP_GROUND_MIN_TICKS = 120;
    private static final int LOW_HP_GROUND_MAX_TICKS = 240;

    /**
     * Synced values read by the client. DATA_EYE_PULSE holds the world time at which the eye pulse
     * ends, cast to int, rather than a countdown, so the client can work out the remaining ticks
     * without further updates.
     */
    private static final class_2940<Integer> DATA_SOULS = class_2945.method_12791(PrilaZoEntity.class,
            class_2943.field_13327);
    private static final class_2940<Byte> DATA_MOVE_ANIM = class_2945.method_12791(PrilaZoEntity.class,
            class_2943.field_13319);
    private static final class_2940<Boolean> DATA_MOVING = class_2945.method_12791(PrilaZoEntity.class,
            class_2943.field_13323);
    private static final class_2940<Byte> DATA_FLIGHT = class_2945.method_12791(PrilaZoEntity.class,
            class_2943.field_13319);
    private static final class_2940<Integer> DATA_EYE_PULSE = class_2945.method_12791(PrilaZoEntity.class,
            class_2943.field_13327);

    /**
     * Identifiers of the two soul attribute modifiers; replaceModifier removes them by id before
     * adding them again, so each attribute holds at most one of each.
     */
    private static final class_2960 SOUL_DAMAGE_MODIFIER = PrilaZo.id("soul_power_damage");
    private static final class_2960 SOUL_SPEED_MODIFIER = PrilaZo.id("soul_power_speed");

    /**
     * Clips built with thenPlay followed by thenLoop("none") play once and then rest. The
     * thenPlayAndHold clips (death, awaking, feeding) freeze on their last frame. The ability
     * clips have no loop, so a triggered clip ends with its last frame.
     */
    private static final RawAnimation NONE = RawAnimation.begin().thenLoop("none");
    private static final RawAnimation IDLE1 = RawAnimation.begin().thenPlay("idle1").thenLoop("none");
    private static final RawAnimation IDLE2 = RawAnimation.begin().thenPlay("idle2").thenLoop("none");
    private static final RawAnimation IDLE3 = RawAnimation.begin().thenPlay("idle3").thenLoop("none");
    private static final RawAnimation WALKING = RawAnimation.begin().thenLoop("walking");
    private static final RawAnimation BREATH_STILL = RawAnimation.begin().thenPlay("stillBreathFire").thenLoop("none");
    private static final RawAnimation BREATH_WALK = RawAnimation.begin().thenPlay("walkingBreathFire").thenLoop("walking");
    private static final RawAnimation START_FLYING = RawAnimation.begin().thenPlay("startFlying");
    private static final RawAnimation FLYING = RawAnimation.begin().thenLoop("flying");
    private static final RawAnimation STOP_FLYING = RawAnimation.begin().thenPlay("stopFlying");
    private static final RawAnimation SONIC = RawAnimation.begin().thenPlay("sonicBoom");
    private static final RawAnimation SPIT = RawAnimation.begin().thenPlay("stillBreathFire");
    private static final RawAnimation CALL_SKULLS = RawAnimation.begin().thenPlay("callWitherSkulls");
    private static final RawAnimation FLY_BREATH = RawAnimation.begin().thenPlay("flyingBreathFire");
    private static final RawAnimation DEATH = RawAnimation.begin().thenPlayAndHold("death");
    private static final RawAnimation DEATH_FLYING = RawAnimation.begin().thenPlayAndHold("deathFlying");
    private static final RawAnimation AWAKING = RawAnimation.begin().thenPlayAndHold("awaking");
    private static final RawAnimation FEEDING = RawAnimation.begin().thenPlayAndHold("flyingEatSouls");
    private static final RawAnimation MELEE = RawAnimation.begin().thenPlay("meleeAttack");
    private static final RawAnimation SUMMON_BOUND = RawAnimation.begin().thenPlay("flyingCallWitherSkeletons");

    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    /**
     * Ability cooldowns in ticks. method_6007 lowers each one by one per server tick only while it
     * is positive, so a negative value from a setter simply stays. All six are saved and restored.
     */
    private int sonicCooldown;
    private int spitCooldown;
    private int skullCooldown;
    private int flyBurstCooldown;
    private int flyPowerfulCooldown;
    private int meleeCooldown;
    /**
     * abilityTicks is the remaining length of the current ability window; while it is positive,
     * locomotion is locked, navigation is stopped, horizontal velocity is cleared and ANIM_NONE is
     * held. absorbAnimTicks keeps the breath clip showing for 40 ticks after a soul is absorbed.
     */
    private int abilityTicks;
    private int absorbAnimTicks;
    private int contactCooldown;
    /**
     * idleRollTicks counts down to the next random idle clip while standing; moveAnimHoldTicks
     * keeps the current idle clip from being replaced, unless the entity starts walking.
     */
    private int idleRollTicks;
    private int moveAnimHoldTicks;
    /**
     * flyTicks is reused by each flight state: it counts takeoff ticks, free-flying hover ticks
     * and landing ticks, and is reset on each state change. flyCooldown only counts down on the
     * ground. A hoverDuration of 0 turns off the timed landing in tickHover.
     */
    private int flyTicks;
    private int flyCooldown;
    private int hoverDuration;
    /**
     * Set by beginValleyFeeding and cleared when a takeoff begins or completes; below half health
     * it allows one guaranteed early feed per air phase.
     */
    private boolean fedThisAirPhase;
    /**
     * Facing captured by lockFacingForAbility. A null lockedAbilityLook means no lock is active,
     * and the two angles are only read while it is non-null.
     */
    private float lockedAbilityYRot;
    private float lockedAbilityXRot;
    private class_243 lockedAbilityLook;
    /**
     * Last block where a fire trail was placed, so that standing still or moving within one block
     * places nothing new.
     */
    private class_2338 lastTrailPos;
    /**
     * State of the expanding star of fire: starWaveStep is -1 when no wave is running, otherwise
     * the next ring to place; starWaveStepDelay counts the 3 ticks between rings, up to
     * starWaveMaxSteps.
     */
    private class_2338 starWaveOrigin;
    private int starWaveStep = -1;
    private int starWaveStepDelay;
    private int starWaveMaxSteps;
    /**
     * Position held fixed during a flying death; set in method_6078 or on the first death tick
     * that needs it.
     */
    private class_243 deathAnchor;
    /**
     * awakingTicks counts down from awakingDuration; their difference gives the elapsed time that
     * schedules the dig particles and the roar.
     */
    private int awakingTicks;
    private int awakingDuration;
    private boolean awakening;
    /**
     * Starts true so that any loot drop before the death animation ends is stored instead of
     * performed; method_6108 clears it just before dropping loot itself.
     */
    private boolean deferDeathLoot = true;
    private class_1282 deferredLootSource;
    private boolean awakeningRoarPlayed;
    /**
     * Shrine linked to this entity; notifyShrineSpent uses it first and searches nearby shrines
     * only when it is null or does not resolve.
     */
    private UUID shrineId;
    /**
     * feedingTicks is the remaining feed time (120 at the start); feedCooldown blocks a new feed
     * and only counts down between feeds; harvestFiresThisFeed counts the fires placed so far
     * against the SoulPower cap.
     */
    private int feedingTicks;
    private int feedCooldown;
    private int harvestFiresThisFeed;

    /**
     * Sets an inherited field to 50, calls method_5971, and applies the soul modifiers at once,
     * reading DATA_SOULS at its registered default of 0.
     */
    public PrilaZoEntity(class_1299<? extends PrilaZoEntity> type, class_1937 level) {
        super(type, level);
        this.field_6194 = 50;
        method_5971();
        applySoulAttributes();
    }

    /**
     * Base attribute values. The soul modifiers later stack on the field_23721 and field_23719
     * entries through replaceModifier; the other entries keep these values.
     */
    public static class_5132.class_5133 createAttributes() {
        return class_1588.method_26918()
                .method_26868(class_5134.field_23716, 200.0D)
                .method_26868(class_5134.field_23719, 0.182D)
                .method_26868(class_5134.field_23721, 7.0D)
                .method_26868(class_5134.field_23724, 4.0D)
                .method_26868(class_5134.field_23717, 40.0D)
                .method_26868(class_5134.field_23718, 0.8D)
                .method_26868(class_5134.field_47761, 1.0D);
    }

    @Override
    protected void method_5693(class_2945.class_9222 builder) {
        // Registers the five synced values with their defaults: no souls, ANIM_NONE, not moving,
        // FLIGHT_GROUND and no eye pulse.
        super.method_5693(builder);
        builder.method_56912(DATA_SOULS, 0);
        builder.method_56912(DATA_MOVE_ANIM, ANIM_NONE);
        builder.method_56912(DATA_MOVING, false);
        builder.method_56912(DATA_FLIGHT, FLIGHT_GROUND);
        builder.method_56912(DATA_EYE_PULSE, 0);
    }

    @Override
    protected void method_5959() {
        // Goals are registered by priority, where a lower number is preferred: the ability goals
        // take 1 to 6, melee 6, chase 7, wander 8, the look-at-player goal 9 and the last goal 10.
        this.field_6201.method_6277(0, new class_1347(this));
        this.field_6201.method_6277(1, new PrilaZoSonicBoomGoal(this));
        this.field_6201.method_6277(2, new PrilaZoWitherSkullGoal(this));
        this.field_6201.method_6277(3, new PrilaZoSoulFireGoal(this));
        this.field_6201.method_6277(4, new PrilaZoFlyingPowerfulGoal(this));
        this.field_6201.method_6277(5, new PrilaZoFlyingBreathGoal(this));
        this.field_6201.method_6277(6, new PrilaZoMeleeGoal(this));
        this.field_6201.method_6277(7, new PrilaZoChaseGoal(this));
        // The wander goal is wrapped so it neither starts nor continues while canGroundMove is
        // false, that is while airborne, during an ability window, while feeding or while
        // awakening.
        this.field_6201.method_6277(8, new class_1394(this, SoulPower.wanderSpeed(0)) {
            @Override
            public boolean method_6264() {
                return PrilaZoEntity.this.canGroundMove() && super.method_6264();
            }

            @Override
            public boolean method_6266() {
                return PrilaZoEntity.this.canGroundMove() && super.method_6266();
            }
        });
        // Looking at players is limited to players that count as soul prey, checked both when the
        // goal starts and on every continue check.
        this.field_6201.method_6277(9, new class_1361(this, class_1657.class, 12.0F) {
            @Override
            public boolean method_6264() {
                return super.method_6264()
                        && this.field_6484 instanceof class_1309 living
                        && SoulHarvest.isSoulPrey(living);
            }

            @Override
            public boolean method_6266() {
                return super.method_6266()
                        && this.field_6484 instanceof class_1309 living
                        && SoulHarvest.isSoulPrey(living);
            }
        });
        this.field_6201.method_6277(10, new class_1376(this));
        // Targeting: the priority 1 goal is built from this entity alone, then players and then
        // other mobs are chosen only when SoulHarvest.isSoulPrey accepts them. method_6007 drops
        // any other target unless it is the last attacker.
        this.field_6185.method_6277(1, new class_1399(this));
        this.field_6185.method_6277(2, new class_1400<>(this, class_1657.class, 10, true, false,
                (livingEntity, serverLevel) -> SoulHarvest.isSoulPrey(livingEntity)));
        this.field_6185.method_6277(3, new class_1400<>(this, class_1308.class, 10, true, false,
                (livingEntity, serverLevel) -> SoulHarvest.isSoulPrey(livingEntity)));
    }

    public int getAbsorbedSouls() {
        // Read from tracked data, so the client sees the same count the server uses for scaling.
        return this.field_6011.method_12789(DATA_SOULS);
    }

    public void setAbsorbedSouls(int souls) {
        // Negative counts are clamped, so setAbsorbedSouls(-3) stores 0; attributes are reapplied
        // on every call, including on load.
        this.field_6011.method_12778(DATA_SOULS, Math.max(0, souls));
        applySoulAttributes();
    }

    /**
     * Plain accessors for the ability cooldowns; the stored value is not checked.
     */
    public int getSonicCooldown() { return this.sonicCooldown; }
    public void setSonicCooldown(int ticks) { this.sonicCooldown = ticks; }
    public int getSpitCooldown() { return this.spitCooldown; }
    public void setSpitCooldown(int ticks) { this.spitCooldown = ticks; }
    public int getSkullCooldown() { return this.skullCooldown; }
    public void setSkullCooldown(int ticks) { this.skullCooldown = ticks; }
    public int getFlyBurstCooldown() { return this.flyBurstCooldown; }
    public void setFlyBurstCooldown(int ticks) { this.flyBurstCooldown = ticks; }
    public int getFlyPowerfulCooldown() { return this.flyPowerfulCooldown; }
    public void setFlyPowerfulCooldown(int ticks) { this.flyPowerfulCooldown = ticks; }
    public int getMeleeCooldown() { return this.meleeCooldown; }
    public void setMeleeCooldown(int ticks) { this.meleeCooldown = ticks; }

    public byte getFlightState() {
        return this.field_6011.method_12789(DATA_FLIGHT);
    }

    public boolean isAirborne() {
        // True for TAKEOFF, FLYING and LANDING, so the entity counts as airborne while it is still
        // on the ground during the first 70 takeoff ticks.
        return getFlightState() != FLIGHT_GROUND;
    }

    public boolean isFlying() {
        return getFlightState() == FLIGHT_FLYING;
    }

    public boolean isBusyAttacking() {
        // Covers more than attacks: feeding, awakening, takeoff and landing also make it true.
        return isLocomotionLocked();
    }

    public boolean isLocomotionLocked() {
        byte flight = getFlightState();
        // Takeoff and landing lock movement as well, so shouldTakeOff cannot start a new takeoff
        // while one is under way.
        return awakening || feedingTicks > 0 || abilityTicks > 0 || flight == FLIGHT_TAKEOFF || flight == FLIGHT_LANDING;
    }

    public boolean canFreeFly() {
        // Hover steering runs only while this is true; otherwise tickHover just holds altitude.
        return isFlying() && abilityTicks <= 0 && feedingTicks <= 0 && !awakening;
    }

    public boolean canGroundMove() {
        // Ground counterpart of canFreeFly; also decides whether the entity counts as moving for
        // animation and fire trails.
        return !isAirborne() && abilityTicks <= 0 && feedingTicks <= 0 && !awakening;
    }

    // --- Ancestral shrine awakening ---

    /** Valley fragment feeding: air hover + soul-fire harvest bursts. */
    public boolean isFeeding() {
        // True for the whole 120-tick feed, during which the entity hovers, heals in pulses and
        // places harvest fires.
        return feedingTicks > 0;
    }

    public boolean isInSoulSandValley() {
        // Compares the biome at the block position with the key class_1972.field_22076; used to
        // start feeding and to enlarge soul-fire bursts.
        return method_73183().method_23753(method_24515()).method_40225(class_1972.field_22076);
    }

    public void setShrineId(UUID shrineId) {
        this.shrineId = shrineId;
    }

    public UUID getShrineId() {
        return shrineId;
    }

    public boolean isAwakening() {
        return awakening;
    }

    public void beginAwakening(int ticks) {
        // Non-positive durations become 1, so beginAwakening(0) finishes on the next server tick,
        // and because elapsed never reaches 340 the roar then comes from finishAwakening. The
        // entity is pinned in place with gravity off, no target and no path, shown with the
        // AWAKING clip, and restored to full health.
        this.awakening = true;
        this.awakingDuration = Math.max(1, ticks);
        this.awakingTicks = awakingDuration;
        this.awakeningRoarPlayed = false;
        this.field_5960 = true;
        method_5875(true);
        method_18799(class_243.field_1353);
        method_5980(null);
        method_5942().method_6340();
        setMoveAnim(ANIM_AWAKING, 0);
        method_6033(method_6063());
        this.field_6017 = 0.0F;
    }

    public void finishAwakening() {
        // A second call does nothing. The roar is played here if the timed roar at elapsed tick
        // 340 was never reached, so every awakening ends with exactly one roar.
        if (!awakening) return;
        if (!awakeningRoarPlayed) playAwakeningRoar();
        this.awakening = false;
        this.awakingTicks = 0;
        this.awakingDuration = 0;
        this.field_5960 = false;
        method_5875(false);
        method_18799(class_243.field_1353);
        setMoveAnim(ANIM_NONE, 0);
    }

    private int awakeningElapsed() {
        // For example, a 400-tick awakening with 360 ticks left gives 40, the first tick that
        // spawns dig particles; the Math.max keeps the result at 0 if the remaining ticks exceed
        // the duration.
        return Math.max(0, awakingDuration - awakingTicks);
    }

    private void spawnAwakeningDigParticles(class_3218 serverLevel) {
        // Nothing is spawned when the entity is not standing over solid ground.
        if (!hasEmergenceGround(serverLevel)) return;
        class_2680 sand = class_2246.field_10114.method_9564();
        class_2680 soil = class_2246.field_22090.method_9564();
        double surfaceY = method_23318() + 0.12D;
        // Between 6 and 10 bursts of block-crumb particles, scattered within about 0.93 of the
        // body width on either side, each using one of two block states with equal chance.
        int bursts = 6 + this.field_5974.method_43048(5);
        for (int i = 0; i < bursts; i++) {
            double ox = (this.field_5974.method_43058() - 0.5D) * method_17681() * 1.85D;
            double oz = (this.field_5974.method_43058() - 0.5D) * method_17681() * 1.85D;
            class_2680 crumb = this.field_5974.method_43056() ? sand : soil;
            serverLevel.method_65096(new class_2388(class_2398.field_11217, crumb),
                    method_23317() + ox, surfaceY, method_23321() + oz,
                    2 + this.field_5974.method_43048(3), 0.12D, 0.05D, 0.12D, 0.12D);
        }
        // Also a one-in-three chance of a small soul puff and a one-in-eight chance of a low sound
        // each call.
        if (this.field_5974.method_43048(3) == 0) {
            serverLevel.method_65096(class_2398.field_23114, method_23317(), surfaceY + 0.15D, method_23321(),
                    2, 0.35D, 0.08D, 0.35D, 0.02D);
        }
        if (this.field_5974.method_43048(8) == 0) {
            method_5783(class_3417.field_21949, 0.45F, 0.6F + this.field_5974.method_43057() * 0.25F);
        }
    }

    private boolean hasEmergenceGround(class_3218 level) {
        class_2338 feet = method_24515();
        // Checks the feet block and the two below it for a non-air block with a non-empty
        // collision shape; for example, an entity floating more than two blocks over air gets no
        // dig particles.
        for (int dy = 0; dy >= -2; dy--) {
            class_2338 pos = feet.method_10069(0, dy, 0);
            class_2680 state = level.method_8320(pos);
            if (!state.method_26215() && !state.method_26220(level, pos).method_1110()) {
                return true;
            }
        }
        return false;
    }

    private void playAwakeningRoar() {
        // The flag is set first, so a later check in method_6007 or finishAwakening cannot play
        // the roar a second time.
        this.awakeningRoarPlayed = true;
        method_5783(class_3417.field_15163, 1.85F, 0.42F);
        method_5783(class_3417.field_14688, 1.35F, 0.5F);
        method_5783(class_3417.field_38075, 0.55F, 0.55F);
        method_5783(class_3417.field_23060.comp_349(), 1.1F, 0.55F);
        // Starts an eye pulse lasting EYE_PULSE_TICKS; the particles that follow are only sent
        // when running on a server level.
        this.field_6011.method_12778(DATA_EYE_PULSE, (int) (method_73183().method_75260() + SoulPower.EYE_PULSE_TICKS));
        if (!(method_73183() instanceof class_3218 serverLevel)) return;
        class_243 chest = getChestPosition();
        serverLevel.method_65096(class_2398.field_23114, chest.field_1352, chest.field_1351, chest.field_1350,
                16, 0.35D, 0.4D, 0.35D, 0.05D);
        serverLevel.method_65096(class_2398.field_38002, chest.field_1352, chest.field_1351, chest.field_1350,
                8, 0.3D, 0.35D, 0.3D, 0.03D);
        serverLevel.method_65096(class_2398.field_22246, method_23317(), method_23318() + 0.2D, method_23321(),
                10, 0.5D, 0.1D, 0.5D, 0.02D);
        serverLevel.method_65096(new class_2388(class_2398.field_11217, class_2246.field_10114.method_9564()),
                method_23317(), method_23318() + 0.15D, method_23321(), 14, 0.4D, 0.08D, 0.4D, 0.12D);
    }

    public boolean isMovingVisually() {
        return this.field_6011.method_12789(DATA_MOVING);
    }

    public int getEyeFrame() {
        // Combines soul count, pulse progress and death energy through SoulPower.eyeFrame.
        return SoulPower.eyeFrame(getAbsorbedSouls(), getEyePulseTicks(), getDeathEnergy());
    }

    public int getEyePulseTicks() {
        // Remaining pulse time is the stored end time minus the current world time, clamped to
        // 0..EYE_PULSE_TICKS; with an end of 1000 and a current time of 990 it gives 10, and 0
        // once the time has passed.
        long remaining = this.field_6011.method_12789(DATA_EYE_PULSE) - method_73183().method_75260();
        return (int) class_3532.method_53062(remaining, 0L, SoulPower.EYE_PULSE_TICKS);
    }

    public float getDeathEnergy() {
        // 1 while alive; during death it falls linearly to 0 over the death clip, so with a
        // 100-tick clip a death timer of 25 gives 0.75.
        if (!method_29504()) {
            return 1.0F;
        }
        boolean flying = this.field_6011.method_12789(DATA_MOVE_ANIM) == ANIM_DEATH_FLYING;
        int duration = PrilaZoDeath.durationTicks(flying);
        return 1.0F - class_3532.method_15363((float) this.field_6213 / duration, 0.0F, 1.0F);
    }

    public class_243 getChestPosition() {
        // A point at 58% of the body height above the position, pushed 0.25 blocks along the look
        // vector; the target for soul particles and the source of the absorb effects.
        return method_73189().method_1031(0.0D, method_17682() * 0.58D, 0.0D)
                .method_1019(method_5720().method_1021(0.25D));
    }

    public void beginSonicBoom() {
        // Each begin method fixes the length of its window: sonic 90, spit 40, skulls 160, flying
        // breath 120, powerful 120 and melee 80 ticks. Only sonic and melee lock the facing on the
        // current target.
        beginAbilityPlayback(90);
        lockFacingForAbility(method_5968());
        triggerAnim("ability", "sonic");
        method_5783(class_3417.field_38831, 1.4F, 0.85F);
    }

    public void beginSoulFireSpit() {
        beginAbilityPlayback(40);
        triggerAnim("ability", "spit");
        method_5783(class_3417.field_14970, 0.9F, 0.55F);
    }

    public void beginWitherSkullCall() {
        beginAbilityPlayback(160);
        triggerAnim("ability", "skulls");
        method_5783(class_3417.field_15163, 1.4F, 0.7F);
    }

    public void beginFlyingBreath() {
        beginAbilityPlayback(120);
        triggerAnim("ability", "fly_breath");
        method_5783(class_3417.field_15163, 1.5F, 0.55F);
    }

    public void beginFlyingPowerful() {
        beginAbilityPlayback(120);
        triggerAnim("ability", "summon_bound");
        method_5783(class_3417.field_15163, 1.6F, 0.45F);
        method_5783(class_3417.field_23060.comp_349(), 1.2F, 0.6F);
    }

    private void beginAbilityPlayback(int ticks) {
        // Windows last at least one tick. Navigation stops and only vertical velocity is kept, so
        // an airborne entity keeps its climb or fall.
        this.abilityTicks = Math.max(1, ticks);
        method_5942().method_6340();
        method_18799(method_18798().method_18805(0.0D, 1.0D, 0.0D));
        byte current = this.field_6011.method_12789(DATA_MOVE_ANIM);
        // Death and awaking clips have priority; any other movement clip is replaced by ANIM_NONE
        // for the window.
        if (current == ANIM_DEATH || current == ANIM_DEATH_FLYING || current == ANIM_AWAKING) return;
        setMoveAnim(ANIM_NONE, 0);
    }

    public void endAbilityAnimation() {
        // Ends the window and releases the facing lock but leaves the triggered clip to finish;
        // clearAbilityPlayback also stops all six triggered ability clips and is used when feeding
        // or dying interrupts an ability.
        this.abilityTicks = 0;
        clearAbilityFacingLock();
    }

    public void clearAbilityPlayback() {
        this.abilityTicks = 0;
        clearAbilityFacingLock();
        stopTriggeredAnim("ability", "sonic");
        stopTriggeredAnim("ability", "spit");
        stopTriggeredAnim("ability", "skulls");
        stopTriggeredAnim("ability", "fly_breath");
        stopTriggeredAnim("ability", "summon_bound");
        stopTriggeredAnim("ability", "melee");
    }

    public void holdAbilityFacing() {
        // Does nothing without a lock. Otherwise it writes the locked angles into the current,
        // previous-tick, body and head rotation fields, so neither rendering nor the look goals
        // can turn the entity during the window.
        if (this.lockedAbilityLook == null) return;
        method_36456(this.lockedAbilityYRot);
        method_36457(this.lockedAbilityXRot);
        this.field_5982 = this.lockedAbilityYRot;
        this.field_6004 = this.lockedAbilityXRot;
        this.field_6283 = this.lockedAbilityYRot;
        this.field_6220 = this.lockedAbilityYRot;
        this.field_6241 = this.lockedAbilityYRot;
        this.field_6259 = this.lockedAbilityYRot;
        method_5942().method_6340();
        method_18799(method_18798().method_18805(0.0D, 1.0D, 0.0D));
    }

    private void lockFacingForAbility(class_1309 target) {
        // Aims from the mouth to the target's eye position. With no living target, or a target
        // whose eye sits at the mouth (squared length below 1e-6), the current look vector is used
        // instead.
        class_243 origin = getMouthPosition();
        class_243 look;
        if (target != null && target.method_5805()) {
            look = target.method_33571().method_1020(origin);
            if (look.method_1027() < 1.0E-6D) {
                look = method_5720();
            } else {
                look = look.method_1029();
            }
        } else {
            look = method_5720().method_1029();
        }
        this.lockedAbilityLook = look;
        // Yaw in degrees is atan2(z, x) minus 90: for a look of (0, 0, 1), atan2 gives 90 degrees
        // and the yaw is 0. Pitch is the negated elevation angle, so a look of (1, 1, 0)/sqrt 2
        // gives -45.
        this.lockedAbilityYRot = (float) (class_3532.method_15349(look.field_1350, look.field_1352) * 57.29577951308232D) - 90.0F;
        this.lockedAbilityXRot = (float) -(class_3532.method_15349(look.field_1351, look.method_37267()) * 57.29577951308232D);
        holdAbilityFacing();
    }

    private void clearAbilityFacingLock() {
        this.lockedAbilityLook = null;
    }

    public void beginMeleeSmash() {
        beginAbilityPlayback(80);
        lockFacingForAbility(method_5968());
        triggerAnim("ability", "melee");
        method_5783(class_3417.field_15163, 1.1F, 0.55F);
    }

    public void fireMeleeGroundSmash() {
        // Server only. The impact point lies 1.1 blocks ahead of the entity at foot height, and
        // radius and damage both come from the soul count.
        if (!(method_73183() instanceof class_3218 serverLevel)) return;
        holdAbilityFacing();
        float radius = SoulPower.meleeSmashRadius(getAbsorbedSouls());
        float damage = SoulPower.meleeSmashDamage(getAbsorbedSouls());
        class_243 impact = method_73189().method_1019(method_5720().method_1021(1.1D))
                .method_18805(1.0D, 0.0D, 1.0D);
        impact = new class_243(impact.field_1352, method_23318(), impact.field_1350);

        method_5783(class_3417.field_49785, 1.85F, 0.75F);
        method_5783(class_3417.field_15152.comp_349(), 0.95F, 1.05F);
        method_5783(class_3417.field_21949, 1.35F, 0.5F);
        method_5783(class_3417.field_14688, 0.7F, 0.55F);

        serverLevel.method_65096(new class_2388(class_2398.field_11217, class_2246.field_10114.method_9564()),
                impact.field_1352, impact.field_1351 + 0.1D, impact.field_1350, 28,
                radius * 0.35D, 0.08D, radius * 0.35D, 0.18D);
        serverLevel.method_65096(class_2398.field_23114, impact.field_1352, impact.field_1351 + 0.35D,
                impact.field_1350, 10, radius * 0.25D, 0.2D, radius * 0.25D, 0.03D);
        serverLevel.method_65096(class_2398.field_22246, impact.field_1352, impact.field_1351 + 0.15D,
                impact.field_1350, 8, radius * 0.3D, 0.1D, radius * 0.3D, 0.02D);
        serverLevel.method_65096(class_2398.field_11236, impact.field_1352, impact.field_1351 + 0.2D,
                impact.field_1350, 1, 0.0D, 0.0D, 0.0D, 0.0D);
        serverLevel.method_65096(class_2398.field_47494, impact.field_1352, impact.field_1351 + 0.15D,
                impact.field_1350, 6, radius * 0.2D, 0.05D, radius * 0.2D, 0.0D);

        // The box spans the radius horizontally and 2.2 vertically, but the check below measures
        // 3D distance from the foot-height impact point, so anything outside that sphere is
        // skipped even when it is inside the box.
        class_238 box = new class_238(impact, impact).method_1009(radius, 2.2D, radius);
        for (class_1309 living : serverLevel.method_8390(class_1309.class, box, this::canHarm)) {
            double dist = living.method_5649(impact.field_1352, impact.field_1351, impact.field_1350);
            if (dist > radius * radius) continue;
            // Damage falls linearly from full at the centre to 55% at the edge; with radius 4, a
            // target 2 blocks away gets falloff 1 - 0.5 × 0.45 = 0.775, a horizontal push of about
            // 1.62 and an upward push of 0.605.
            float falloff = 1.0F - (float) (Math.sqrt(dist) / radius) * 0.45F;
            living.method_64397(serverLevel, attackSourceFor(living, method_48923().method_48812(this)), damage * falloff);
            class_243 away = living.method_73189().method_1020(impact).method_18805(1.0D, 0.0D, 1.0D);
            // A victim standing on the impact point has no direction away from it, so it is pushed
            // along the entity's horizontal look instead.
            if (away.method_1027() < 1.0E-4D) {
                away = method_5720().method_18805(1.0D, 0.0D, 1.0D);
            }
            away = away.method_1029().method_1021(1.35D + 0.35D * falloff);
            living.method_5762(away.field_1352, 0.45D + 0.2D * falloff, away.field_1350);
            SoulKillCredit.markVictim(living, this);
        }
    }

    public void tryContactAttack(class_1309 target) {
        // No contact damage; the Soul Eater only hurts through its abilities.
    }

    public void releaseSoulFrom(class_1309 victim) {
        // Intentionally a no-op.
    }

    public void releaseValleyFragment(class_3218 serverLevel, class_243 from) {
        // The fragment is created on the server and skipped if creation returns null; it is set to
        // travel toward this entity from the given point.
        SoulFragmentEntity fragment = ModEntities.SOUL_FRAGMENT.method_5883(serverLevel, class_3730.field_16461);
        if (fragment == null) return;
        fragment.method_5808(from.field_1352, from.field_1351, from.field_1350, 0.0F, 0.0F);
        fragment.setTarget(this);
        serverLevel.method_8649(fragment);
    }

    public void absorbSoul(class_3218 serverLevel) {
        // The soul count rises by one, attributes and healing follow from the new count, and the
        // breath clip shows for 40 ticks together with an eye pulse.
        int next = getAbsorbedSouls() + 1;
        setAbsorbedSouls(next);
        method_6025(SoulPower.healOnAbsorb(next));
        this.absorbAnimTicks = 40;
        this.field_6011.method_12778(DATA_EYE_PULSE, (int) (method_73183().method_75260() + SoulPower.EYE_PULSE_TICKS));
        // While feeding, the feeding clip keeps priority; otherwise the hold is cleared and the
        // breath clip that matches walking or standing is set at once.
        if (this.feedingTicks <= 0 && this.field_6011.method_12789(DATA_MOVE_ANIM) != ANIM_FEEDING) {
            this.moveAnimHoldTicks = 0;
            this.field_6011.method_12778(DATA_MOVE_ANIM, isMovingVisually() ? ANIM_BREATH_WALK : ANIM_BREATH_STILL);
        }
        class_243 chest = getChestPosition();
        // Particle counts grow with the souls: the first soul gives 5 soul particles and the sixth
        // and later give 10; the second burst adds one particle per 8 souls.
        int burst = 4 + Math.min(next, 6);
        serverLevel.method_65096(class_2398.field_23114, chest.field_1352, chest.field_1351, chest.field_1350,
                burst, 0.15D, 0.18D, 0.15D, 0.015D);
        serverLevel.method_65096(class_2398.field_22246, chest.field_1352, chest.field_1351, chest.field_1350,
                2 + next / 8, 0.1D, 0.12D, 0.1D, 0.008D);
        method_5783(class_3417.field_21949, 0.8F, 0.8F + this.field_5974.method_43057() * 0.3F);
        method_5783(class_3417.field_23060.comp_349(), 0.55F, 0.85F + this.field_5974.method_43057() * 0.25F);
        onSoulsChanged(next);
    }

    protected void onSoulsChanged(int souls) {
        // Overridable hook called after each absorbed soul; the base version reapplies the soul
        // modifiers.
        applySoulAttributes();
    }

    private void applySoulAttributes() {
        int souls = getAbsorbedSouls();
        replaceModifier(method_5996(class_5134.field_23721), SOUL_DAMAGE_MODIFIER, SoulPower.attackDamageBonus(souls));
        replaceModifier(method_5996(class_5134.field_23719), SOUL_SPEED_MODIFIER, SoulPower.movementSpeedBonus(souls));
    }

    private void replaceModifier(class_1324 instance, class_2960 id, double amount) {
        // Skips attributes the entity does not have. Removing by id before adding keeps repeated
        // calls from stacking, and a zero amount leaves no modifier.
        if (instance == null) return;
        instance.method_6200(id);
        if (amount != 0.0D) {
            instance.method_26835(new class_1322(id, amount, class_1322.class_1323.field_6328));
        }
    }

    public void fireSonicBoom() {
        // Uses the facing locked at beginSonicBoom when there is one, otherwise the current look.
        if (!(method_73183() instanceof class_3218 serverLevel)) return;
        holdAbilityFacing();
        class_243 look = lockedAbilityLook != null ? lockedAbilityLook : method_5720().method_1029();
        class_243 start = method_33571().method_1031(0.0D, -0.1D, 0.0D).method_1019(look.method_1021(0.65D));
        double range = SoulPower.sonicRange(getAbsorbedSouls());
        float damage = SoulPower.sonicDamage(getAbsorbedSouls());
        method_5783(class_3417.field_38830, 2.0F, 0.9F);
        // The beam is sampled at points 1, 2, ..., ceil(range) blocks along the look; a range of
        // 12.5 gives 13 points. Each point checks a box reaching 1.05 blocks in every direction,
        // and the hit set ensures each entity is damaged and pushed only once.
        int steps = class_3532.method_15384(range);
        Set<class_1309> hit = new HashSet<>();
        for (int i = 1; i <= steps; i++) {
            class_243 point = start.method_1019(look.method_1021(i));
            serverLevel.method_65096(class_2398.field_38908, point.field_1352, point.field_1351, point.field_1350,
                    1, 0.0D, 0.0D, 0.0D, 0.0D);
            serverLevel.method_65096(class_2398.field_22246, point.field_1352, point.field_1351, point.field_1350,
                    2, 0.08D, 0.08D, 0.08D, 0.0D);
            class_238 box = new class_238(point, point).method_1014(1.05D);
            for (class_1309 living : serverLevel.method_8390(class_1309.class, box, this::canHarm)) {
                if (!hit.add(living)) continue;
                living.method_64397(serverLevel, attackSourceFor(living, method_48923().method_48821(this)), damage);
                class_243 knock = look.method_1021(1.1D);
                living.method_5762(knock.field_1352, 0.25D, knock.field_1350);
                SoulKillCredit.markVictim(living, this);
            }
            // A soul fire is also offered at every sampled point, dropping to the nearest suitable
            // spot up to 3 blocks below.
            class_2338 firePos = findFirePos(serverLevel, class_2338.method_49638(point));
            if (firePos != null) {
                TemporarySoulFireBlock.placeNatural(serverLevel, firePos, this);
            }
        }
    }

    public void spawnSoulFireSpit() {
        spawnSoulFireBurstForSouls(false);
    }

    /**
     * Flying and ground bursts use separate SoulPower counts and spreads; inside the biome checked
     * by isInSoulSandValley, one extra projectile and 0.04 more spread are added.
     */
    public void spawnSoulFireBurstForSouls(boolean flying) {
        int souls = getAbsorbedSouls();
        int burst = flying ? SoulPower.spitFlyingBurstCount(souls) : SoulPower.spitBurstCount(souls);
        double spread = flying ? SoulPower.spitFlyingSpread(souls) : SoulPower.spitSpread(souls);
        double speed = SoulPower.spitSpeed(souls, flying);
        if (isInSoulSandValley()) {
            burst += 1;
            spread += 0.04D;
        }
        spawnSoulFireBurst(burst, spread, speed);
    }

    public void spawnSoulFireBurst(int count, double spread, double speed) {
        // Does nothing on the client or for a count of zero or less, including the sound and
        // particles.
        if (!(method_73183() instanceof class_3218 serverLevel) || count <= 0) return;
        class_1309 target = method_5968();
        class_243 start = getMouthPosition().method_1019(method_5720().method_1021(0.35D));
        class_243 aim;
        if (target != null) {
            // While airborne it aims at 35% of the target's height rather than its eyes, giving a
            // steeper downward aim from above.
            class_243 aimPoint = isAirborne()
                    ? target.method_73189().method_1031(0.0D, target.method_17682() * 0.35D, 0.0D)
                    : target.method_33571();
            aim = aimPoint.method_1020(start).method_1029();
        } else {
            aim = method_5720().method_1029();
        }
        for (int i = 0; i < count; i++) {
            class_243 dir = aim;
            // Each projectile is jittered by up to half the spread on each axis, with the vertical
            // jitter scaled by 0.55, then normalised again so that speed alone sets the velocity.
            if (spread > 0.0D) {
                dir = aim.method_1031(
                        (this.field_5974.method_43058() - 0.5D) * spread,
                        (this.field_5974.method_43058() - 0.5D) * spread * 0.55D,
                        (this.field_5974.method_43058() - 0.5D) * spread).method_1029();
            }
            SoulFireSpitEntity spit = new SoulFireSpitEntity(serverLevel, this, dir.method_1021(speed));
            spit.method_5808(start.field_1352, start.field_1351, start.field_1350, method_36454(), method_36455());
            serverLevel.method_8649(spit);
        }
        method_5783(class_3417.field_14970, 1.0F, count > 1 ? 0.4F : 0.5F);
        serverLevel.method_65096(class_2398.field_22246, start.field_1352, start.field_1351, start.field_1350,
                8 + count * 2, 0.15D, 0.12D, 0.15D, 0.04D);
    }

    public void spawnPowerfulInhaleBurst() {
        // Server only. Fed souls (SoulPower.isFed) add a second sound and raise the ground-ring
        // soul particles from 8 to 12.
        if (!(method_73183() instanceof class_3218 serverLevel)) return;
        class_243 chest = getChestPosition();
        method_5783(class_3417.field_23060.comp_349(), 1.4F, 0.5F);
        if (SoulPower.isFed(getAbsorbedSouls())) {
            method_5783(class_3417.field_15163, 0.9F, 0.55F);
        }
        spawnSoulsToward(serverLevel, chest, SoulPower.isFed(getAbsorbedSouls()) ? 12 : 8, true);
        class_1309 target = method_5968();
        // A living target also sends 4 soul particles from random points on its body toward the
        // chest.
        if (target != null && target.method_5805()) {
            for (int i = 0; i < 4; i++) {
                class_243 from = target.method_73189()
                        .method_1031((this.field_5974.method_43058() - 0.5D) * target.method_17681(),
                                target.method_17682() * this.field_5974.method_43058(),
                                (this.field_5974.method_43058() - 0.5D) * target.method_17681());
                sendSoulToward(serverLevel, from, chest);
            }
        }
    }

    public void spawnPowerfulChannelParticles() {
        if (!(method_73183() instanceof class_3218 serverLevel)) return;
        // Three particles per call, each starting either on the ground ring or below the chest at
        // random.
        spawnSoulsToward(serverLevel, getChestPosition(), 3, false);
    }

    public void firePowerfulSoulWave() {
        if (!(method_73183() instanceof class_3218 serverLevel)) return;
        // The wave starts at the floor found by localFloorY under the entity, so a flying entity
        // still strikes the ground beneath it.
        int souls = getAbsorbedSouls();
        float radius = SoulPower.powerfulWaveRadius(souls);
        float damage = SoulPower.powerfulWaveDamage(souls);
        float armWidth = SoulPower.powerfulWaveArmWidth(souls);
        class_2338 floor = class_2338.method_49637(method_23317(), localFloorY(), method_23321());
        class_243 epicenter = new class_243(method_23317(), floor.method_10264() + 0.2D, method_23321());

        method_5783(class_3417.field_14865, 2.2F, 0.75F);
        method_5783(class_3417.field_14956, 1.4F, 0.65F);
        if (SoulPower.isFed(souls)) {
            method_5783(class_3417.field_14792, 1.15F, 0.85F);
        }

        int soulBurst = SoulPower.isFed(souls) ? 18 : 12;
        serverLevel.method_65096(class_2398.field_23114, epicenter.field_1352, epicenter.field_1351 + 0.6D, epicenter.field_1350,
                soulBurst, 0.3D, 0.3D, 0.3D, 0.04D);
        serverLevel.method_65096(class_2398.field_22246, epicenter.field_1352, epicenter.field_1351 + 0.25D, epicenter.field_1350,
                8 + souls / 4, 0.22D, 0.15D, 0.22D, 0.02D);
        serverLevel.method_65096(class_2398.field_38002, epicenter.field_1352, epicenter.field_1351 + 0.45D, epicenter.field_1350,
                6 + souls / 6, 0.22D, 0.22D, 0.22D, 0.02D);

        class_238 box = new class_238(epicenter, epicenter).method_1009(radius, 2.5D, radius);
        // Only targets inside one of the eight star arms are hit; each takes full damage, is
        // pushed 1.55 blocks horizontally and 0.55 up, and receives method_5639(6.0F).
        for (class_1309 living : serverLevel.method_8390(class_1309.class, box, this::canHarm)) {
            if (!isInsideStarArm(living.method_23317(), living.method_23321(),
                    epicenter.field_1352, epicenter.field_1350, radius, armWidth)) continue;
            living.method_64397(serverLevel, attackSourceFor(living, method_48923().method_48812(this)), damage);
            class_243 away = living.method_73189().method_1020(epicenter).method_18805(1.0D, 0.0D, 1.0D);
            if (away.method_1027() < 1.0E-4D) {
                away = method_5720().method_18805(1.0D, 0.0D, 1.0D);
            }
            away = away.method_1029().method_1021(1.55D);
            living.method_5762(away.field_1352, 0.55D, away.field_1350);
            living.method_5639(6.0F);
            SoulKillCredit.markVictim(living, this);
        }

        // Starts the fire star at the floor block: step 0 is placed now and later steps follow
        // every 3 ticks through tickStarFireWave. The step count is max(4, ceil(radius)), so a
        // radius of 6.2 gives 7 steps with the last one about 21 ticks later.
        this.starWaveOrigin = floor.method_10062();
        this.starWaveMaxSteps = Math.max(4, class_3532.method_15386(radius));
        this.starWaveStep = 0;
        this.starWaveStepDelay = 0;
        placeStarWaveStep(serverLevel, 0);
        this.starWaveStep = 1;
    }

    private void tickStarFireWave() {
        // Runs every server tick; does nothing unless a wave is active.
        if (this.starWaveStep < 0 || this.starWaveOrigin == null) return;
        if (!(method_73183() instanceof class_3218 serverLevel)) return;
        if (this.starWaveStep > this.starWaveMaxSteps) {
            this.starWaveStep = -1;
            this.starWaveOrigin = null;
            return;
        }
        // The delay counts to 3 before each step, so step 1 is placed on the third tick after the
        // wave starts.
        if (++this.starWaveStepDelay < 3) return;
        this.starWaveStepDelay = 0;
        placeStarWaveStep(serverLevel, this.starWaveStep);
        this.starWaveStep++;
        // The wave is cleared right after its last step rather than on the next tick.
        if (this.starWaveStep > this.starWaveMaxSteps) {
            this.starWaveStep = -1;
            this.starWaveOrigin = null;
        }
    }

    private void placeStarWaveStep(class_3218 serverLevel, int step) {
        if (this.starWaveOrigin == null) return;
        // Every fire is placed by chance, so the star comes out patchy; the centre tile is the
        // only fire at step 0.
        float placeChance = SoulPower.starFirePlaceChance(getAbsorbedSouls());
        if (step <= 0) {
            if (this.field_5974.method_43057() < placeChance) {
                placeStarFireAt(serverLevel, this.starWaveOrigin);
            }
            return;
        }
        // Eight arms: the compass directions plus the diagonals.
        int[][] dirs = {
                {0, -1}, {1, -1}, {1, 0}, {1, 1},
                {0, 1}, {-1, 1}, {-1, 0}, {-1, -1}
        };
        int thickness = SoulPower.starArmThickness(getAbsorbedSouls());
        for (int[] dir : dirs) {
            boolean diagonal = dir[0] != 0 && dir[1] != 0;
            // Diagonals are skipped at random for a jagged star edge.
            if (diagonal && this.field_5974.method_43057() < 0.45F) continue;
            // Arm tips sit at origin + dir × step, so diagonal tips lie about 1.41 × step blocks
            // away while straight tips lie step blocks away.
            class_2338 tip = this.starWaveOrigin.method_10069(dir[0] * step, 0, dir[1] * step);
            if (this.field_5974.method_43057() < placeChance) {
                placeStarFireAt(serverLevel, tip);
            }
            // Side ticks scale with soul tier for a thicker star.
            int px = -dir[1];
            int pz = dir[0];
            for (int w = 1; w <= thickness; w++) {
                if (this.field_5974.method_43057() < placeChance * 0.65F) {
                    placeStarFireAt(serverLevel, tip.method_10069(px * w, 0, pz * w));
                }
                if (this.field_5974.method_43057() < placeChance * 0.65F) {
                    placeStarFireAt(serverLevel, tip.method_10069(-px * w, 0, -pz * w));
                }
            }
            if (this.field_5974.method_43048(3) == 0) {
                serverLevel.method_65096(class_2398.field_22246, tip.method_10263() + 0.5D, tip.method_10264() + 0.35D,
                        tip.method_10260() + 0.5D, 1, 0.08D, 0.06D, 0.08D, 0.005D);
            }
        }
    }

    private void placeStarFireAt(class_3218 serverLevel, class_2338 around) {
        // findFirePos returns a spot at or below the given block, and
        // TemporarySoulFireBlock.placeNatural decides whether a fire can go there.
        class_2338 firePos = findFirePos(serverLevel, around);
        if (firePos != null) {
            TemporarySoulFireBlock.placeNatural(serverLevel, firePos, this);
        }
    }

    private static boolean isInsideStarArm(double x, double z, double cx, double cz,
                                           double radius, double armHalfWidth) {
        // Within 0.75 blocks of the centre counts as inside and beyond the radius as outside.
        // Otherwise the angle is rounded to the nearest multiple of 45 degrees and the sideways
        // distance from that arm is dist × sin(delta); at distance 4 and 10 degrees this is about
        // 0.69, inside when armHalfWidth is at least 0.69.
        double dx = x - cx;
        double dz = z - cz;
        double dist = Math.sqrt(dx * dx + dz * dz);
        if (dist > radius) return false;
        if (dist < 0.75D) return true;
        double angle = Math.atan2(dz, dx);
        double step = Math.PI / 4.0D; // 8 arms
        double nearest = Math.round(angle / step) * step;
        double delta = Math.abs(angle - nearest);
        while (delta > Math.PI) {
            delta -= Math.PI * 2.0D;
        }
        delta = Math.abs(delta);
        double lateral = dist * Math.sin(delta);
        return lateral <= armHalfWidth;
    }

    private void spawnSoulsToward(class_3218 serverLevel, class_243 chest, int count, boolean fromGroundRing) {
        for (int i = 0; i < count; i++) {
            class_243 from;
            // Ground-ring starts lie 1.2 to 4.7 blocks from the entity, 0.1 to 0.5 above the local
            // floor. The other branch starts within 1.75 blocks horizontally of the chest and 1 to
            // 3 blocks below it.
            if (fromGroundRing || this.field_5974.method_43056()) {
                double angle = this.field_5974.method_43058() * Math.PI * 2.0D;
                double dist = 1.2D + this.field_5974.method_43058() * 3.5D;
                from = new class_243(
                        method_23317() + Math.cos(angle) * dist,
                        localFloorY() + 0.1D + this.field_5974.method_43058() * 0.4D,
                        method_23321() + Math.sin(angle) * dist);
            } else {
                from = chest.method_1031((this.field_5974.method_43058() - 0.5D) * 3.5D,
                        -1.0D - this.field_5974.method_43058() * 2.0D,
                        (this.field_5974.method_43058() - 0.5D) * 3.5D);
            }
            sendSoulToward(serverLevel, from, chest);
        }
    }

    private void sendSoulToward(class_3218 serverLevel, class_243 from, class_243 to) {
        // The velocity is scaled to 0.18 blocks per tick toward the target point. Sending a single
        // particle with count 0 makes the offset values act as that velocity, so each particle
        // drifts into the chest.
        class_243 velocity = to.method_1020(from);
        double len = velocity.method_1033();
        if (len < 0.0001D) return;
        velocity = velocity.method_1021(0.18D / len);
        serverLevel.method_65096(class_2398.field_23114, from.field_1352, from.field_1351, from.field_1350,
                0, velocity.field_1352, velocity.field_1351, velocity.field_1350, 1.0D);
        if (this.field_5974.method_43056()) {
            serverLevel.method_65096(class_2398.field_38002, from.field_1352, from.field_1351, from.field_1350,
                    0, velocity.field_1352 * 0.85D, velocity.field_1351 * 0.85D, velocity.field_1350 * 0.85D, 1.0D);
        }
    }

    public void launchWitherSkulls(boolean charged) {
        // Server only. Skulls start 0.55 above the eyes and 1.05 blocks ahead, aimed at the
        // target's eyes when there is a target.
        if (!(method_73183() instanceof class_3218 serverLevel)) return;
        class_1309 target = method_5968();
        class_243 look = method_5720().method_1029();
        class_243 start = method_33571().method_1031(0.0D, 0.55D, 0.0D).method_1019(look.method_1021(1.05D));
        class_243 aim;
        if (target != null) {
            aim = target.method_33571().method_1020(start).method_1029();
        } else {
            aim = look;
        }
        int souls = getAbsorbedSouls();
        int count = SoulPower.skullsPerVolley(souls, charged);
        double spread = SoulPower.skullSpread(souls);
        double speed = SoulPower.skullSpeed(souls);
        int blueCount = 0;
        for (int i = 0; i < count; i++) {
            // Skulls fan out symmetrically around the aim: with 3 skulls and a spread of 0.2
            // radians, the offsets are -0.2, 0 and 0.2.
            double yawOffset = (i - (count - 1) / 2.0D) * spread;
            class_243 dir = rotateY(aim, yawOffset);
            class_1687 skull = new class_1687(serverLevel, this, dir.method_1021(speed));
            skull.method_5808(start.field_1352, start.field_1351, start.field_1350, method_36454(), method_36455());
            // Each skull is flagged through method_7502 according to SoulPower.isBlueSkull for its
            // index in the volley.
            boolean blue = SoulPower.isBlueSkull(souls, charged, i, count);
            skull.method_7502(blue);
            if (blue) blueCount++;
            serverLevel.method_8649(skull);
        }
        method_5783(class_3417.field_14588, 1.35F, charged ? 0.7F : 0.9F);
        if (blueCount > 0) {
            // Extra sound when any blue skull is in the volley.
            method_5783(class_3417.field_14688, 0.45F, 0.55F);
        }
        serverLevel.method_65096(class_2398.field_11251, start.field_1352, start.field_1351, start.field_1350,
                6 + count, 0.12D, 0.08D, 0.12D, 0.02D);
        if (SoulPower.isFed(souls)) {
            serverLevel.method_65096(class_2398.field_22246, start.field_1352, start.field_1351, start.field_1350,
                    8, 0.15D, 0.1D, 0.15D, 0.03D);
        }
    }

    private static class_243 rotateY(class_243 vec, double yaw) {
        // Rotates the vector about the vertical axis by yaw radians and keeps its height; rotating
        // (1, 0, 0) by pi/2 gives (0, 0, 1).
        double cos = Math.cos(yaw);
        double sin = Math.sin(yaw);
        return new class_243(vec.field_1352 * cos - vec.field_1350 * sin, vec.field_1351,
                vec.field_1352 * sin + vec.field_1350 * cos);
    }

    private class_243 getMouthPosition() {
        // 0.45 blocks ahead of the eye position; used as the start point for facing locks and
        // soul-fire bursts.
        return method_33571().method_1019(method_5720().method_1021(0.45D));
    }

    public boolean isAlly(class_1297 entity) {
        // Shared by canHarm; method_18395 applies the same three types separately.
        return entity instanceof PrilaZoEntity
                || entity instanceof class_1639
                || entity instanceof BoundWitherSkeletonEntity;
    }

    private boolean canHarm(class_1309 living) {
        // Area attacks use this filter: null, self, dead entities and allies are never hit.
        return living != null && living != this && living.method_5805() && !isAlly(living);
    }

    // Soul prey, the current target and the last attacker take damage attributed to the boss;
    // anything else caught in an attack gets a neutral damage source instead.
    private boolean isOpponent(class_1309 living) {
        return SoulHarvest.isSoulPrey(living) || living == method_5968() || living == method_6065();
    }

    public class_1282 attackSourceFor(class_1309 victim, class_1282 attributed) {
        // The smash, sonic and wave attacks route their damage through this.
        return isOpponent(victim) ? attributed : method_48923().method_48831();
    }

    public void summonBoundWitherSkeletons() {
        if (!(method_73183() instanceof class_3218 serverLevel)) return;
        // While a fire star is spreading, skeletons are summoned from its centre; otherwise from
        // the floor under the entity. Either way the spread uses the wave radius for the current
        // soul count.
        class_2338 origin = this.starWaveOrigin != null ? this.starWaveOrigin
                : class_2338.method_49637(method_23317(), localFloorY(), method_23321());
        float radius = SoulPower.powerfulWaveRadius(getAbsorbedSouls());
        BoundWitherSkeletonEntity.summonFromStar(this, serverLevel, origin, radius);
    }

    private class_2338 findFirePos(class_3218 level, class_2338 around) {
        // Looks down from the given block up to 3 blocks for an air block where the fire block
        // state can survive; if none is found it returns the starting block unchanged.
        class_2680 fire = ModBlocks.TEMPORARY_SOUL_FIRE.method_9564();
        for (int dy = 0; dy >= -3; dy--) {
            class_2338 pos = around.method_10069(0, dy, 0);
            if (level.method_8320(pos).method_26215() && fire.method_26184(level, pos)) {
                return pos;
            }
        }
        return around;
    }

    @Override
    public void method_6007() {
        // While awakening, the inherited tick is skipped entirely and the entity is pinned every
        // tick. The countdown, dig particles (on even elapsed ticks from 40 to 310) and the roar
        // at 340 all run only on the server, so the client just stays frozen.
        if (this.awakening) {
            this.field_5960 = true;
            method_5875(true);
            method_18799(class_243.field_1353);
            method_5942().method_6340();
            method_5980(null);
            this.field_6017 = 0.0F;
            if (!method_73183().method_8608() && method_73183() instanceof class_3218 serverLevel) {
                int elapsed = awakeningElapsed();
                if (elapsed >= 40 && elapsed <= 310 && elapsed % 2 == 0) {
                    spawnAwakeningDigParticles(serverLevel);
                }
                if (!this.awakeningRoarPlayed && elapsed >= 340) {
                    playAwakeningRoar();
                }
                if (--this.awakingTicks <= 0) {
                    finishAwakening();
                }
            }
            return;
        }
        super.method_6007();
        // The client only spawns particles; all the server logic below is skipped.
        if (method_73183().method_8608()) {
            spawnClientVisuals();
            return;
        }
        if (this.sonicCooldown > 0) this.sonicCooldown--;
        if (this.spitCooldown > 0) this.spitCooldown--;
        if (this.skullCooldown > 0) this.skullCooldown--;
        if (this.flyBurstCooldown > 0) this.flyBurstCooldown--;
        if (this.flyPowerfulCooldown > 0) this.flyPowerfulCooldown--;
        if (this.meleeCooldown > 0) this.meleeCooldown--;
        if (this.abilityTicks > 0) this.abilityTicks--;
        if (this.contactCooldown > 0) this.contactCooldown--;
        if (this.absorbAnimTicks > 0) this.absorbAnimTicks--;
        // The flight cooldown only counts down on the ground, and the feed cooldown only between
        // feeds, so time spent airborne or feeding does not shorten them.
        if (this.flyCooldown > 0 && getFlightState() == FLIGHT_GROUND) this.flyCooldown--;
        if (this.feedCooldown > 0 && this.feedingTicks <= 0) this.feedCooldown--;

        class_1309 currentTarget = method_5968();
        // Anything that is neither soul prey nor the last attacker is dropped as a target each
        // tick.
        if (currentTarget != null
                && !SoulHarvest.isSoulPrey(currentTarget)
                && currentTarget != method_6065()) {
            method_5980(null);
        }

        // The client has already returned, so these casts see the server level. The order matters:
        // feeding runs before flight so that a feed started this tick already blocks hover
        // steering.
        tickNetherWary((class_3218) method_73183());
        tickPiglinFear((class_3218) method_73183());
        tickValleyFeeding((class_3218) method_73183());
        tickFlight();
        tickStarFireWave();

        if (this.lockedAbilityLook != null) {
            holdAbilityFacing();
        }

        // Horizontal drift is cancelled every tick of an ability or feed, in addition to the stops
        // at the start.
        if (this.abilityTicks > 0 || this.feedingTicks > 0) {
            method_5942().method_6340();
            method_18799(method_18798().method_18805(0.0D, 1.0D, 0.0D));
        }

        // Counts as moving only when ground movement is allowed and either the horizontal speed is
        // above 0.05 blocks per tick (squared value 0.0025) or navigation reports a path under
        // way.
        boolean moving = canGroundMove() && (method_18798().method_37268() > 0.0025D
                || (method_5942().method_23966() && !method_5942().method_6357()));
        this.field_6011.method_12778(DATA_MOVING, moving);
        updateMoveAnimation(moving);
        tickFoliageClearing((class_3218) method_73183(), moving);

        // Trails are only left while walking on the ground.
        if (moving && method_24828() && !isAirborne()) {
            leaveSoulFireTrail((class_3218) method_73183());
        }
    }

    private void tickNetherWary(class_3218 serverLevel) {
        // Runs every 40 ticks. Mobs of this type, bound skeletons, class_5418 mobs and soul prey
        // are left alone.
        if (this.field_6012 % 40 != 0) return;
        class_238 box = method_5829().method_1014(WARY_RADIUS);
        for (class_1308 mob : serverLevel.method_8390(class_1308.class, box,
                m -> m.method_5805() && m.method_5968() == null)) {
            if (mob instanceof PrilaZoEntity || mob instanceof BoundWitherSkeletonEntity
                    || mob instanceof class_5418 || SoulHarvest.isSoulPrey(mob)) {
                continue;
            }
            // Only mobs whose navigation is idle can flee, and each has a 30% chance per check.
            if (!mob.method_5942().method_6357() || this.field_5974.method_43057() > WARY_CHANCE) {
                continue;
            }
            class_243 away = mob.method_73189().method_1020(method_73189()).method_18805(1.0D, 0.0D, 1.0D);
            // A mob at the same spot gets a random horizontal direction so normalising does not
            // divide by zero.
            if (away.method_1027() < 1.0E-4D) {
                away = new class_243(this.field_5974.method_43059(), 0.0D, this.field_5974.method_43059());
            }
            away = away.method_1029().method_1021(8.0D);
            mob.method_5942().method_6337(mob.method_23317() + away.field_1352,
                    mob.method_23318(), mob.method_23321() + away.field_1350, 1.0D);
        }
    }

    private void tickPiglinFear(class_3218 serverLevel) {
        // Runs every 20 ticks for living class_5418 mobs within 10 blocks of the hitbox; each is
        // handled by the first of three brain-memory checks that matches.
        if (this.field_6012 % 20 != 0) return;
        class_238 box = method_5829().method_1014(PIGLIN_FEAR_RADIUS);
        for (class_5418 piglin : serverLevel.method_8390(class_5418.class, box, class_1309::method_5805)) {
            class_4095<?> brain = piglin.method_18868();
            if (brain.method_18876(class_4140.field_22355, class_4141.field_18456)) {
                continue;
            }
            if (brain.method_18876(class_4140.field_22357, class_4141.field_18458)) {
                // Stores this entity in that memory for 60 ticks.
                brain.method_24525(class_4140.field_22357, this, 60L);
                continue;
            }
            if (brain.method_18876(class_4140.field_18445, class_4141.field_18458)) {
                // Replaces the field_18445 memory with a point 10 blocks directly away, at speed
                // 1.0 with a completion range of 2.
                class_243 away = piglin.method_73189().method_1020(method_73189())
                        .method_18805(1.0D, 0.0D, 1.0D);
                if (away.method_1027() < 1.0E-4D) {
                    away = new class_243(this.field_5974.method_43059(), 0.0D, this.field_5974.method_43059());
                }
                class_243 dest = piglin.method_73189().method_1019(away.method_1029().method_1021(10.0D));
                brain.method_18878(class_4140.field_18445, new class_4142(dest, 1.0F, 2));
            }
        }
    }

    private void tickValleyFeeding(class_3218 serverLevel) {
        // Nothing happens while awakening or dead; the feed counter is not advanced then either.
        if (this.awakening || method_29504()) return;

        if (this.feedingTicks > 0) {
            this.feedingTicks--;
            // Within a feed, the eye pulse is refreshed every 8 ticks, healing comes every 10
            // ticks and harvest bursts every 35.
            if (this.feedingTicks % 8 == 0) {
                this.field_6011.method_12778(DATA_EYE_PULSE, (int) (method_73183().method_75260() + SoulPower.EYE_PULSE_TICKS));
            }
            if (this.feedingTicks % 10 == 0) {
                // A 120-tick feed gives 12 heal pulses, so the total healing is
                // feedingHealTotalFraction × max health; with 200 max health and a fraction of
                // 0.15 that is 2.5 per pulse and 30 in all.
                float pulseHeal = method_6063() * SoulPower.feedingHealTotalFraction(getAbsorbedSouls()) / 12.0F;
                // Heal more per pulse while below half health.
                if (isBelowHalfHealth()) pulseHeal *= 1.35F;
                method_6025(pulseHeal);
            }
            if (this.feedingTicks % 35 == 0) {
                spawnValleySoulBurst(serverLevel);
            }
            // When the feed ends, the next cooldown is 55 to 94 ticks below half health and 130 to
            // 189 otherwise, and the feeding clip is swapped for flying or none.
            if (this.feedingTicks == 0) {
                this.feedCooldown = isBelowHalfHealth() ? (55 + this.field_5974.method_43048(40))
                        : (130 + this.field_5974.method_43048(60));
                if (this.field_6011.method_12789(DATA_MOVE_ANIM) == ANIM_FEEDING) {
                    setMoveAnim(isFlying() ? ANIM_FLYING : ANIM_NONE, 0);
                }
            }
            return;
        }

        // A new feed needs free hover inside the biome checked by isInSoulSandValley, with no
        // ability running and no cooldown left.
        if (!isFlying() || abilityTicks > 0 || !isInSoulSandValley() || feedCooldown > 0) {
            return;
        }

        // Below half health: feed early in each air phase, then often at random.
        if (isBelowHalfHealth()) {
            // flyTicks only counts free-flying hover ticks, so the guaranteed feed comes after 30
            // such ticks; after that there is a 1-in-22 chance each tick.
            if (!fedThisAirPhase && flyTicks >= 30) {
                beginValleyFeeding(serverLevel);
            } else if (this.field_5974.method_43048(22) == 0) {
                beginValleyFeeding(serverLevel);
            }
            return;
        }

        // Above half health the chance is 1 in 80 per tick with a target and 1 in 120 without.
        int chance = method_5968() != null ? 80 : 120;
        if (this.field_5974.method_43048(chance) != 0) return;

        beginValleyFeeding(serverLevel);
    }

    private boolean isBelowHalfHealth() {
        return method_6032() < method_6063() * 0.5F;
    }

    private void beginValleyFeeding(class_3218 serverLevel) {
        // Any running ability is cut off so that feeding owns the window; the first harvest burst
        // fires at once.
        clearAbilityPlayback();
        this.feedingTicks = 120;
        this.harvestFiresThisFeed = 0;
        this.fedThisAirPhase = true;
        method_5942().method_6340();
        method_18799(method_18798().method_18805(0.0D, 1.0D, 0.0D));
        setMoveAnim(ANIM_FEEDING, 0);
        this.field_6011.method_12778(DATA_EYE_PULSE, (int) (method_73183().method_75260() + SoulPower.EYE_PULSE_TICKS));
        method_5783(class_3417.field_23060.comp_349(), 1.6F, 0.45F);
        method_5783(class_3417.field_38060, 0.7F, 0.75F);
        method_5783(class_3417.field_15163, 0.85F, 0.65F);
        class_243 chest = getChestPosition();
        serverLevel.method_65096(class_2398.field_38002, chest.field_1352, chest.field_1351, chest.field_1350,
                18, 0.4D, 0.45D, 0.4D, 0.03D);
        serverLevel.method_65096(class_2398.field_23114, chest.field_1352, chest.field_1351, chest.field_1350,
                12, 0.35D, 0.4D, 0.35D, 0.04D);
        spawnValleySoulBurst(serverLevel);
    }

    private void spawnValleySoulBurst(class_3218 serverLevel) {
        // Each burst places at most 2 fires and never more than the per-feed cap from
        // SoulPower.feedingHarvestFires; once the cap is reached the burst does nothing.
        int targetFires = SoulPower.feedingHarvestFires(getAbsorbedSouls());
        int remaining = targetFires - harvestFiresThisFeed;
        if (remaining <= 0) return;
        int want = Math.min(2, remaining);
        class_2338 origin = class_2338.method_49637(method_23317(), localFloorY(), method_23321());
        int spawned = 0;
        // Up to 14 attempts at random columns within 5 blocks of the floor under the entity; each
        // accepts the ground at that level, one below, or one above, but only when it is one of
        // two block types.
        for (int attempt = 0; attempt < 14 && spawned < want; attempt++) {
            int dx = this.field_5974.method_43048(11) - 5;
            int dz = this.field_5974.method_43048(11) - 5;
            class_2338 ground = origin.method_10069(dx, 0, dz);
            class_2680 groundState = serverLevel.method_8320(ground);
            if (!groundState.method_27852(class_2246.field_10114)
                    && !groundState.method_27852(class_2246.field_22090)) {
                ground = ground.method_10074();
                groundState = serverLevel.method_8320(ground);
                if (!groundState.method_27852(class_2246.field_10114)
                        && !groundState.method_27852(class_2246.field_22090)) {
                    ground = origin.method_10069(dx, 1, dz);
                    groundState = serverLevel.method_8320(ground);
                    if (!groundState.method_27852(class_2246.field_10114)
                            && !groundState.method_27852(class_2246.field_22090)) {
                        continue;
                    }
                }
            }
            // The spot above the ground must be air, an existing temporary soul fire or a
            // replaceable block.
            class_2338 firePos = ground.method_10084();
            if (!serverLevel.method_8320(firePos).method_26215()
                    && !serverLevel.method_8320(firePos).method_27852(ModBlocks.TEMPORARY_SOUL_FIRE)
                    && !serverLevel.method_8320(firePos).method_45474()) {
                continue;
            }
            // Only a successful placeHarvest counts toward the cap; it also sends a soul fragment
            // toward this entity and an emerging soul bound to it.
            if (TemporarySoulFireBlock.placeHarvest(serverLevel, firePos, this)) {
                class_243 from = class_243.method_24953(firePos).method_1031(0.0D, 0.35D, 0.0D);
                serverLevel.method_65096(class_2398.field_38002, from.field_1352, from.field_1351 + 0.4D, from.field_1350,
                        14, 0.2D, 0.55D, 0.2D, 0.01D);
                serverLevel.method_65096(class_2398.field_23114, from.field_1352, from.field_1351 + 0.2D, from.field_1350,
                        12, 0.18D, 0.45D, 0.18D, 0.025D);
                serverLevel.method_65096(class_2398.field_11207, from.field_1352, from.field_1351 + 0.6D, from.field_1350,
                        5, 0.12D, 0.35D, 0.12D, 0.01D);
                serverLevel.method_65096(class_2398.field_22246, from.field_1352, from.field_1351, from.field_1350,
                        8, 0.15D, 0.25D, 0.15D, 0.012D);
                releaseValleyFragment(serverLevel, from);
                EmergingSoulEntity soul = ModEntities.EMERGING_SOUL.method_5883(serverLevel, class_3730.field_16461);
                if (soul != null) {
                    soul.method_5808(from.field_1352, from.field_1351 + 0.15D, from.field_1350, 0.0F, 0.0F);
                    soul.bind(this, true);
                    serverLevel.method_8649(soul);
                }
                spawned++;
                harvestFiresThisFeed++;
            }
        }
        // One pair of sounds per burst when at least one fire was placed.
        if (spawned > 0) {
            serverLevel.method_8396(null, method_24515(), class_3417.field_15013, class_3419.field_15251,
                    0.7F, 0.55F);
            serverLevel.method_8396(null, method_24515(), class_3417.field_23060.comp_349(), class_3419.field_15251,
                    0.85F, 0.7F);
        }
    }

    private void tickFoliageClearing(class_3218 level, boolean moving) {
        // Only runs when the rule class_1928.field_19388 is on.
        if (this.awakening || method_29504()) return;
        if (!level.method_64395().method_76185(class_1928.field_19388)) return;

        // Rammed into a wall or stuck on a blocker: clear soft foliage and
        // ignite surrounding logs more often.
        boolean blocked = this.field_5976 || this.field_5992;
        boolean active = blocked || moving || isAirborne();
        if (!active) return;

        // While blocked, foliage is cleared every tick and logs are ignited every 4 ticks;
        // otherwise every 3 and every 8 ticks. The entity must be blocked, walking or airborne for
        // either to run.
        int foliageRate = blocked ? 1 : 3;
        int igniteRate = blocked ? 4 : 8;
        if (this.field_6012 % foliageRate == 0) {
            clearSoftFoliage(level);
        }
        if (this.field_6012 % igniteRate == 0) {
            igniteNearbyLogs(level);
        }
    }

    private void clearSoftFoliage(class_3218 level) {
        // Scans the blocks in the hitbox grown by 0.75 horizontally and 0.35 vertically, breaking
        // each qualifying block with drops.
        class_238 box = method_5829().method_1009(0.75D, 0.35D, 0.75D);
        class_2338 min = class_2338.method_49637(box.field_1323, box.field_1322, box.field_1321);
        class_2338 max = class_2338.method_49637(box.field_1320, box.field_1325, box.field_1324);
        boolean broke = false;
        for (class_2338 pos : class_2338.method_10094(min.method_10263(), min.method_10264(), min.method_10260(),
                max.method_10263(), max.method_10264(), max.method_10260())) {
            class_2680 state = level.method_8320(pos);
            if (!canClearSoftFoliage(state)) continue;
            if (!level.method_8651(pos, true, this)) continue;
            broke = true;
        }
        if (broke) {
            // A single world event 1022 is sent for the whole sweep when at least one block broke.
            level.method_8444(this, 1022, method_24515(), 0);
        }
    }

    private void igniteNearbyLogs(class_3218 level) {
        // At most 4 blocks tagged class_3481.field_15475 are ignited per call inside the hitbox
        // grown by 1.1 horizontally and 0.6 vertically.
        class_238 box = method_5829().method_1009(1.1D, 0.6D, 1.1D);
        class_2338 min = class_2338.method_49637(box.field_1323, box.field_1322, box.field_1321);
        class_2338 max = class_2338.method_49637(box.field_1320, box.field_1325, box.field_1324);
        int lit = 0;
        for (class_2338 pos : class_2338.method_10094(min.method_10263(), min.method_10264(), min.method_10260(),
                max.method_10263(), max.method_10264(), max.method_10260())) {
            if (lit >= 4) break;
            class_2680 state = level.method_8320(pos);
            if (!state.method_26164(class_3481.field_15475)) continue;
            if (tryIgniteLog(level, pos)) {
                lit++;
            }
        }
    }

    private boolean tryIgniteLog(class_3218 level, class_2338 logPos) {
        // Tries above the log, then each horizontal side, then below, and stops at the first
        // placement that succeeds.
        if (TemporarySoulFireBlock.placeNatural(level, logPos.method_10084(), this)) return true;
        for (class_2350 dir : class_2350.class_2353.field_11062) {
            if (TemporarySoulFireBlock.placeNatural(level, logPos.method_10093(dir), this)) return true;
        }
        return TemporarySoulFireBlock.placeNatural(level, logPos.method_10074(), this);
    }

    private static boolean canClearSoftFoliage(class_2680 state) {
        // Air and blocks tagged class_3481.field_15475 are never cleared, even if they also carry
        // one of the tags below.
        if (state.method_26215() || state.method_26164(class_3481.field_15475)) {
            return false;
        }
        return state.method_26164(class_3481.field_15503)
                || state.method_26164(class_3481.field_15462)
                || state.method_26164(class_3481.field_20339)
                || state.method_26164(class_3481.field_44471)
                || state.method_26164(class_3481.field_20340)
                || state.method_27852(class_2246.field_10597)
                || state.method_27852(class_2246.field_28411)
                || state.method_27852(class_2246.field_10302)
                || state.method_27852(class_2246.field_28678)
                || state.method_27852(class_2246.field_28679)
                || state.method_27852(class_2246.field_28680)
                || state.method_27852(class_2246.field_54733);
    }

    @Override
    public void method_5844(class_2680 state, class_243 motionMultiplier) {
        // Blocks never slow the Soul Eater down.
    }

    private void spawnClientVisuals() {
        // Client only. The wither aura and eye pulse can run alongside either the feeding aura or
        // the levitation aura, but those two never run together.
        if (method_29504() || this.awakening) return;
        spawnWitherLineAura();
        int pulse = getEyePulseTicks();
        if (pulse > 0) {
            spawnAbsorbEyePulse(pulse);
        }
        if (this.field_6011.method_12789(DATA_MOVE_ANIM) == ANIM_FEEDING) {
            spawnFeedingClientAura();
            return;
        }
        if (isAirborne()) {
            spawnLevitateSoulAura();
            return;
        }

        // Ground: occasional drifting souls from the chest bloom (not a constant cloud).
        int idleChance = Math.max(6, 14 - (getAbsorbedSouls() / 6));
        if (this.field_5974.method_43048(idleChance) == 0) {
            method_73183().method_8406(class_2398.field_23114,
                    method_23317() + (this.field_5974.method_43058() - 0.5D) * method_17681(),
                    method_23318() + method_17682() * 0.55D,
                    method_23321() + (this.field_5974.method_43058() - 0.5D) * method_17681(),
                    0.0D, 0.02D, 0.0D);
        }
    }

    private void spawnFeedingClientAura() {
        class_243 chest = getChestPosition();
        for (int i = 0; i < 3; i++) {
            // Three particles per tick start within 2.25 blocks horizontally and move 8% of their
            // offset toward the chest each tick with a small upward bias.
            double ox = (this.field_5974.method_43058() - 0.5D) * 4.5D;
            double oz = (this.field_5974.method_43058() - 0.5D) * 4.5D;
            double oy = this.field_5974.method_43058() * 1.2D;
            method_73183().method_8406(class_2398.field_38002,
                    method_23317() + ox,
                    method_23318() - 0.2D + oy,
                    method_23321() + oz,
                    (chest.field_1352 - (method_23317() + ox)) * 0.08D,
                    0.06D + (chest.field_1351 - (method_23318() + oy)) * 0.06D,
                    (chest.field_1350 - (method_23321() + oz)) * 0.08D);
        }
        if (this.field_5974.method_43048(2) == 0) {
            method_73183().method_8406(class_2398.field_23114,
                    chest.field_1352 + (this.field_5974.method_43058() - 0.5D) * 0.6D,
                    chest.field_1351 + (this.field_5974.method_43058() - 0.5D) * 0.5D,
                    chest.field_1350 + (this.field_5974.method_43058() - 0.5D) * 0.6D,
                    0.0D, 0.04D, 0.0D);
        }
    }

    private void spawnWitherLineAura() {
        // Shown on about 1 tick in 8, scattered with a Gaussian spread of 0.45 times the width (at
        // least 1).
        if (this.field_5974.method_43048(8) != 0) return;
        float scale = Math.max(method_17681(), 1.0F) * 0.45F;
        method_73183().method_8406(class_2398.field_11251,
                method_23317() + this.field_5974.method_43059() * scale,
                method_23318() + method_17682() * (0.35D + this.field_5974.method_43058() * 0.4D),
                method_23321() + this.field_5974.method_43059() * scale,
                0.0D, 0.01D, 0.0D);
        if (this.field_5974.method_43048(6) == 0) {
            method_73183().method_8406(class_2398.field_11237,
                    method_23317() + this.field_5974.method_43059() * scale * 0.5D,
                    method_23318() + method_17682() * 0.5D,
                    method_23321() + this.field_5974.method_43059() * scale * 0.5D,
                    0.0D, 0.015D, 0.0D);
        }
    }

    private void spawnAbsorbEyePulse(int pulse) {
        class_243 chest = getChestPosition();
        // strength is the fraction of the pulse left; the extra particle above the chest only
        // shows while more than 45% remains.
        double strength = pulse / (double) SoulPower.EYE_PULSE_TICKS;
        for (int i = 0; i < 2; i++) {
            double ox = (this.field_5974.method_43058() - 0.5D) * method_17681();
            double oy = this.field_5974.method_43058() * method_17682() * 0.7D;
            double oz = (this.field_5974.method_43058() - 0.5D) * method_17681();
            method_73183().method_8406(class_2398.field_23114,
                    method_23317() + ox,
                    method_23318() + oy,
                    method_23321() + oz,
                    (chest.field_1352 - (method_23317() + ox)) * 0.12D,
                    (chest.field_1351 - (method_23318() + oy)) * 0.12D,
                    (chest.field_1350 - (method_23321() + oz)) * 0.12D);
        }
        if (strength > 0.45D) {
            method_73183().method_8406(class_2398.field_22246,
                    chest.field_1352, chest.field_1351 + method_17682() * 0.22D, chest.field_1350,
                    0.0D, 0.04D, 0.0D);
        }
    }

    private void spawnLevitateSoulAura() {
        double bodyY = method_23318() + method_17682() * 0.45D;
        double radius = method_17681() * 0.85D;
        // Three spokes 120 degrees apart turn 0.16 radians per tick around the body; each tick one
        // of them, chosen at random, may emit a particle pulled slightly inward.
        double spin = this.field_6012 * 0.16D;

        if (this.field_5974.method_43048(2) == 0) {
            double angle = spin + this.field_5974.method_43048(3) * ((Math.PI * 2.0D) / 3.0D);
            double ox = Math.cos(angle) * radius;
            double oz = Math.sin(angle) * radius;
            double oy = Math.sin(spin * 0.7D) * 0.28D;
            method_73183().method_8406(class_2398.field_23114,
                    method_23317() + ox, bodyY + oy, method_23321() + oz,
                    -ox * 0.015D, 0.02D + this.field_5974.method_43058() * 0.015D, -oz * 0.015D);
        }
        if (this.field_5974.method_43048(5) == 0) {
            method_73183().method_8406(class_2398.field_38002,
                    method_23317() + (this.field_5974.method_43058() - 0.5D) * method_17681(),
                    method_23318() + method_17682() * (0.3D + this.field_5974.method_43058() * 0.45D),
                    method_23321() + (this.field_5974.method_43058() - 0.5D) * method_17681(),
                    0.0D, 0.035D, 0.0D);
        }
        if (this.field_5974.method_43048(6) == 0) {
            method_73183().method_8406(class_2398.field_22246,
                    method_23317() + (this.field_5974.method_43058() - 0.5D) * method_17681() * 0.8D,
                    method_23318() + 0.15D + this.field_5974.method_43058() * 0.35D,
                    method_23321() + (this.field_5974.method_43058() - 0.5D) * method_17681() * 0.8D,
                    0.0D, 0.008D, 0.0D);
        }
        if (this.field_5974.method_43048(7) == 0) {
            method_73183().method_8406(class_2398.field_11251,
                    method_23317() + (this.field_5974.method_43058() - 0.5D) * method_17681() * 0.7D,
                    method_23318() + method_17682() * 0.7D,
                    method_23321() + (this.field_5974.method_43058() - 0.5D) * method_17681() * 0.7D,
                    0.0D, 0.02D, 0.0D);
        }
    }

    private void leaveSoulFireTrail(class_3218 serverLevel) {
        class_2338 pos = method_24515();
        // Places a trail fire once per new block position, passing 50 to placeTrail.
        if (pos.equals(this.lastTrailPos)) return;
        this.lastTrailPos = pos.method_10062();
        TemporarySoulFireBlock.placeTrail(serverLevel, pos, 50, this);
    }

    private void updateMoveAnimation(boolean moving) {
        byte current = this.field_6011.method_12789(DATA_MOVE_ANIM);
        // Death and awaking clips are never replaced from here.
        if (current == ANIM_DEATH || current == ANIM_DEATH_FLYING || current == ANIM_AWAKING || this.awakening) {
            return;
        }
        if (this.feedingTicks > 0) {
            if (current != ANIM_FEEDING) {
                setMoveAnim(ANIM_FEEDING, 0);
            }
            return;
        }
        // Feeding, then ability windows, then flight states come first; the flight states are set
        // every tick with a hold of 0, which clears any idle hold.
        if (this.abilityTicks > 0) {
            if (current != ANIM_NONE) setMoveAnim(ANIM_NONE, 0);
            return;
        }

        byte flight = getFlightState();
        if (flight == FLIGHT_TAKEOFF) {
            setMoveAnim(ANIM_START_FLYING, 0);
            return;
        }
        if (flight == FLIGHT_FLYING) {
            setMoveAnim(ANIM_FLYING, 0);
            return;
        }
        if (flight == FLIGHT_LANDING) {
            setMoveAnim(ANIM_STOP_FLYING, 0);
            return;
        }

        // Breath clips win over walking and idle while absorbAnimTicks runs.
        if (this.absorbAnimTicks > 0) {
            setMoveAnim(moving ? ANIM_BREATH_WALK : ANIM_BREATH_STILL, 0);
            return;
        }
        // An idle hold only delays the next idle roll; starting to walk ends it at once.
        if (this.moveAnimHoldTicks > 0) {
            this.moveAnimHoldTicks--;
            if (!moving) return;
        }
        if (moving) {
            setMoveAnim(ANIM_WALKING, 0);
        } else if (this.idleRollTicks <= 0) {
            // The four outcomes are equally likely. IDLE1 and IDLE3 are held 100 ticks, IDLE2 120
            // and none 40; the next roll comes hold + 20 + 0..39 ticks later, so after IDLE2 it
            // comes 140 to 179 ticks later.
            int rollIdle = this.field_5974.method_43048(4);
            byte idle;
            switch (rollIdle) {
                case 0 -> idle = ANIM_IDLE1;
                case 1 -> idle = ANIM_IDLE2;
                case 2 -> idle = ANIM_IDLE3;
                default -> idle = ANIM_NONE;
            }
            int hold = switch (idle) {
                case ANIM_IDLE1, ANIM_IDLE3 -> 100;
                case ANIM_IDLE2 -> 120;
                default -> 40;
            };
            setMoveAnim(idle, hold);
            this.idleRollTicks = hold + 20 + this.field_5974.method_43048(40);
        } else {
            this.idleRollTicks--;
        }
    }

    private void setMoveAnim(byte anim, int holdTicks) {
        // Writes to tracked data only when the id changes, so setting the same clip every tick
        // sends no update and does not restart it.
        if (this.field_6011.method_12789(DATA_MOVE_ANIM) != anim) {
            this.field_6011.method_12778(DATA_MOVE_ANIM, anim);
        }
        this.moveAnimHoldTicks = Math.max(0, holdTicks);
    }

    private void tickFlight() {
        byte state = getFlightState();
        if (state == FLIGHT_TAKEOFF) {
            tickTakeoff();
            return;
        }
        if (state == FLIGHT_FLYING) {
            tickHover();
            return;
        }
        if (state == FLIGHT_LANDING) {
            tickLanding();
            return;
        }

        // On the ground: take off only with a live target and enough headroom.
        method_5875(false);
        if (shouldTakeOff()) {
            beginTakeoff();
        }
    }

    private boolean shouldTakeOff() {
        // Takeoff needs no flight cooldown, no locked movement, standing on the ground, a living
        // target and clear headroom.
        if (this.flyCooldown > 0 || isLocomotionLocked() || !method_24828()) return false;
        class_1309 target = method_5968();
        return target != null && target.method_5805() && hasTakeoffClearance();
    }

    private void beginTakeoff() {
        // Navigation stops, horizontal speed drops to 40% and vertical speed to zero; flyTicks
        // restarts for the takeoff timing.
        method_5942().method_6340();
        setFlightState(FLIGHT_TAKEOFF);
        this.flyTicks = 0;
        this.fedThisAirPhase = false;
        method_5875(false);
        method_18799(method_18798().method_18805(0.4D, 0.0D, 0.4D));
        method_5783(class_3417.field_15163, 1.3F, 0.6F);
    }

    private void beginLanding() {
        // Only valid from FLYING; the fall distance is cleared so the descent causes no fall
        // damage.
        if (getFlightState() != FLIGHT_FLYING) return;
        method_5942().method_6340();
        setFlightState(FLIGHT_LANDING);
        this.flyTicks = 0;
        this.field_6017 = 0.0F;
        method_5875(true);
    }

    private void setFlightState(byte state) {
        this.field_6011.method_12778(DATA_FLIGHT, state);
    }

    private void tickTakeoff() {
        this.flyTicks++;
        this.field_6017 = 0.0F;
        method_5942().method_6340();
        // For the first 70 ticks horizontal motion is cut to 45% per tick and upward motion is
        // removed, keeping the entity grounded during the wind-up.
        if (this.flyTicks < TAKEOFF_LIFT_DELAY) {
            method_5875(false);
            class_243 motion = method_18798();
            method_18800(motion.field_1352 * 0.45D, method_24828() ? 0.0D : Math.min(motion.field_1351, 0.0D), motion.field_1350 * 0.45D);
            return;
        }
        method_5875(true);
        double headroom = availableHeadroom();
        double targetY = localFloorY() + hoverHeight();
        double dy = targetY - method_23318();
        // Lift is 7% of the gap to the hover height, clamped to 0.03..0.16: a gap of 4.6 gives
        // 0.322 and is capped at 0.16; a gap of 0.3 gives 0.021 and is raised to 0.03. Below 0.35
        // headroom no upward lift is given.
        double lift = headroom < 0.35D ? Math.min(0.0D, method_18798().field_1351)
                : class_3532.method_15350(dy * 0.07D, 0.03D, 0.16D);
        if (lift > 0.0D && !hasCollisionFreeOffset(0.0D, lift, 0.0D)) {
            // If the lift would collide, it is reduced to a quarter of the headroom, at most 0.04.
            lift = Math.min(0.04D, Math.max(0.0D, headroom * 0.25D));
        }
        class_243 motion = method_18798();
        method_18800(motion.field_1352 * 0.86D, lift, motion.field_1350 * 0.86D);
        if (this.flyTicks >= START_FLYING_TICKS) {
            setFlightState(FLIGHT_FLYING);
            this.flyTicks = 0;
            // The air phase lasts 600 plus nextInt(601) ticks, so 600 to 1200.
            this.hoverDuration = AIR_PHASE_MIN_TICKS + this.field_5974.method_43048(AIR_PHASE_MAX_TICKS - AIR_PHASE_MIN_TICKS + 1);
            this.fedThisAirPhase = false;
        }
    }

    private void tickHover() {
        this.field_6017 = 0.0F;
        method_5942().method_6340();
        method_5875(true);
        class_1309 target = method_5968();

        // During an ability or feed it only holds altitude with horizontals damped to 15%, and
        // flyTicks does not advance, so these windows extend the air phase.
        if (!canFreeFly()) {
            holdHoverAltitude();
            method_18799(method_18798().method_18805(0.15D, 1.0D, 0.15D));
        } else {
            this.flyTicks++;
            if (target != null && target.method_5805()) {
                steerToward(erraticHoverPoint(target));
                applyFlightWeave(0.035D);
            } else {
                steerToward(erraticIdleHoverPoint());
                applyFlightWeave(0.04D);
            }
        }

        // Lands when the air phase is used up, when headroom drops below 0.35, or when the target
        // has died, but only once free flight is possible again.
        boolean airPhaseDone = hoverDuration > 0 && flyTicks >= hoverDuration;
        boolean mustLand = availableHeadroom() < 0.35D || (target != null && !target.method_5805());
        if (canFreeFly() && (airPhaseDone || mustLand)) {
            beginLanding();
        }
    }

    private void tickLanding() {
        this.flyTicks++;
        this.field_6017 = 0.0F;
        method_5942().method_6340();
        method_5875(true);
        class_243 motion = method_18798();
        // Sinking speeds up by 0.02 per tick down to 0.12 blocks per tick; once on the ground
        // horizontal motion is damped to 35%.
        double sink = Math.max(motion.field_1351 - 0.02D, -0.12D);
        if (method_24828()) {
            method_18800(motion.field_1352 * 0.35D, 0.0D, motion.field_1350 * 0.35D);
        } else {
            method_18800(motion.field_1352 * 0.88D, sink, motion.field_1350 * 0.88D);
        }
        // After 60 ticks it is back on the ground with gravity and a freshly rolled ground phase.
        if (this.flyTicks >= STOP_FLYING_TICKS) {
            setFlightState(FLIGHT_GROUND);
            method_5875(false);
            method_18799(method_18798().method_18805(0.25D, 0.0D, 0.25D));
            this.flyCooldown = rollGroundPhaseTicks();
            this.flyTicks = 0;
            this.hoverDuration = 0;
        }
    }

    private int rollGroundPhaseTicks() {
        // Below half health the next flight comes sooner: 120 to 240 ticks instead of 360 to 600.
        if (isBelowHalfHealth()) {
            return LOW_HP_GROUND_MIN_TICKS
                    + this.field_5974.method_43048(LOW_HP_GROUND_MAX_TICKS - LOW_HP_GROUND_MIN_TICKS + 1);
        }
        return GROUND_PHASE_MIN_TICKS
                + this.field_5974.method_43048(GROUND_PHASE_MAX_TICKS - GROUND_PHASE_MIN_TICKS + 1);
    }

    private void holdHoverAltitude() {
        double targetY = localFloorY() + hoverHeight();
        class_243 motion = method_18798();
        // Vertical speed is 8% of the height error, clamped to ±0.08; 2 blocks below the target
        // gives 0.08 and 0.5 below gives 0.04.
        double lift = class_3532.method_15350((targetY - method_23318()) * 0.08D, -0.08D, 0.08D);
        method_18800(motion.field_1352 * 0.82D, lift, motion.field_1350 * 0.82D);
    }

    private void applyFlightWeave(double strength) {
        // Sine waves of different frequencies on each axis make the weave drift slowly; the nudge
        // is skipped when it would collide.
        double phase = this.flyTicks * 0.055D;
        double wx = Math.sin(phase) * strength;
        double wz = Math.cos(phase * 0.73D) * strength;
        double wy = Math.sin(phase * 1.2D) * strength * 0.35D;
        if (!hasCollisionFreeOffset(wx, wy, wz)) return;
        class_243 motion = method_18798();
        method_18800(motion.field_1352 + wx, motion.field_1351 + wy, motion.field_1350 + wz);
    }

    private void steerToward(class_243 point) {
        class_243 to = point.method_1020(method_73189());
        double dist = to.method_1033();
        if (dist < 0.001D) {
            holdHoverAltitude();
            return;
        }
        class_243 dir = to.method_1021(1.0D / dist);
        // Cruise speed depends on distance: 0.05 under 2.5 blocks, 0.09 under 7 and 0.13 beyond. A
        // blocked move is cut to 30% horizontally with no climbing.
        double speed = dist < 2.5D ? 0.05D : (dist < 7.0D ? 0.09D : 0.13D);
        class_243 desired = dir.method_1021(speed);
        if (!hasCollisionFreeOffset(desired.field_1352, desired.field_1351, desired.field_1350)) {
            desired = new class_243(desired.field_1352 * 0.3D, Math.min(desired.field_1351, 0.0D), desired.field_1350 * 0.3D);
        }
        class_243 motion = method_18798();
        // Velocity moves 16% of the way toward the desired value each tick, so direction changes
        // are smoothed over several ticks.
        method_18800(class_3532.method_16436(0.16D, motion.field_1352, desired.field_1352),
                class_3532.method_16436(0.16D, motion.field_1351, desired.field_1351),
                class_3532.method_16436(0.16D, motion.field_1350, desired.field_1350));
        if (desired.method_37268() > 0.0001D) {
            class_1309 target = method_5968();
            // Faces the target when there is one, otherwise the direction of travel, turning 18%
            // of the remaining angle per tick.
            double lookX = target != null ? target.method_23317() - method_23317() : desired.field_1352;
            double lookZ = target != null ? target.method_23321() - method_23321() : desired.field_1350;
            float yaw = (float) (class_3532.method_15349(lookZ, lookX) * 57.29577951308232D) - 90.0F;
            method_36456(class_3532.method_17821(0.18F, method_36454(), yaw));
            this.field_6283 = method_36454();
        }
    }

    private class_243 erraticHoverPoint(class_1309 target) {
        // Circles the target at 0.018 radians per tick (about 349 ticks per lap) at a radius of 9
        // ± 2.2, hovering over the floor under the target with a ±0.45 bob.
        double angle = this.flyTicks * 0.018D;
        double range = 9.0D + Math.sin(this.flyTicks * 0.012D) * 2.2D;
        double bob = Math.sin(this.flyTicks * 0.04D) * 0.45D;
        double floor = localFloorY(target.method_23317(), target.method_23318(), target.method_23321());
        double y = floor + hoverHeight() + bob;
        double ox = Math.cos(angle) * range;
        double oz = Math.sin(angle) * range;
        return new class_243(target.method_23317() + ox, y, target.method_23321() + oz);
    }

    private class_243 erraticIdleHoverPoint() {
        // The circle is centred on the current position, so the point moves with the entity and
        // the path becomes a wandering loop of radius 5.5 ± 1.8.
        double orbit = this.flyTicks * 0.022D;
        double radius = 5.5D + Math.sin(orbit * 0.7D) * 1.8D;
        double bob = Math.sin(orbit * 0.9D) * 0.4D;
        double y = localFloorY() + hoverHeight() + bob;
        return new class_243(method_23317() + Math.cos(orbit) * radius, y,
                method_23321() + Math.sin(orbit) * radius);
    }

    private double hoverHeight() {
        // Usable hover height is headroom + current height above the floor - 0.45, kept between
        // 0.9 and 4.6; with 2 blocks of headroom and 1 block above the floor it is 2.55.
        double maxHover = availableHeadroom() + (method_23318() - localFloorY()) - 0.45D;
        return Math.min(HOVER_HEIGHT, Math.max(0.9D, maxHover));
    }

    private boolean hasTakeoffClearance() {
        // Also checks that the hitbox could move 0.7 blocks straight up without collision.
        return availableHeadroom() >= MIN_TAKEOFF_HEADROOM && hasCollisionFreeOffset(0.0D, 0.7D, 0.0D);
    }

    private boolean hasCollisionFreeOffset(double dx, double dy, double dz) {
        // Tests whether the hitbox shifted by the offset is free of collisions.
        return method_73183().method_8587(this, method_5829().method_989(dx, dy, dz));
    }

    private double localFloorY() {
        return localFloorY(method_23317(), method_23318(), method_23321());
    }

    private double localFloorY(double x, double y, double z) {
        // Searches down up to 25 blocks from the given block for the first block with a collision
        // shape and returns the top of that block; at y 64.0 over a solid block at 63 it returns
        // 64.0. With nothing found it returns y - 1.
        class_2338.class_2339 cursor = new class_2338.class_2339(class_3532.method_15357(x),
                class_3532.method_15357(y), class_3532.method_15357(z));
        for (int i = 0; i <= 24; i++) {
            if (!method_73183().method_8320(cursor).method_26220(method_73183(), cursor).method_1110()) {
                return cursor.method_10264() + 1.0D;
            }
            cursor.method_10100(0, -1, 0);
        }
        return y - 1.0D;
    }

    private double availableHeadroom() {
        // Searches up to 17 blocks starting at the block holding the top of the head and returns
        // the gap from the head top to the first block with a collision shape, which is negative
        // when that first block is solid; with nothing found it returns 16.
        class_2338.class_2339 cursor = new class_2338.class_2339(method_31477(),
                class_3532.method_15357(method_23318() + method_17682()), method_31479());
        for (int i = 0; i <= 16; i++) {
            if (!method_73183().method_8320(cursor).method_26220(method_73183(), cursor).method_1110()) {
                return cursor.method_10264() - (method_23318() + method_17682());
            }
            cursor.method_10100(0, 1, 0);
        }
        return 16.0D;
    }

    @Override
    public void method_6091(class_243 travelVector) {
        // While awakening, travel is skipped and velocity kept at zero.
        if (this.awakening) {
            method_18799(class_243.field_1353);
            return;
        }
        super.method_6091(travelVector);
    }

    @Override
    public boolean method_5810() {
        // Cannot be pushed while awakening, and it pushes nothing then (method_5697).
        if (this.awakening) return false;
        return super.method_5810();
    }

    @Override
    public void method_5697(class_1297 entity) {
        if (this.awakening) return;
        super.method_5697(entity);
    }

    @Override
    public boolean method_5679(class_3218 level, class_1282 source) {
        // Every damage source is ignored while awakening; sources in tag class_8103.field_42246 or
        // of type class_8111.field_42350 are always ignored.
        if (this.awakening) return true;
        if (source.method_48789(class_8103.field_42246)
                || source.method_49708(class_8111.field_42350)) {
            return true;
        }
        return super.method_5679(level, source);
    }

    @Override
    public boolean method_6049(class_1293 effect) {
        // The status effect class_1294.field_5920 is always refused.
        if (effect.method_5579().method_55838(class_1294.field_5920)) {
            return false;
        }
        return super.method_6049(effect);
    }

    @Override
    public boolean method_18395(class_1309 target) {
        // Never targets allies, and only targets soul prey or the entity that attacked it or is
        // already its target, and even then only if the inherited check also allows it.
        if (this.awakening || target == null) {
            return false;
        }
        if (target instanceof PrilaZoEntity
                || target instanceof class_1639
                || target instanceof BoundWitherSkeletonEntity) {
            return false;
        }
        boolean retaliate = target == method_6065() || target == method_5968();
        return (SoulHarvest.isSoulPrey(target) || retaliate) && super.method_18395(target);
    }

    @Override
    public boolean method_5747(double fallDistance, float damageMultiplier, class_1282 damageSource) {
        // Always returns false, so the inherited fall handling is not used.
        return false;
    }

    @Override
    public void method_6078(class_1282 source) {
        // The source is stored and loot stays held back. PrilaZoDeath picks the ground or flying
        // death clip, and the setup below runs only on the first call, while a death clip is not
        // yet set.
        this.deferredLootSource = source;
        this.deferDeathLoot = true;
        byte current = this.field_6011.method_12789(DATA_MOVE_ANIM);
        if (current != ANIM_DEATH && current != ANIM_DEATH_FLYING) {
            boolean flying = PrilaZoDeath.useFlyingClip(this);
            setMoveAnim(PrilaZoDeath.animId(flying), 0);
            clearAbilityPlayback();
            method_5942().method_6340();
            method_5980(null);
            if (flying) {
                // A flying death forces the FLYING state so the entity stays airborne, anchors it
                // where it is and turns gravity off.
                if (getFlightState() == FLIGHT_GROUND) {
                    setFlightState(FLIGHT_FLYING);
                }
                this.deathAnchor = method_73189();
                method_5875(true);
                method_18799(class_243.field_1353);
                this.field_6017 = 0.0F;
            } else {
                this.deathAnchor = null;
                method_18799(method_18798().method_18805(0.0D, 1.0D, 0.0D));
            }
        }
        // The shrine is marked spent before the inherited death handling runs.
        notifyShrineSpent();
        super.method_6078(source);
    }

    private void notifyShrineSpent() {
        if (!(method_73183() instanceof class_3218 serverLevel)) return;
        // The stored shrine id is tried first; otherwise the first shrine not yet spent within 48
        // blocks (2304 is 48 squared) in list order is marked, not the nearest one.
        if (this.shrineId != null && serverLevel.method_66347(this.shrineId) instanceof AncestralShrineEntity shrine) {
            shrine.markSpent();
            return;
        }
        class_238 box = method_5829().method_1014(48.0D);
        for (AncestralShrineEntity shrine : serverLevel.method_18467(AncestralShrineEntity.class, box)) {
            if (shrine.isSpent() || shrine.method_5858(this) >= 2304.0D) continue;
            shrine.markSpent();
            break;
        }
    }

    @Override
    protected void method_16080(class_3218 level, class_1282 damageSource) {
        // During the death animation the loot call only records its source; method_6108 calls it
        // again once the flag is cleared.
        if (this.deferDeathLoot) {
            this.deferredLootSource = damageSource;
            return;
        }
        super.method_16080(level, damageSource);
    }

    @Override
    protected int method_6110(class_3218 level) {
        // Experience comes from the soul count through SoulPower.deathExperience.
        return SoulPower.deathExperience(getAbsorbedSouls());
    }

    @Override
    public boolean method_6054() {
        // Returns false while loot is held back.
        return !this.deferDeathLoot;
    }

    @Override
    protected void method_6108() {
        // Counts the death timer and keeps the entity still each tick; a death in mid-air without
        // the flying clip freezes where it is with gravity off.
        this.field_6213++;
        boolean flying = this.field_6011.method_12789(DATA_MOVE_ANIM) == ANIM_DEATH_FLYING;
        int duration = PrilaZoDeath.durationTicks(flying);

        if (flying) {
            holdDeathAnchor();
        } else if (!method_24828()) {
            method_5875(true);
            method_18799(class_243.field_1353);
        } else {
            method_18799(method_18798().method_18805(0.0D, 1.0D, 0.0D));
        }

        method_5942().method_6340();

        // The client stops here; leaking energy, final release and drops happen only on the
        // server.
        if (method_73183().method_8608()) return;

        PrilaZoDeath.tickLeak(this, getDeathEnergy());

        // When the clip's duration is reached, the final release runs, loot drops with the stored
        // source (or method_48830 if there is none), method_23883 runs with the entity from
        // method_6124, and the entity is removed. The method_31481 check keeps this from running
        // twice.
        if (this.field_6213 >= duration && !method_31481()) {
            PrilaZoDeath.finalRelease(this);
            this.deferDeathLoot = false;
            class_1282 lootSource = this.deferredLootSource != null
                    ? this.deferredLootSource
                    : method_48923().method_48830();
            method_16080((class_3218) method_73183(), lootSource);
            class_1297 credit = method_6124();
            method_23883((class_3218) method_73183(), credit);
            method_5650(class_1297.class_5529.field_26998);
        }
    }

    private void holdDeathAnchor() {
        // Writes the anchor into the current and previous-position fields every tick so the body
        // cannot drift or be interpolated away.
        method_5875(true);
        method_18799(class_243.field_1353);
        this.field_6017 = 0.0F;
        if (this.deathAnchor == null) {
            this.deathAnchor = method_73189();
        }
        method_5814(this.deathAnchor.field_1352, this.deathAnchor.field_1351, this.deathAnchor.field_1350);
        this.field_6014 = this.deathAnchor.field_1352;
        this.field_6036 = this.deathAnchor.field_1351;
        this.field_5969 = this.deathAnchor.field_1350;
        this.field_6038 = this.deathAnchor.field_1352;
        this.field_5971 = this.deathAnchor.field_1351;
        this.field_5989 = this.deathAnchor.field_1350;
    }

    @Override
    protected class_3414 method_6002() {
        return class_3417.field_23060.comp_349();
    }

    @Override
    public boolean method_5974(double distanceToClosestPlayer) {
        // Always returns false, whatever the distance to the closest player.
        return false;
    }

    @Override
    public void method_5982() {
        // Discarded only when the difficulty is class_1267.field_5801 and the method_5864 check
        // fails; otherwise the field_6278 counter is reset on every call.
        if (method_73183().method_8407() == class_1267.field_5801 && !method_5864().method_72390()) {
            method_31472();
        } else {
            this.field_6278 = 0;
        }
    }

    @Override
    protected void method_5652(class_11372 output) {
        // Persists souls, cooldowns, flight timing, awakening and feeding state and the shrine
        // link. Flight state, ability windows and any running star wave are not written.
        super.method_5652(output);
        output.method_71465("SoulsAbsorbed", getAbsorbedSouls());
        output.method_71465("SonicCooldown", this.sonicCooldown);
        output.method_71465("SpitCooldown", this.spitCooldown);
        output.method_71465("SkullCooldown", this.skullCooldown);
        output.method_71465("FlyBurstCooldown", this.flyBurstCooldown);
        output.method_71465("FlyPowerfulCooldown", this.flyPowerfulCooldown);
        output.method_71465("MeleeCooldown", this.meleeCooldown);
        output.method_71465("FlyCooldown", this.flyCooldown);
        output.method_71465("HoverDuration", this.hoverDuration);
        output.method_71472("FedThisAirPhase", this.fedThisAirPhase);
        output.method_71472("Awakening", this.awakening);
        output.method_71465("AwakingTicks", this.awakingTicks);
        output.method_71465("AwakingDuration", this.awakingDuration);
        output.method_71472("AwakeningRoar", this.awakeningRoarPlayed);
        output.method_71465("FeedingTicks", this.feedingTicks);
        output.method_71465("FeedCooldown", this.feedCooldown);
        if (this.shrineId != null) {
            output.method_71469("Shrine", this.shrineId.toString());
        }
    }

    @Override
    protected void method_5749(class_11368 input) {
        super.method_5749(input);
        // setAbsorbedSouls also reapplies the attribute modifiers from the stored count.
        setAbsorbedSouls(input.method_71424("SoulsAbsorbed", 0));
        this.sonicCooldown = input.method_71424("SonicCooldown", 0);
        this.spitCooldown = input.method_71424("SpitCooldown", 0);
        this.skullCooldown = input.method_71424("SkullCooldown", 0);
        this.flyBurstCooldown = input.method_71424("FlyBurstCooldown", 0);
        this.flyPowerfulCooldown = input.method_71424("FlyPowerfulCooldown", 0);
        this.meleeCooldown = input.method_71424("MeleeCooldown", 0);
        this.flyCooldown = input.method_71424("FlyCooldown", 0);
        this.hoverDuration = input.method_71424("HoverDuration", 0);
        this.fedThisAirPhase = input.method_71433("FedThisAirPhase", false);
        this.awakening = input.method_71433("Awakening", false);
        this.awakingTicks = input.method_71424("AwakingTicks", 0);
        // Data without AwakingDuration uses AwakingTicks, so elapsed time starts at 0.
        this.awakingDuration = input.method_71424("AwakingDuration", this.awakingTicks);
        this.awakeningRoarPlayed = input.method_71433("AwakeningRoar", false);
        this.feedingTicks = input.method_71424("FeedingTicks", 0);
        this.feedCooldown = input.method_71424("FeedCooldown", 0);
        // A malformed shrine string leaves no shrine link instead of failing the load.
        input.method_71441("Shrine").ifPresent(value -> {
            try {
                this.shrineId = UUID.fromString(value);
            } catch (IllegalArgumentException ignored) {
                this.shrineId = null;
            }
        });
        // A saved awakening resumes with its clip and gravity off; otherwise the entity always
        // starts on the ground with gravity on.
        if (this.awakening) {
            setMoveAnim(ANIM_AWAKING, 0);
            method_5875(true);
            this.field_5960 = true;
        } else {
            setFlightState(FLIGHT_GROUND);
            method_5875(false);
        }
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // The movement controller reads the synced move id on every update; the ability controller
        // stops by default and only plays clips triggered by name through triggerAnim.
        controllers.add(new AnimationController<>("movement", 0, this::movementController));
        controllers.add(new AnimationController<PrilaZoEntity>("ability", 0, state -> PlayState.STOP)
                .triggerableAnim("sonic", SONIC)
                .triggerableAnim("spit", SPIT)
                .triggerableAnim("skulls", CALL_SKULLS)
                .triggerableAnim("fly_breath", FLY_BREATH)
                .triggerableAnim("summon_bound", SUMMON_BOUND)
                .triggerableAnim("melee", MELEE));
    }

    private PlayState movementController(AnimationTest<PrilaZoEntity> state) {
        // Switches clips only when the synced byte changes; ids without a case fall to the resting
        // "none" loop.
        return state.setAndContinue(switch (this.field_6011.method_12789(DATA_MOVE_ANIM)) {
            case ANIM_IDLE1 -> IDLE1;
            case ANIM_IDLE2 -> IDLE2;
            case ANIM_IDLE3 -> IDLE3;
            case ANIM_WALKING -> WALKING;
            case ANIM_BREATH_STILL -> BREATH_STILL;
            case ANIM_BREATH_WALK -> BREATH_WALK;
            case ANIM_START_FLYING -> START_FLYING;
            case ANIM_FLYING -> FLYING;
            case ANIM_STOP_FLYING -> STOP_FLYING;
            case ANIM_DEATH -> DEATH;
            case ANIM_DEATH_FLYING -> DEATH_FLYING;
            case ANIM_AWAKING -> AWAKING;
            case ANIM_FEEDING -> FEEDING;
            default -> NONE;
        });
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.cache;
    }

    @Override
    protected class_3414 method_5994() {
        return class_3417.field_15163;
    }

    @Override
    protected class_3414 method_6011(class_1282 source) {
        return class_3417.field_14688;
    }

    @Override
    protected void method_5712(class_2338 pos, class_2680 state) {
        // Footstep sounds play only while grounded.
        if (!isAirborne()) {
            method_5783(class_3417.field_14955, 0.35F, 0.7F);
        }
    }
}
