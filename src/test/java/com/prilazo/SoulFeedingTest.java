/*
 * Drives a Soul Eater through whole simulated fights on a soul floor and checks its feeding from
 * the outside. Each scenario builds a world, places a wounded eater with a player and three
 * villagers through woundedEaterWithPrey, then calls world.tick() in bounded loops while watching
 * the eater's flags, the entities and the blocks. feed runs the full cycle of take-off, feeding,
 * fragment absorption and healing, and returns the souls absorbed so the test can compare two
 * starting loads. A separate scenario sends fragments in one at a time to record the two attribute
 * values at every soul count from 0 to 30.
 */
package com.prilazo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.HashSet;
import java.util.Set;

import com.prilazo.block.ModBlocks;
import com.prilazo.block.TemporarySoulFireBlock;
import com.prilazo.entity.EmergingSoulEntity;
import com.prilazo.entity.ModEntities;
import com.prilazo.entity.PrilaZoEntity;
import com.prilazo.entity.SoulFragmentEntity;

import host.Loader;
import net.minecraft.class_11368;
import net.minecraft.class_1299;
import net.minecraft.class_1646;
import net.minecraft.class_1972;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3730;
import net.minecraft.class_5134;
import org.junit.jupiter.api.Test;

/** A Soul Eater feeding over the Soul Sand Valley absorbs the souls of its harvest fires. */
class SoulFeedingTest {

    @Test
    void woundedEaterFeedsOverTheValleyAndAbsorbsTheSouls() {
        // A fresh eater lights 2 harvest fires; one loaded with 24 souls lights 6 and steps up to tier 3 (30).
        assertEquals(2, feed(0));
        assertEquals(6, feed(24));
    }

    /** Runs one feeding of a wounded eater that has startSouls; returns the souls it gained. */
    private static int feed(int startSouls) {
        // The biome argument puts this world in the Soul Sand Valley; outOfTheValleyItNeverFeeds
        // builds its world without it and expects no feeding at all.
        class_3218 world = new class_3218(class_1972.field_22076);
        PrilaZoEntity eater = woundedEaterWithPrey(world, startSouls);
        // flewAt stays -1 until the first tick on which isFlying() holds, then keeps that tick, so
        // t - flewAt later measures how far into the air phase feeding began.
        int flewAt = -1;
        int t = 0;
        for (; t < 800 && !eater.isFeeding(); t++) {
            world.tick();
            if (flewAt < 0 && eater.isFlying()) flewAt = t;
            // Once airborne the eater must stay airborne on every following tick until it feeds;
            // landing before feeding fails here.
            assertTrue(flewAt < 0 || eater.isFlying(), "still in its first air phase");
        }
        // The loop ends when feeding starts or after 800 ticks; this rules out an eater that never
        // took off.
        assertTrue(flewAt >= 0, "it took off");
        // Its air phase lasts 600..1200 ticks; it feeds early, once its opening air attacks (if any) are done.
        assertTrue(eater.isFeeding() && t - flewAt < 400, "feeds early in its air phase: " + (t - flewAt));

        // A set, so an emerging soul seen on many consecutive ticks counts once; its size is the
        // number of distinct souls over the whole feeding.
        Set<EmergingSoulEntity> souls = new HashSet<>();
        float health = eater.method_6032();
        int heals = 0;
        // At most 250 ticks, and it keeps going after feeding stops while any fragment is still in
        // flight, so the last absorption falls inside the loop.
        for (int i = 0; i < 250 && (eater.isFeeding() || has(world, SoulFragmentEntity.class)); i++) {
            world.tick();
            for (var e : world.entities()) if (e instanceof EmergingSoulEntity soul) souls.add(soul);
            // Counts ticks on which the value from method_6032 rose over the previous tick, i.e.
            // separate heal pulses rather than the amount healed.
            if (eater.method_6032() > health) heals++;
            health = eater.method_6032();
        }
        assertFalse(eater.isFeeding());
        assertFalse(has(world, SoulFragmentEntity.class), "every fragment flew into it");
        // Souls gained in this run only; with startSouls 24 and a final count of 30 this is 6.
        int gained = eater.getAbsorbedSouls() - startSouls;
        assertEquals(gained, souls.size(), "one fragment and one emerging soul per harvest fire");
        assertTrue(heals >= 12, "heals in pulses: " + heals);
        // The bound works out to 90 + 20 + 2 × gained, less a small tolerance: 113.99 for feed(0)
        // with 2 gained, 121.99 for feed(24) with 6 gained. The 90 is what woundedEaterWithPrey
        // sets through method_6033.
        assertTrue(eater.method_6032() >= 90 + 12 * 200 * 0.1F / 12 + gained * 2.0F - 0.01F, "healed to " + eater.method_6032());
        // Integer division gives the tier: 30 souls is tier 3 and an expected 11.5; 2 souls is
        // tier 0 and 7.0.
        int tier = eater.getAbsorbedSouls() / 10;
        assertEquals(7.0 + 1.5 * tier, eater.method_5996(class_5134.field_23721).method_6194(), 1e-9);
        int fires = 0;
        // Scans the layer at Y 65 just above the floor, the same 57 by 57 square that floor(world,
        // 28) covers.
        for (class_2338 pos : class_2338.method_10094(-28, 65, -28, 28, 65, 28)) {
            class_2680 state = world.method_8320(pos);
            if (state.method_27852(ModBlocks.TEMPORARY_SOUL_FIRE) && state.method_11654(TemporarySoulFireBlock.HARVEST)) {
                class_2680 below = world.method_8320(pos.method_10074());
                // A harvest fire must stand on one of the two floor blocks and nothing else.
                assertTrue(below.method_27852(class_2246.field_10114) || below.method_27852(class_2246.field_22090));
                fires++;
            }
        }
        // At least one harvest fire still burns, and never more than the souls gained, since each
        // fire yields one soul; fires that have already gone out lower the count.
        assertTrue(fires >= 1 && fires <= gained, "harvest fires: " + fires);
        return gained;
    }

