/*
 * Implements a thin soul fire that needs a solid top face below it and removes itself over time.
 * FLEETING fires are short-lived trail blobs, while settled fires age through AGE, can spread onto
 * adjacent logs and burn out; HARVEST fires glow brighter and show extra particles. The static
 * place helpers create or upgrade a fire and record the crediting PrilaZoEntity through
 * SoulKillCredit, and snuff clears that record together with the block. Once placed, the fire
 * keeps itself alive by rescheduling its own tick, and each tick either reschedules or snuffs it.
 */
package com.prilazo.block;

import com.mojang.serialization.MapCodec;
import com.prilazo.entity.PrilaZoEntity;
import com.prilazo.entity.SoulHarvest;
import com.prilazo.entity.SoulKillCredit;

import net.minecraft.class_10225;
import net.minecraft.class_10774;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1922;
import net.minecraft.class_1928;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2498;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2741;
import net.minecraft.class_2746;
import net.minecraft.class_2758;
import net.minecraft.class_3218;
import net.minecraft.class_3481;
import net.minecraft.class_3532;
import net.minecraft.class_3619;
import net.minecraft.class_3620;
import net.minecraft.class_3726;
import net.minecraft.class_4538;
import net.minecraft.class_4970;
import net.minecraft.class_5819;
import net.minecraft.class_8111;

public class TemporarySoulFireBlock extends class_2248 {
    public static final MapCodec<TemporarySoulFireBlock> CODEC = method_54094(TemporarySoulFireBlock::new);
    /**
     * True for trail fire, which skips aging, spreading and random-tick snuffing; a settled
     * placement on the same spot clears it.
     */
    public static final class_2746 FLEETING = class_2746.method_11825("fleeting");
    /**
     * Drives light level and particles only; the tick logic asks SoulKillCredit.isHarvestFire
     * instead, and place sets both together when harvest is true.
     */
    public static final class_2746 HARVEST = class_2746.method_11825("harvest");
    public static final class_2758 AGE = class_2741.field_12498;
    /**
     * Full block width and one sixteenth tall, a flat layer on the floor.
     */
    private static final class_265 SHAPE = class_2248.method_9541(0.0, 0.0, 0.0, 16.0, 1.0, 16.0);

    public TemporarySoulFireBlock(class_4970.class_2251 settings) {
        super(settings);
        method_9590(field_10647.method_11664()
                .method_11657(FLEETING, true)
                .method_11657(HARVEST, false)
                .method_11657(AGE, 0));
    }

    @Override
    protected MapCodec<? extends class_2248> method_53969() {
        return CODEC;
    }

    public static class_4970.class_2251 createProperties() {
        // Light level is 15 for HARVEST states and 10 otherwise; method_9640 enables the random
        // ticks handled by method_9514.
        return class_4970.class_2251.method_9637()
                .method_31710(class_3620.field_16024)
                .method_51371()
                .method_9634()
                .method_9618()
                .method_9631(state -> state.method_11654(HARVEST) ? 15 : 10)
                .method_9626(class_2498.field_11543)
                .method_50012(class_3619.field_15971)
                .method_9640();
    }

    public static boolean placeTrail(class_3218 level, class_2338 pos, int lifetimeTicks) {
        return placeTrail(level, pos, lifetimeTicks, null);
    }

    public static boolean placeTrail(class_3218 level, class_2338 pos, int lifetimeTicks, PrilaZoEntity eater) {
        return place(level, pos, true, lifetimeTicks, eater, false);
    }

    public static boolean placeNatural(class_3218 level, class_2338 pos) {
        return placeNatural(level, pos, null);
    }

    public static boolean placeNatural(class_3218 level, class_2338 pos, PrilaZoEntity eater) {
        return place(level, pos, false, 0, eater, false);
    }

    /**
     * Places a harvest fire or upgrades one, then schedules an extra tick 45 to 69 ticks out (45
     * plus 0 to 24).
     */
    public static boolean placeHarvest(class_3218 level, class_2338 pos, PrilaZoEntity eater) {
        boolean placed = place(level, pos, false, 0, eater, true);
        if (placed) {
            level.method_64310(pos, ModBlocks.TEMPORARY_SOUL_FIRE, 45 + level.field_9229.method_43048(25));
        }
        return placed;
    }

    public static boolean place(class_3218 level, class_2338 pos, int duration) {
        return placeNatural(level, pos);
    }

