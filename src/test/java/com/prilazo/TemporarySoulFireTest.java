/*
 * Places temporary soul fires through TemporarySoulFireBlock's static placeTrail, placeNatural and
 * placeHarvest and lets world ticks run them out. setUp lays a soul floor at Y 64 around the
 * origin, seeds the world and eater randoms so random ticks repeat, and parks the eater that owns
 * the fires 200 blocks away. Each test places fires in rows of five spaced three apart, then reads
 * block states, entity state and gamerules tick by tick: fire kind flags, damage to a player and
 * to the eater, burn-out order, feeding on adjacent logs, rain, and loss of support.
 */
package com.prilazo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.prilazo.block.ModBlocks;
import com.prilazo.block.TemporarySoulFireBlock;
import com.prilazo.entity.ModEntities;
import com.prilazo.entity.PrilaZoEntity;

import host.Loader;
import net.minecraft.class_1928;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3730;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The temporary soul fire the Soul Eater's attacks leave, driven by the host's block ticks. */
class TemporarySoulFireTest {
    /**
     * Rebuilt by setUp before each test, and again on each pass of the log test.
     */
    private class_3218 world;
    /**
     * The owner passed to every placement; damage from its fires is credited to it.
     */
    private PrilaZoEntity eater;

    @BeforeEach
    void setUp() {
        Loader.boot();
        world = new class_3218();
        // The fixed seed 13, here and on the eater below, makes random ticks and the eater's
        // choices repeat from run to run.
        world.field_9229.method_43052(13L);
        // A 25 by 25 floor from -12 to 12, covering every row position used (x -8 to 4, z -6 to
        // 6).
        for (int x = -12; x <= 12; x++) {
            for (int z = -12; z <= 12; z++) {
                world.method_8652(new class_2338(x, 64, z), class_2246.field_10114.method_9564(), 3);
            }
        }
        // The Soul Eater whose attacks lit the fires stands far off, out of reach of the prey.
        world.method_8652(new class_2338(0, 64, 200), class_2246.field_10114.method_9564(), 3);
        eater = ModEntities.SOUL_EATER.method_5883(world, class_3730.field_16461);
        eater.method_59922().method_43052(13L);
        eater.method_5808(0.5, 65, 200.5, 0, 0);
        world.method_8649(eater);
    }

    @Test
    void soulFireFromItsAttacksFlickersAgesBurnsAndGoesOut() {
        // Three rows of five: trail at z 6, settled at z 0, harvest at z -6, each at x -8, -5, -2,
        // 1 and 4.
        List<class_2338> trail = row(-8, 6), settled = row(-8, 0), harvest = row(-8, -6);
        // Trail fires take 50 as their extra argument; every placement on the floor must succeed.
        trail.forEach(pos -> assertTrue(TemporarySoulFireBlock.placeTrail(world, pos, 50, eater)));
        settled.forEach(pos -> assertTrue(TemporarySoulFireBlock.placeNatural(world, pos, eater)));
        harvest.forEach(pos -> assertTrue(TemporarySoulFireBlock.placeHarvest(world, pos, eater)));
        // Only trail fires are FLEETING, settled ones are not, and harvest fires carry HARVEST.
        assertTrue(world.method_8320(trail.get(0)).method_11654(TemporarySoulFireBlock.FLEETING));
        assertFalse(world.method_8320(settled.get(0)).method_11654(TemporarySoulFireBlock.FLEETING));
        assertTrue(world.method_8320(harvest.get(0)).method_11654(TemporarySoulFireBlock.HARVEST));

        // A survival player (soul prey) walks into a settled fire: it burns, and the damage is the Soul Eater's.
        class_3222 player = new class_3222(world);
        player.method_5808(settled.get(0).method_10263() + 0.5, 65, settled.get(0).method_10260() + 0.5, 0, 0);
        world.method_8649(player);
        // One tick sets the player burning, brings the value from method_6032 to 18, and records
        // the eater rather than the fire as method_6065.
        world.tick();
        assertTrue(player.method_5809());
        assertEquals(18.0F, player.method_6032());
        assertSame(eater, player.method_6065());
        player.method_31472();

        // The Soul Eater itself stands in a fire unharmed.
        eater.method_5808(settled.get(1).method_10263() + 0.5, 65, settled.get(1).method_10260() + 0.5, 0, 0);
        world.tick();
        // Standing in a settled fire, the eater neither burns nor drops below the value of
        // method_6063.
        assertFalse(eater.method_5809());
        assertEquals(eater.method_6063(), eater.method_6032());
        // Sent back to its far spot so it stays clear of the fires for the rest of the run.
        eater.method_5808(0.5, 65, 200.5, 0, 0);

        // aged turns true once any settled fire is seen with AGE above 0, checked before each
        // tick.
        boolean aged = false;
        Map<class_2338, Integer> goneAt = new HashMap<>();
        // t starts at 2 because two ticks already ran above; goneAt keeps, through putIfAbsent,
        // the first tick after which a position no longer holds the fire.
        for (int t = 2; t < 1500; t++) {
            aged |= settled.stream().anyMatch(pos -> isFire(pos) && world.method_8320(pos).method_11654(TemporarySoulFireBlock.AGE) > 0);
            world.tick();
            for (List<class_2338> group : List.of(trail, settled, harvest)) {
                for (class_2338 pos : group) {
                    if (!isFire(pos)) goneAt.putIfAbsent(pos, t);
                }
            }
        }
        assertTrue(aged, "settled fire ages");
        // 15 is 3 rows of 5 fires; every one must go out within the 1500 ticks.
        assertEquals(15, goneAt.size(), "every fire goes out");
        // Each trail fire must be gone by tick 200.
        trail.forEach(pos -> assertTrue(goneAt.get(pos) <= 200, "fleeting fire flickers out within seconds"));
        // Compares mean burn-out ticks per row, so one long-lived fire cannot decide the order
        // alone.
        assertTrue(mean(goneAt, trail) < mean(goneAt, settled), "settled fire outlasts the fleeting trail");
        assertTrue(mean(goneAt, settled) < mean(goneAt, harvest), "harvest fire lasts longest");
    }

