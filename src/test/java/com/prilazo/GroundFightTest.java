/*
 * Drives a Soul Eater through scripted fights in a small walled arena, ticking the world and
 * sampling the entity's target, cooldowns and nearby blocks on every tick, then asserting on what
 * was seen at any point of the run. Every helper that spawns something (put, eater, player,
 * useEgg) writes into the shared world field, so each test calls cavern() first to get a fresh
 * world. The world's random source and each eater's random source are seeded, so tick-by-tick
 * outcomes repeat between runs. The tests cover the spawn-egg fight, which ability starts at which
 * range and soul count, projectile and damage faction rules, and target choice with removal in
 * Peaceful.
 */
package com.prilazo;

import static org.junit.jupiter.api.Assertions.*;

import java.util.HashSet;
import java.util.Set;

import com.prilazo.block.ModBlocks;
import com.prilazo.block.TemporarySoulFireBlock;
import com.prilazo.entity.ModEntities;
import com.prilazo.entity.PrilaZoEntity;
import com.prilazo.entity.SoulPower;
import com.prilazo.item.ModItems;

import host.Loader;
import net.minecraft.*;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The Soul Eater from its spawn egg fights soul prey on the ground, by its faction rules. */
class GroundFightTest {
    /**
     * Replaced by every cavern() call; the helpers read it, so it is usable only after a test's
     * first cavern().
     */
    private class_3218 world;

    @BeforeAll
    static void boot() {
        // Runs once for the class, because the mod's registries must be filled before any of its
        // entities or items are created.
        Loader.boot();
    }

    @Test
    void eggSpawnedSoulEaterChasesAndFightsItsPrey() {
        cavern();
        // Creative, so the egg stack stays at two (asserted below) and this player never counts as
        // prey.
        class_3222 creative = player(0.5, -3.5, true);
        PrilaZoEntity eater = useEgg(creative);
        assertFalse(eater.isAwakening());
        assertEquals(2, creative.method_5998(class_1268.field_5808).method_7947(), "creative keeps its egg");
        // The near villager stands 2.1 blocks east of the egg spawn at x 0.5 and should die; the
        // far one is 15 blocks west and outlives it, drawing the eater west, which the x below -2
        // check at the end relies on.
        class_1646 near = put(class_1299.field_6077, 2.6, 0.5), far = put(class_1299.field_6077, -14.5, 0.5);
        // A poppy and a log on the floor, used to see foliage removed and fire lit on top of the
        // log during the fight.
        class_2338 poppy = new class_2338(-2, 65, -1), log = new class_2338(-3, 65, 2);
        world.method_8652(poppy, class_2246.field_10449.method_9564(), 3);
        world.method_8652(log, class_2246.field_10431.method_9564(), 3);
        Set<class_1309> targets = new HashSet<>();
        // Every flag is latched with |=, so a single tick where its condition held is enough, even
        // if the end state no longer shows it.
        boolean attributed = false, sonic = false, skulls = false, spit = false, melee = false, trail = false, cleared = false, lit = false;
        for (int t = 0; t < 900; t++) {
            world.tick();
            // Ticks with no target add null, which is dropped before the set is compared.
            targets.add(eater.method_5968());
            attributed |= far.method_6065() == eater;
            sonic |= eater.getSonicCooldown() > 0;
            skulls |= eater.getSkullCooldown() > 0;
            spit |= eater.getSpitCooldown() > 0;
            melee |= eater.getMeleeCooldown() > 0;
            class_2680 feet = world.method_8320(eater.method_24515());
            // Only fleeting soul fire in the eater's own block counts as trail, so settled fire
            // from skulls cannot satisfy it.
            trail |= feet.method_27852(ModBlocks.TEMPORARY_SOUL_FIRE) && feet.method_11654(TemporarySoulFireBlock.FLEETING);
            cleared |= world.method_8320(poppy).method_26215();
            // Only the block directly above the log is checked for fire.
            lit |= world.method_8320(log.method_10084()).method_27852(ModBlocks.TEMPORARY_SOUL_FIRE);
        }
        targets.remove(null);
        // Set equality, so targeting anything else, the creative player included, fails the test.
        assertEquals(Set.of(near, far), targets, "only the villagers were its targets");
        assertTrue(sonic && skulls && spit && melee, "sonic, skulls, spit, melee");
        assertFalse(near.method_5805());
        assertTrue(far.method_6032() < far.method_6063());
        assertTrue(attributed, "prey takes damage from the Soul Eater");
        // The ceiling at y 70 leaves no room to take off, so the chase toward x -14.5 has to
        // happen on the ground.
        assertTrue(eater.method_23317() < -2.0 && eater.method_24828() && !eater.isAirborne(), "chased on foot");
        assertTrue(trail && cleared && lit, "fleeting trail, foliage cleared, log lit");
    }

