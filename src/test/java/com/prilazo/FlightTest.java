/*
 * Exercises the Soul Eater's flight cycle, its flying attacks and its Bound Wither Skeletons on a
 * flat soul sand floor at y 64, sometimes under a ceiling. The main test runs a whole cycle
 * (takeoff, air phase, landing, ground phase, next takeoff) and records the tick of each stage
 * change. It also counts the ticks flown while not attacking, with hover height and circling,
 * spits and skeletons. Fixed seeds for the world and the eater keep the random choices, such as
 * the star arm offsets, the same on every run.
 */
package com.prilazo;

import static com.prilazo.entity.PrilaZoEntity.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.*;

import com.prilazo.block.ModBlocks;
import com.prilazo.entity.*;

import host.Loader;
import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.minecraft.*;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The Soul Eater's flight, its flying attacks and its Bound Wither Skeletons. */
class FlightTest {
    /**
     * Replaced by ground for each case, so no state carries between cases.
     */
    private class_3218 world;

    @BeforeAll
    static void boot() {
        Loader.boot();
    }

    @Test
    void takesOffCirclesAttacksFromTheAirAndLands() {
        ground(0);
        PrilaZoEntity eater = eater(0);
        class_1646 prey = put(class_1299.field_6077, 10.5, 0.5);
        prey.method_5648(true); // a target dummy: outlives the cycle, pinned in place
        int[] at = {-1, -1, -1, -1, -1, -1}; // takeoff, lift, flying, landing, grounded, next takeoff
        int free = 0, quadrants = 0, cooled = 0;
        double hover = 0;
        Set<Integer> spits = new HashSet<>();
        Set<class_1297> seen = new HashSet<>(), bound = new HashSet<>();
        // Runs until a second takeoff has been recorded and a skeleton lives again, or 5000 ticks
        // have passed.
        for (int t = 0; t < 5000 && (at[5] < 0 || !BoundWitherSkeletonEntity.hasLivingBound(eater)); t++) {
            // Puts the prey back each tick so the eater always circles the same spot.
            prey.method_5814(10.5, 65, 0.5);
            world.tick();
            byte s = eater.getFlightState();
            double height = eater.method_23318() - 65;
            if (at[0] < 0 && s == FLIGHT_TAKEOFF) at[0] = t;
            if (at[0] >= 0 && at[1] < 0 && height > 0.001) at[1] = t;
            if (at[2] < 0 && s == FLIGHT_FLYING) at[2] = t;
            if (at[2] >= 0 && at[3] < 0 && s == FLIGHT_LANDING) at[3] = t;
            if (at[3] >= 0 && at[4] < 0 && s == FLIGHT_GROUND) at[4] = t;
            // At the second takeoff exactly one skeleton exists, it went to within method_5858
            // below 4 of the prey, and the summon cooldown had run out for over 100 flying ticks.
            // Killing the skeleton then lets the next flight summon again.
            if (at[4] >= 0 && at[5] < 0 && s == FLIGHT_TAKEOFF) {
                at[5] = t;
                assertEquals(1, bound.size(), "one at 0 souls, not re-cast while it lives");
                assertTrue(cooled > 100, "though its cooldown ran out");
                var skeleton = (BoundWitherSkeletonEntity) bound.iterator().next();
                assertTrue(skeleton.method_5968() == prey && skeleton.method_5858(prey) < 4, "it went for the target");
                skeleton.method_64397(world, world.method_48963().method_48830(), 100);
            }
            // Before lift the eater must stay exactly at y 65.
            if (at[1] < 0) assertEquals(0, height, 1e-9);
            // Skips the first 150 calm flying ticks. After that it sums the height and sets bit
            // (dx > 0) + 2 * (dz > 0) for the eater's side of the prey, so all four sides give 15.
            if (s == FLIGHT_FLYING && at[3] < 0 && !eater.isBusyAttacking() && ++free > 150) {
                hover += height;
                double dx = eater.method_23317() - prey.method_23317(), dz = eater.method_23321() - prey.method_23321();
                quadrants |= 1 << ((dx > 0 ? 1 : 0) + (dz > 0 ? 2 : 0));
            }
            for (class_1297 e : world.entities()) {
                if (e instanceof SoulFireSpitEntity && seen.add(e) && s == FLIGHT_FLYING) spits.add(t);
                if (e instanceof BoundWitherSkeletonEntity && bound.add(e)) {
                    // Each new skeleton must appear while flying, after the inhale sound at volume
                    // 1.4 and pitch 0.5 has played.
                    assertTrue(s == FLIGHT_FLYING && world.sounds.stream().anyMatch(r -> r.volume() == 1.4F && r.pitch() == 0.5F),
                            "summoned in flight after the inhale");
                }
            }
            // Counts flying ticks with a skeleton alive and the powerful cooldown at 0, which
            // shows that only the living skeleton blocked a re-cast.
            if (at[3] < 0 && !bound.isEmpty() && eater.getFlyPowerfulCooldown() == 0 && s == FLIGHT_FLYING) cooled++;
        }
        // Stage lengths: takeoff clip 120, lift 70 ± 2, landing 60 and at least 360 ticks on the
        // ground. The air phase runs 600 to 1200 calm ticks at a mean height of 4.6 ± 0.35.
        assertEquals(120, at[2] - at[0], "takeoff clip");
        assertEquals(70, at[1] - at[0], 2, "lift after 70 ticks");
        assertTrue(free >= 600 && free <= 1200, "air phase " + free);
        assertEquals(4.6, hover / (free - 150), 0.35, "hover height");
        assertEquals(15, quadrants, "circled the target");
        assertEquals(60, at[4] - at[3], "landing clip");
        assertTrue(at[5] - at[4] >= 360, "ground phase " + (at[5] - at[4]));
        // Two spit volleys fired 60 ticks apart while flying.
        assertTrue(spits.stream().anyMatch(t -> spits.contains(t + 60)), "two volleys " + spits);
        assertEquals(2, bound.size(), "summoned again once none lived");
    }