    /**
     * Returns true when a fire stands at pos afterwards, new or existing. An existing fire is only
     * upgraded: a settled placement clears FLEETING and restarts AGE at 0, and a harvest placement
     * sets HARVEST. Neither flag is ever turned back.
     */
    private static boolean place(class_3218 level, class_2338 pos, boolean fleeting, int lifetimeTicks, PrilaZoEntity eater, boolean harvest) {
        class_2680 current = level.method_8320(pos);
        if (current.method_27852(ModBlocks.TEMPORARY_SOUL_FIRE)) {
            class_2680 updated = current;
            if (!fleeting && current.method_11654(FLEETING)) {
                updated = updated.method_11657(FLEETING, false).method_11657(AGE, 0);
            }
            if (harvest) {
                updated = updated.method_11657(HARVEST, true);
            }
            // Only a real change gets a new tick here, but the credit below is refreshed even when
            // nothing changed.
            if (updated != current) {
                level.method_8652(pos, updated, 3);
                level.method_64310(pos, ModBlocks.TEMPORARY_SOUL_FIRE, fireTickDelay(level.field_9229));
            }
            if (harvest) {
                SoulKillCredit.markHarvestFire(level, pos, eater);
            } else {
                SoulKillCredit.markFire(level, pos, eater);
            }
            return true;
        }
        // A new fire may only go into air or a replaceable block.
        if (!current.method_26215() && !current.method_45474()) {
            return false;
        }
        class_2680 fire = ModBlocks.TEMPORARY_SOUL_FIRE.method_9564()
                .method_11657(FLEETING, fleeting)
                .method_11657(HARVEST, harvest)
                .method_11657(AGE, 0);
        // This support check runs method_9558 below, which needs a solid full top face on the
        // block under pos.
        if (!fire.method_26184(level, pos)) {
            return false;
        }
        // Credit is recorded only if the world accepted the change; the fire's first tick comes
        // from method_9615 when the block is added.
        boolean placed = level.method_8652(pos, fire, 3);
        if (placed) {
            if (harvest) {
                SoulKillCredit.markHarvestFire(level, pos, eater);
            } else {
                SoulKillCredit.markFire(level, pos, eater);
            }
        }
        return placed;
    }

    /**
     * Sprinkles settled fire over a disc around origin, denser near the middle. Nothing is placed
     * for a non-positive radius or density.
     */
    public static void scatterResidual(class_3218 level, class_243 origin, float radius, float density, PrilaZoEntity eater) {
        if (radius <= 0.0F || density <= 0.0F) {
            return;
        }
        // The scan covers a square of side 2r+1 with r = ceil(radius), and cells outside the
        // circle are skipped; for example, radius 2.5 gives r = 3 and a 7 by 7 square.
        int r = class_3532.method_15386(radius);
        class_5819 random = level.field_9229;
        class_2680 fire = ModBlocks.TEMPORARY_SOUL_FIRE.method_9564();
        for (int dx = -r; dx <= r; dx++) {
            for (int dz = -r; dz <= r; dz++) {
                double dist = Math.sqrt(dx * dx + dz * dz);
                if (dist > radius) {
                    continue;
                }
                // The chance falls linearly from density at the centre to 0.45 times density at
                // the edge. With density 0.8, radius 3 and dist 2 it is 0.8 * (1 - 0.667 * 0.55),
                // about 0.51. A density above 1 makes central cells certain.
                float chance = density * (1.0F - (float) (dist / Math.max(radius, 0.001F)) * 0.55F);
                if (random.method_43057() > chance) {
                    continue;
                }
                class_2338 around = class_2338.method_49637(origin.field_1352 + dx, origin.field_1351, origin.field_1350 + dz);
                // Tries heights from +1 down to -3 and stops at the first supported air block, so
                // each column gets at most one fire.
                for (int dy = 1; dy >= -3; dy--) {
                    class_2338 pos = around.method_10069(0, dy, 0);
                    if (level.method_8320(pos).method_26215() && fire.method_26184(level, pos)) {
                        placeNatural(level, pos, eater);
                        break;
                    }
                }
            }
        }
    }

    private static int fireTickDelay(class_5819 random) {
        return 30 + random.method_43048(11);
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(FLEETING, HARVEST, AGE);
    }