    @Test
    void adjacentLogFeedsTheFireAndCatchesOnlyWithMobGriefing() {
        // Runs twice, without and then with the mob griefing gamerule; setUp is called again so
        // each pass starts from a new world and eater.
        for (boolean griefing : new boolean[] {false, true}) {
            setUp();
            world.method_64395().set(class_1928.field_19388, griefing);
            // Fed fires sit at z -4, bare ones at z 4, both from x -8 to 4.
            List<class_2338> fed = row(-8, -4), bare = row(-8, 4);
            for (class_2338 pos : fed) {
                // The log goes on the east neighbour of each fed fire's position before the fire
                // is placed.
                world.method_8652(pos.method_10093(class_2350.field_11034), class_2246.field_10431.method_9564(), 3);
                TemporarySoulFireBlock.placeNatural(world, pos, eater);
            }
            bare.forEach(pos -> TemporarySoulFireBlock.placeNatural(world, pos, eater));
            // After 700 ticks the logs still in place are counted.
            for (int t = 0; t < 700; t++) world.tick();
            long logs = fed.stream().filter(pos -> world.method_8320(pos.method_10093(class_2350.field_11034))
                    .method_27852(class_2246.field_10431)).count();
            if (griefing) {
                // With griefing at most 2 of the 5 logs remain.
                assertTrue(logs <= 2, "with mob griefing the logs catch fire (a random tick may snuff a fire first)");
            } else {
                // Without griefing all five logs remain, at least two fed fires still burn, and at
                // most one bare fire does.
                assertEquals(5, logs, "without mob griefing the logs stay");
                assertTrue(fed.stream().filter(this::isFire).count() >= 2, "feeding on a log the fire lasts");
                assertTrue(bare.stream().filter(this::isFire).count() <= 1, "bare fires have gone out meanwhile");
            }
        }
    }

    @Test
    void rainPutsSettledFireOutEvenWhileFeeding() {
        // Griefing is off so the log stays and the fire could keep feeding; rain must still put it
        // out within 1000 ticks.
        world.method_64395().set(class_1928.field_19388, false);
        class_2338 fire = new class_2338(0, 65, 0);
        world.method_8652(fire.method_10093(class_2350.field_11034), class_2246.field_10431.method_9564(), 3);
        TemporarySoulFireBlock.placeNatural(world, fire, eater);
        world.setRaining(true);
        for (int t = 0; t < 1000 && isFire(fire); t++) world.tick();
        assertFalse(isFire(fire));
    }

    @Test
    void fireNeedsItsBlockBelow() {
        // At Y 70 there is air below, so placement is refused and returns false.
        assertFalse(TemporarySoulFireBlock.placeNatural(world, new class_2338(0, 70, 0), eater), "no fire in mid-air");
        class_2338 fire = new class_2338(0, 65, 0);
        TemporarySoulFireBlock.placeNatural(world, fire, eater);
        // Removing the block under the fire, with false as the second argument, takes the fire
        // with it at once, before any tick.
        world.method_8650(fire.method_10074(), false);
        assertFalse(isFire(fire), "fire goes with its support");
        // Placement at the same spot is refused now that its support is gone.
        assertFalse(TemporarySoulFireBlock.placeTrail(world, fire, 50, eater));
    }

    private boolean isFire(class_2338 pos) {
        return world.method_8320(pos).method_27852(ModBlocks.TEMPORARY_SOUL_FIRE);
    }

    private static List<class_2338> row(int fromX, int z) {
        // Five positions at Y 65, 3 apart from fromX: fromX -8 gives -8, -5, -2, 1 and 4.
        List<class_2338> out = new ArrayList<>();
        for (int i = 0; i < 5; i++) out.add(new class_2338(fromX + i * 3, 65, z));
        return out;
    }

    private static double mean(Map<class_2338, Integer> goneAt, List<class_2338> group) {
        // Mean burn-out tick of a group; every position needs an entry, as the count check in the
        // first test ensures, or unboxing a missing one throws.
        return group.stream().mapToInt(goneAt::get).average().orElseThrow();
    }
}