    @Test
    void takeoffNeedsTargetAndHeadroom() {
        // The eater stands at y 65 on sand at 64. A ceiling at 71 leaves y 65 to 70 free and
        // blocks takeoff, while 72 allows it; open sky without prey never takes off.
        int[][] cases = {{0, 0, 0}, {71, 1, 0}, {72, 1, 1}}; // ceiling (0: open), prey?, takes off?
        for (int[] c : cases) {
            ground(c[0]);
            PrilaZoEntity eater = eater(0);
            if (c[1] == 1) put(class_1299.field_6077, 10.5, 0.5).method_5648(true);
            boolean airborne = false;
            for (int t = 0; t < 400 && !airborne; t++) {
                world.tick();
                airborne = eater.isAirborne();
            }
            assertEquals(c[2] == 1, airborne, Arrays.toString(c));
        }
    }

    @Test
    void starWaveHitsOnlyInsideItsArmsAndSetsThemAlightStepByStep() {
        ground(0);
        PrilaZoEntity eater = eater(0);
        // Spots on an axis or a diagonal are hit, while (3, 1.4), (1.3, 3) and (4.5, 0) lie off
        // the arms or out of reach.
        double[][] spots = {{3, 0, 1}, {0, -3.2, 1}, {-2.1, 2.1, 1}, {3, 1.4, 0}, {1.3, 3, 0}, {4.5, 0, 0}}; // x, z, hit?
        var prey = Arrays.stream(spots).map(s -> put(class_1299.field_6077, 0.5 + s[0], 0.5 + s[1])).toList();
        eater.beginFlyingPowerful(); // as its flying powerful goal: busy, then the discharge
        eater.firePowerfulSoulWave();
        for (int i = 0; i < spots.length; i++) {
            // A hit is read as method_6032 below 20.
            assertEquals(spots[i][2] == 1, prey.get(i).method_6032() < 20, "hit at " + Arrays.toString(spots[i]));
        }
        Set<class_2338> fires = new HashSet<>();
        Set<Integer> steps = new TreeSet<>();
        // Scans the layer at y 65 for 16 ticks. Each newly lit fire must sit on an arm within 4√2,
        // and fires must appear on at least three different ticks.
        for (int t = 0; t < 16; t++, world.tick()) {
            for (class_2338 p : class_2338.method_10094(-6, 65, -6, 6, 65, 6)) {
                if (world.method_8320(p).method_27852(ModBlocks.TEMPORARY_SOUL_FIRE) && fires.add(p.method_10062())) {
                    steps.add(t);
                    assertTrue(onArm(p.method_10263(), p.method_10260(), 4), "fire on an arm: " + p);
                }
            }
        }
        assertTrue(steps.size() >= 3, "spreads out in steps: " + steps);
    }