    @Test
    void outOfTheValleyItNeverFeeds() {
        // No biome argument, so this world lies outside the valley.
        class_3218 world = new class_3218();
        PrilaZoEntity eater = woundedEaterWithPrey(world, 0);
        boolean flew = false;
        // isFeeding is checked on every tick, so a single tick of feeding fails the test; flew
        // records whether it took off at any point.
        for (int t = 0; t < 500; t++) {
            world.tick();
            flew |= eater.isFlying();
            assertFalse(eater.isFeeding());
        }
        // Without this the test would also pass for an eater that simply never took off.
        assertTrue(flew);
        assertEquals(0, eater.getAbsorbedSouls());
        assertFalse(has(world, EmergingSoulEntity.class));
    }

    /** A Soul Eater (loaded with these souls) below half health on a wide soul sand floor, open sky, soul prey around. */
    private static PrilaZoEntity woundedEaterWithPrey(class_3218 world, int souls) {
        Loader.boot();
        // The floor is laid before the eater is created and placed on it at Y 65.
        floor(world, 28);
        PrilaZoEntity eater = ModEntities.SOUL_EATER.method_5883(world, class_3730.field_16461);
        // The start count is set by having the eater read, through method_5651, a view whose
        // SoulsAbsorbed entry holds souls.
        class_11368.MapView saved = new class_11368.MapView();
        saved.values().put("SoulsAbsorbed", souls);
        eater.method_5651(saved);
        // Centre of the floor, one block above the Y 64 layer.
        eater.method_5808(0.5, 65, 0.5, 0, 0);
        eater.method_6033(90.0F);
        world.method_8649(eater);
        // The player stands 8 blocks east; the three villagers stand at X -8.5, -0.5 and 7.5 along
        // Z -10.5, all over the floor.
        class_3222 player = new class_3222(world);
        player.method_5808(8.5, 65, 0.5, 0, 0);
        world.method_8649(player);
        for (int i = 0; i < 3; i++) {
            class_1646 villager = class_1299.field_6077.method_5883(world, class_3730.field_16461);
            villager.method_5808(-8.5 + 8 * i, 65, -10.5, 0, 0);
            world.method_8649(villager);
        }
        return eater;
    }

    /**
     * True if any entity in the world is an instance of type, subclasses included.
     */
    private static boolean has(class_3218 world, Class<?> type) {
        return world.entities().stream().anyMatch(type::isInstance);
    }

    @Test
    void soulTiersStepUpAttackDamageAndSpeed() {
        Loader.boot();
        class_3218 world = new class_3218(class_1972.field_22076);
        PrilaZoEntity eater = ModEntities.SOUL_EATER.method_5883(world, class_3730.field_16461);
        floor(world, 8);
        eater.method_5808(0.5, 65, 0.5, 0, 0);
        world.method_8649(eater);
        // One slot per soul count 0 through 30, each read before the next fragment is sent in.
        double[] damage = new double[31];
        double[] speed = new double[31];
        for (int souls = 0; souls <= 30; souls++) {
            // Checks that every earlier fragment added exactly one soul; a fragment that missed or
            // added two fails on the next round.
            assertEquals(souls, eater.getAbsorbedSouls());
            damage[souls] = eater.method_5996(class_5134.field_23721).method_6194();
            speed[souls] = eater.method_5996(class_5134.field_23719).method_6194();
            if (souls == 30) break;
            // A soul fragment bound to the eater flies into its chest.
            SoulFragmentEntity fragment = ModEntities.SOUL_FRAGMENT.method_5883(world, class_3730.field_16461);
            // The fragment starts 3 blocks east of and 2 above the eater, so it has to fly in.
            fragment.method_5808(eater.method_23317() + 3, eater.method_23318() + 2, eater.method_23321(), 0, 0);
            fragment.setTarget(eater);
            world.method_8649(fragment);
            // Ticks until the fragment is removed, at most 130; if it never arrives, the soul
            // count check on the next round fails.
            for (int t = 0; t < 130 && !fragment.method_31481(); t++) world.tick();
        }
        for (int souls = 0; souls <= 30; souls++) {
            // Tier boundaries: 0-9 souls give tier 0, 10-19 tier 1, 20-29 tier 2, 30 tier 3; at 25
            // souls the expected values are 10.0 and 0.242.
            int tier = souls >= 30 ? 3 : souls >= 20 ? 2 : souls >= 10 ? 1 : 0;
            assertEquals(7.0 + 1.5 * tier, damage[souls], 1e-9, "damage at " + souls);
            assertEquals(0.182 + 0.03 * tier, speed[souls], 1e-9, "speed at " + souls);
        }
    }

    /** A soul sand floor at Y 64, every fourth block soul soil. */
    private static void floor(class_3218 world, int radius) {
        // (x + z) & 3 is x + z modulo 4 even for negative sums, so (1, 3) and (-2, -2) get
        // field_22090 and (1, 2) gets field_10114; along each row every fourth block is
        // field_22090.
        for (int x = -radius; x <= radius; x++) {
            for (int z = -radius; z <= radius; z++) {
                world.method_8501(new class_2338(x, 64, z),
                        ((x + z) & 3) == 0 ? class_2246.field_22090.method_9564() : class_2246.field_10114.method_9564());
            }
        }
    }
}