    @Override
    public void method_9496(class_2680 state, class_1937 level, class_2338 pos, class_5819 random) {
        if (!state.method_11654(HARVEST)) {
            return;
        }
        double x = pos.method_10263() + 0.5;
        double y = pos.method_10264() + 0.35;
        double z = pos.method_10260() + 0.5;
        for (int i = 0; i < 3; i++) {
            level.method_8406(class_2398.field_38002,
                    x + (random.method_43058() - 0.5) * 0.35,
                    y + random.method_43058() * 0.85,
                    z + (random.method_43058() - 0.5) * 0.35,
                    0.0, 0.04 + random.method_43058() * 0.04, 0.0);
        }
        level.method_8406(class_2398.field_23114, x, y + 0.2, z, 0.0, 0.06, 0.0);
        level.method_8406(class_2398.field_23114, x + 0.15, y + 0.45, z - 0.1, 0.0, 0.05, 0.0);
        if (random.method_43048(2) == 0) {
            level.method_8406(class_2398.field_11207, x, y + 0.55 + random.method_43058() * 0.4, z, 0.0, 0.02, 0.0);
        }
        level.method_8406(class_2398.field_22246,
                x + (random.method_43058() - 0.5) * 0.4,
                y + random.method_43058() * 0.5,
                z + (random.method_43058() - 0.5) * 0.4,
                0.0, 0.02, 0.0);
    }