    @Test
    void goalsStartByRangeAndCooldown() {
        // distance, souls -> the ability it starts with: 0 melee, 1 spit, 2 sonic, 3 skulls
        double[][] cases = {{1.9, 0, 0}, {2.5, 0, 1}, {5, 0, 2}, {18, 0, 3}, {18, 20, 2}};
        // A fresh cavern per case, so cooldowns, targets and villagers from the previous case
        // cannot carry over.
        for (double[] c : cases) {
            cavern();
            PrilaZoEntity eater = eater((int) c[1]);
            put(class_1299.field_6077, 0.5 + c[0], 0.5);
            int[] cds = new int[4];
            // Stops on the first tick where any cooldown is nonzero, or after 300 ticks; cds keeps
            // that tick's snapshot in melee, spit, sonic, skull order, which matches the ability
            // index in the table.
            for (int t = 0; t < 300 && cds[0] + cds[1] + cds[2] + cds[3] == 0; t++) {
                world.tick();
                cds = new int[] {eater.getMeleeCooldown(), eater.getSpitCooldown(), eater.getSonicCooldown(), eater.getSkullCooldown()};
            }
            int s = (int) c[1];
            int[] full = {SoulPower.meleeCooldownTicks(s), SoulPower.spitCooldownTicks(s), SoulPower.sonicCooldownTicks(s), SoulPower.skullCooldownTicks(s)};
            for (int i = 0; i < 4; i++) {
                // The started ability must sit within two ticks of its full cooldown for the soul
                // count, and the others at zero; for {18, 20, 2}, with 20 souls at 18 blocks,
                // sonic starts instead of skulls, so cds[2] must be at least
                // sonicCooldownTicks(20) - 2.
                assertTrue(i == c[2] ? cds[i] >= full[i] - 2 : cds[i] == 0, "at " + c[0] + ": " + java.util.Arrays.toString(cds));
            }
            // After ten more ticks the total must drop by exactly 10: one cooldown counts down one
            // per tick and no other ability starts in between.
            for (int t = 0; t < 10; t++) world.tick();
            assertTrue(eater.getMeleeCooldown() + eater.getSpitCooldown() + eater.getSonicCooldown() + eater.getSkullCooldown()
                    == cds[0] + cds[1] + cds[2] + cds[3] - 10, "cooling down");
        }
        cavern();
        PrilaZoEntity eater = eater(0);
        // Diagonal prey at about 25.5 blocks, farther than any case in the table.
        class_1646 prey = put(class_1299.field_6077, 18.5, 18.5);
        // The sqrt turns the squared distance into blocks, so the test asks for more than 2 blocks
        // closer after 150 ticks.
        double start = Math.sqrt(eater.method_5858(prey));
        for (int t = 0; t < 150; t++) world.tick();
        assertSame(prey, eater.method_5968());
        assertTrue(Math.sqrt(eater.method_5858(prey)) < start - 2.0, "out of range, it closes in");
    }

    @Test
    void projectilesPassAlliesHitBystandersNeutrallyAndSkullsLeaveFireBySouls() {
        // Mode 0 and 1 fire skull volleys at 0 and 20 souls; mode 2 fires four spits, and only the
        // ally check applies to it.
        for (int mode = 0; mode < 3; mode++) { // skulls at 0 souls, skulls at 20 souls, spit
            cavern();
            PrilaZoEntity eater = eater(mode == 1 ? 20 : 0);
            class_1639 skeleton = put(class_1299.field_6076, 8.5, 0.5);
            class_4836 piglin = put(class_1299.field_22281, 12.5, 0.5);
            // Pitches down 15 degrees so shots aimed along the x axis pass the skeleton at 8
            // blocks and reach the piglin at 12.
            eater.method_36457(15.0F); // it looks down past the skeleton at the piglin: neither is its prey
            if (mode == 2) {
                for (int i = 0; i < 4; i++) eater.spawnSoulFireSpit();
            } else {
                eater.launchWitherSkulls(mode == 0); // either volley has a middle skull flying straight
            }
            for (int t = 0; t < 60; t++) world.tick();
            assertTrue(skeleton.method_6032() == skeleton.method_6063() && !skeleton.method_5809(), "passed through the ally");
            if (mode == 2) continue;
            assertTrue(piglin.method_6032() < piglin.method_6063(), "the bystander behind it is hit");
            // No attacker is recorded, so the hit piglin's damage is not credited to the eater.
            assertNull(piglin.method_6065(), "a bystander gets the neutral damage source");
            boolean fire = false;
            // Scans the whole interior on both layers above the floor, y 65 and 66.
            for (class_2338 pos : class_2338.method_10094(-23, 65, -23, 23, 66, 23)) {
                class_2680 state = world.method_8320(pos);
                // Only settled (non-fleeting) soul fire counts, so trails do not make this true.
                fire |= state.method_27852(ModBlocks.TEMPORARY_SOUL_FIRE) && !state.method_11654(TemporarySoulFireBlock.FLEETING);
            }
            assertEquals(mode == 1, fire, "settled soul fire after the hits only from 20 souls");
        }
        // Faction damage: an awakening Soul Eater takes none; it and wither skeletons refuse each other's.
        cavern();
        PrilaZoEntity eater = eater(0);
        class_1639 skeleton = put(class_1299.field_6076, 5.5, 0.5);
        // Each side returns false for damage from the other, so neither the skeleton nor the eater
        // takes the hit.
        assertFalse(skeleton.method_64397(world, world.method_48963().method_48812(eater), 5));
        assertFalse(eater.method_64397(world, world.method_48963().method_48812(skeleton), 5));
        // While awakening, even a source with no attacker is refused.
        eater.beginAwakening(100);
        assertFalse(eater.method_64397(world, world.method_48963().method_48830(), 5));
    }