    @Test
    void boundSkeletonsByTierOnTheArmsAndTheirOwnerSurvivesSaveAndLoad() {
        // Soul counts 0, 10 and 30 give 1, 2 and 4 skeletons. The ceiling at 70 keeps the eater on
        // the ground.
        for (int souls : new int[] {0, 10, 30}) {
            ground(70);
            PrilaZoEntity eater = eater(souls);
            eater.summonBoundWitherSkeletons();
            var bound = bound(eater);
            assertEquals(1 + souls / 10, bound.size(), "one plus one per soul tier");
            for (BoundWitherSkeletonEntity b : bound) {
                assertSame(eater, b.findOwner());
                assertTrue(onArm(b.method_31477(), b.method_31479(), SoulPower.powerfulWaveRadius(souls)));
            }
            // Saved before the skeletons die, so the loaded copy can find its owner only through
            // the stored UUID.
            var saved = new class_11368.MapView();
            bound.get(0).method_5647(saved);
            bound.forEach(b -> b.method_64397(world, world.method_48963().method_48830(), 100));
            assertFalse(BoundWitherSkeletonEntity.hasLivingBound(eater));
            var loaded = put(ModEntities.BOUND_WITHER_SKELETON, 4.5, 0.5);
            // A fresh skeleton has no owner until the save is loaded into it.
            assertNull(loaded.findOwner());
            loaded.method_5651(saved);
            assertSame(eater, loaded.findOwner(), "owner kept over save and load");
        }
    }

    @Test
    void boundSkeletonFightsItsPreyNeverItAndItsKillIsCredited() {
        ground(70); // no room to take off
        PrilaZoEntity eater = eater(0);
        eater.setSonicCooldown(5000); // its own attacks cool down: the skeleton does the fighting
        eater.setSpitCooldown(5000);
        eater.setSkullCooldown(5000);
        eater.setMeleeCooldown(5000);
        class_1646 prey = put(class_1299.field_6077, 7.5, 0.5);
        class_1282[] last = new class_1282[1];
        // Records the last damage source on the prey and returns true so every hit still lands.
        ServerLivingEntityEvents.ALLOW_DAMAGE.register((e, source, amount) -> {
            if (e == prey) last[0] = source;
            return true;
        });
        // Waits up to 40 ticks for the eater to pick the prey as its target, so the skeleton
        // inherits it.
        for (int t = 0; t < 40 && eater.method_5968() == null; t++) world.tick();
        eater.summonBoundWitherSkeletons();
        var skeleton = bound(eater).get(0);
        boolean withered = false;
        // The skeleton must never target its eater, and the prey must be withered at some point
        // before it dies.
        for (int t = 0; t < 600 && prey.method_5805(); t++) {
            world.tick();
            assertNotSame(eater, skeleton.method_5968());
            withered |= prey.method_6059(class_1294.field_5920);
        }
        assertTrue(prey.method_29504() && withered && prey.method_6065() == skeleton, "withered, hit to death");
        assertSame(eater, SoulKillCredit.responsibleEater(prey, last[0]), "credited to the eater");
        assertEquals(eater.method_6063(), eater.method_6032(), "the eater is never hurt");
        assertFalse(skeleton.method_64397(world, world.method_48963().method_48813(), 5), "fire immune");
    }

    private static boolean onArm(int dx, int dz, double radius) {
        // True on an axis or a diagonal within radius·√2. For example, (3, 3) with radius 4 gives
        // 4.24 ≤ 5.66 and counts, while (3, 1) is on neither line.
        return (dx == 0 || dz == 0 || Math.abs(dx) == Math.abs(dz)) && Math.hypot(dx, dz) <= radius * Math.sqrt(2);
    }

    private List<BoundWitherSkeletonEntity> bound(PrilaZoEntity eater) {
        // Any skeleton within 16 blocks of the eater's box, whoever its owner is.
        return world.method_8390(BoundWitherSkeletonEntity.class, eater.method_5829().method_1014(16), e -> true);
    }

    /** Open soul sand ground at y 64 (±40); a ceiling layer at ceilingY unless 0. */
    private void ground(int ceilingY) {
        world = new class_3218();
        // A fixed world seed makes the runs repeat exactly.
        world.field_9229.method_43052(5L);
        class_2680 sand = class_2246.field_10114.method_9564();
        for (class_2338 pos : class_2338.method_10094(-40, 64, -40, 40, 64, 40)) {
            world.method_8652(pos, sand, 16);
            if (ceilingY > 0) world.method_8652(pos.method_10069(0, ceilingY - 64, 0), sand, 16);
        }
    }

    private PrilaZoEntity eater(int souls) {
        PrilaZoEntity eater = put(ModEntities.SOUL_EATER, 0.5, 0.5);
        // A fixed eater seed makes the star arm offset and reach the same on every run.
        eater.method_59922().method_43052(9L);
        eater.setAbsorbedSouls(souls);
        return eater;
    }

    private <T extends class_1297> T put(class_1299<T> type, double x, double z) {
        T entity = type.method_5883(world, class_3730.field_16461);
        // Places entities at y 65, standing on the sand layer.
        entity.method_5808(x, 65, z, 0, 0);
        world.method_8649(entity);
        return entity;
    }
}