    @Override
    protected class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        return SHAPE;
    }

    @Override
    protected void method_9615(class_2680 state, class_1937 level, class_2338 pos, class_2680 oldState, boolean movedByPiston) {
        // Only the server schedules ticks. A fleeting fire's first tick comes 15 to 49 ticks out,
        // and a settled one's comes 30 to 40 ticks out.
        if (level.method_8608()) {
            return;
        }
        // Fleeting fire gets a shorter, more varied first tick than settled fire.
        int delay = state.method_11654(FLEETING)
                ? 15 + level.field_9229.method_43048(35)
                : fireTickDelay(level.field_9229);
        level.method_64310(pos, this, delay);
    }

    @Override
    protected void method_9588(class_2680 state, class_3218 level, class_2338 pos, class_5819 random) {
        if (!state.method_26184(level, pos)) {
            snuff(level, pos);
            return;
        }
        if (state.method_11654(FLEETING)) {
            tickFleeting(level, pos, random);
            return;
        }
        tickNatural(state, level, pos, random);
    }

    /**
     * Fleeting blobs live a few seconds, occasionally renewing before they flicker out.
     */
    private void tickFleeting(class_3218 level, class_2338 pos, class_5819 random) {
        // One tick in five renews the blob for another 8 to 29 ticks, and the other four snuff it.
        if (random.method_43048(5) == 0) {
            level.method_64310(pos, this, 8 + random.method_43048(22));
            return;
        }
        snuff(level, pos);
    }

    /**
     * Settled fire: can ignite adjacent logs, ages and slowly burns out.
     */
    private void tickNatural(class_2680 state, class_3218 level, class_2338 pos, class_5819 random) {
        int age = state.method_11654(AGE);
        boolean feedingOnWood = hasAdjacentLog(level, pos);
        // Harvest behaviour here follows SoulKillCredit's record, not the HARVEST property.
        boolean harvest = SoulKillCredit.isHarvestFire(level, pos);

        // While it rains at pos, the snuff chance per tick is 20 + 3 × age percent: 20% at age 0
        // and 65% at age 15.
        if (level.method_8520(pos) && random.method_43048(100) < 20 + age * 3) {
            snuff(level, pos);
            return;
        }

        tryBurnAdjacentLogs(level, pos, random, age, feedingOnWood);

        // Age rises by one with chance 1 in 3 and stops at 15; the checks after this use the new
        // age.
        if (random.method_43048(3) == 0 && age < 15) {
            age += 1;
            state = state.method_11657(AGE, age);
            level.method_8652(pos, state, 260);
        }

        // Below age 10 a harvest fire always stays. At 10 to 13 it stays 3 times in 4, and at 15
        // it stays 2 times in 3. Every other case is snuffed.
        if (harvest) {
            if (age < 10) {
                level.method_64310(pos, this, fireTickDelay(random));
                return;
            }
            if (age < 14 && random.method_43048(4) != 0) {
                level.method_64310(pos, this, fireTickDelay(random));
                return;
            }
            if (age >= 15 && random.method_43048(3) != 0) {
                level.method_64310(pos, this, fireTickDelay(random));
                return;
            }
            snuff(level, pos);
            return;
        }

        // Beside a log, the fire only goes out at age 15, one tick in six.
        if (feedingOnWood) {
            if (age >= 15 && random.method_43048(6) == 0) {
                snuff(level, pos);
                return;
            }
            level.method_64310(pos, this, fireTickDelay(random));
            return;
        }

        // Away from wood, a fire aged 0 to 3 survives a tick 9 times in 10. From age 4 on it
        // survives 1 time in 3, and the extra check at age 15 cuts that to 1 in 4.
        if (age > 3 && random.method_43048(3) != 0) {
            snuff(level, pos);
            return;
        }
        if (age >= 15 && random.method_43048(4) == 0) {
            snuff(level, pos);
            return;
        }
        if (age <= 3 && random.method_43048(10) == 0) {
            snuff(level, pos);
            return;
        }

        level.method_64310(pos, this, fireTickDelay(random));
    }

    private static boolean hasAdjacentLog(class_3218 level, class_2338 firePos) {
        for (class_2350 dir : class_2350.values()) {
            if (level.method_8320(firePos.method_10093(dir)).method_26164(class_3481.field_15475)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Does nothing unless a tagged log is adjacent and game rule class_1928.field_19388 is on.
     */
    private static void tryBurnAdjacentLogs(class_3218 level, class_2338 firePos, class_5819 random, int age, boolean feedingOnWood) {
        if (!feedingOnWood || !level.method_64395().method_76185(class_1928.field_19388)) {
            return;
        }
        // The attempt odds are 1 in max(1, 4 - age/3) with integer division. That gives 1 in 4 at
        // age 0 to 2, 1 in 3 at 3 to 5 and 1 in 2 at 6 to 8, and every tick from age 9 on.
        int chance = Math.max(1, 4 - age / 3);
        if (random.method_43048(chance) != 0) {
            return;
        }

        // Only the first tagged log in direction order is consumed, and the loop returns after it
        // whether or not the break worked.
        var eater = SoulKillCredit.eaterForFire(level, firePos);
        for (class_2350 dir : class_2350.values()) {
            class_2338 wood = firePos.method_10093(dir);
            class_2680 state = level.method_8320(wood);
            if (!state.method_26164(class_3481.field_15475)) {
                continue;
            }
            level.method_20290(2001, wood, class_2248.method_9507(state));
            // The log is broken with the credited eater passed to the break call. Fire replaces
            // the log only if the break went through, and it still needs support under that spot.
            if (level.method_8651(wood, true, eater)) {
                placeNatural(level, wood, eater);
            }
            return;
        }
    }

    @Override
    protected void method_9514(class_2680 state, class_3218 level, class_2338 pos, class_5819 random) {
        // Random ticks never touch fleeting fire. Settled fire is snuffed here whenever it rains
        // at pos, and otherwise one time in four.
        if (state.method_11654(FLEETING)) {
            return;
        }
        if (level.method_8520(pos) || random.method_43048(4) == 0) {
            snuff(level, pos);
        }
    }

    @Override
    protected boolean method_9558(class_2680 state, class_4538 world, class_2338 pos) {
        // This is the shared support rule: method_26184 lands here, so place, method_9588 and
        // method_9559 all require the block below to have a solid full face pointing up.
        class_2338 below = pos.method_10074();
        return world.method_8320(below).method_26206(world, below, class_2350.field_11036);
    }

    @Override
    protected class_2680 method_9559(class_2680 state, class_4538 world, class_10225 ticks,
                                     class_2338 pos, class_2350 direction, class_2338 neighborPos, class_2680 neighborState, class_5819 random) {
        // A neighbour change that removes support turns the fire straight into
        // class_2246.field_10124's default state.
        return state.method_26184(world, pos) ? state : class_2246.field_10124.method_9564();
    }

    /**
     * Clears the SoulKillCredit record for pos first, then removes the block.
     */
    private static void snuff(class_3218 level, class_2338 pos) {
        SoulKillCredit.clearFire(level, pos);
        level.method_8650(pos, false);
    }

    public static void snuffHarvest(class_3218 level, class_2338 pos) {
        snuff(level, pos);
    }

    @Override
    protected void method_9548(class_2680 state, class_1937 level, class_2338 pos, class_1297 entity, class_10774 collisionHandler, boolean isPrecise) {
        // Nothing happens on the client, and PrilaZoEntity is untouched. Any other entity is set
        // burning for 4 seconds, and living ones take 2 damage per contact.
        if (level.method_8608() || entity instanceof PrilaZoEntity) {
            return;
        }
        entity.method_5639(4.0F);
        if (level instanceof class_3218 serverLevel && entity instanceof class_1309 living) {
            var eater = SoulKillCredit.eaterForFire(serverLevel, pos);
            // The damage is attributed to the eater only when the fire has a credited eater and
            // the victim is soul prey, and the victim is marked for that eater before the hit. All
            // other cases take the source from method_48813.
            if (eater != null && SoulHarvest.isSoulPrey(living)) {
                SoulKillCredit.markVictim(living, eater);
                living.method_64397(serverLevel, serverLevel.method_48963().method_48796(class_8111.field_42337, eater), 2.0F);
            } else {
                living.method_64397(serverLevel, serverLevel.method_48963().method_48813(), 2.0F);
            }
        }
    }
}