    @Test
    void targetsOnlySoulPreyMakesPiglinsFleeAndLeavesInPeaceful() {
        cavern();
        // Survival at first, so the egg is consumed and the count drops from two to one.
        class_3222 player = player(0.5, 8.5, false);
        PrilaZoEntity eater = useEgg(player);
        assertEquals(1, player.method_5998(class_1268.field_5808).method_7947(), "the egg is used up");
        // Switched to creative after the egg use, so it is no prey during the 200-tick check.
        player.method_31549().field_7477 = true;
        player(3.5, 0.5, true);
        // The piglin at 8 blocks must remember the eater to avoid; the one at 18 blocks must not.
        class_4836 piglin = put(class_1299.field_22281, -7.5, 0.5), farPiglin = put(class_1299.field_22281, -17.5, 0.5);
        for (int t = 0; t < 200; t++) {
            world.tick();
            assertNull(eater.method_5968(), "creative players and piglins are no prey");
        }
        assertSame(eater, piglin.method_18868().method_18904(class_4140.field_22357).orElseThrow(), "avoids the Soul Eater");
        class_243 away = piglin.method_18868().method_18904(class_4140.field_18445).orElseThrow().pos();
        // The remembered walk target lies farther from the eater than the piglin's current
        // position, so it is fleeing.
        assertTrue(away.method_1020(eater.method_73189()).method_1033() > piglin.method_73189().method_1020(eater.method_73189()).method_1033());
        assertTrue(farPiglin.method_18868().method_18904(class_4140.field_22357).isEmpty());
        player.method_31549().field_7477 = false;
        // Back to survival; the loop allows up to 60 ticks to pick the player up.
        for (int t = 0; t < 60 && eater.method_5968() == null; t++) world.tick();
        assertSame(player, eater.method_5968(), "a survival player is prey");
        // One tick after the switch to Peaceful is enough for removal.
        world.setDifficulty(class_1267.field_5801);
        world.tick();
        assertTrue(eater.method_31481(), "removed in Peaceful");
    }

    /** A soul sand valley cavern: floor at y 64, a low ceiling at 70 (no room to take off), walls at ±24. */
    private void cavern() {
        world = new class_3218(class_1972.field_22076);
        // Fixed seed, so fights replay identically.
        world.field_9229.method_43052(5L);
        class_2680 sand = class_2246.field_10114.method_9564();
        for (class_2338 pos : class_2338.method_10094(-24, 64, -24, 24, 70, 24)) {
            int y = pos.method_10264();
            // Only the shell is placed: floor at 64, ceiling at 70 and the four walls, leaving the
            // interior air.
            if (y == 64 || y == 70 || Math.abs(pos.method_10263()) == 24 || Math.abs(pos.method_10260()) == 24) {
                world.method_8652(pos, sand, 16);
            }
        }
    }

    private <T extends class_1297> T put(class_1299<T> type, double x, double z) {
        T entity = type.method_5883(world, class_3730.field_16461);
        // Every put entity lands on the floor top at y 65 with yaw -90.
        entity.method_5808(x, 65, z, -90, 0);
        world.method_8649(entity);
        return entity;
    }

    private PrilaZoEntity eater(int souls) {
        PrilaZoEntity eater = put(ModEntities.SOUL_EATER, 0.5, 0.5);
        // Same seed as in useEgg, so eaters made either way draw the same random sequence.
        eater.method_59922().method_43052(9L);
        eater.setAbsorbedSouls(souls);
        return eater;
    }

    private class_3222 player(double x, double z, boolean creative) {
        class_3222 player = new class_3222(world);
        player.method_31549().field_7477 = creative;
        player.method_5808(x, 65, z, 0, 0);
        world.method_8649(player);
        return player;
    }

    /** The player uses a stack of two spawn eggs on the top of the floor block at the origin. */
    private PrilaZoEntity useEgg(class_3222 player) {
        // Two eggs, so a count of one means the egg was used up and two means it was kept.
        player.method_6122(class_1268.field_5808, new class_1799(ModItems.SOUL_EATER_SPAWN_EGG, 2));
        ModItems.SOUL_EATER_SPAWN_EGG.useOnBlock(player, class_1268.field_5808,
                new class_3965(new class_243(0.5, 65, 0.5), class_2350.field_11036, new class_2338(0, 64, 0), false));
        // Takes the first Soul Eater in the world, so the egg must be the only thing that spawned
        // one.
        PrilaZoEntity eater = (PrilaZoEntity) world.entities().stream().filter(PrilaZoEntity.class::isInstance).findFirst().orElseThrow();
        // The eater is placed at the centre of the top face of the clicked floor block.
        assertEquals(new class_243(0.5, 65, 0.5), eater.method_73189());
        eater.method_59922().method_43052(9L);
        return eater;
    }
}
