/*
 * Drives the Ancestral Ruin through generation, shrine awakening and the ritual that raises the
 * Soul Eater, on a test world built by Worldgen with a ceiling 16 blocks above the floor. The
 * tests count ticks exactly, so every stage length they check is a fixed number of world.tick()
 * calls. Helpers find entities in a wide box, count block types on one layer, snapshot the floor
 * area around the shrine and round-trip an entity through a save view.
 */
package com.prilazo;

import static org.junit.jupiter.api.Assertions.*;

import com.prilazo.entity.AncestralShrineEntity;
import com.prilazo.entity.ModEntities;
import com.prilazo.entity.PrilaZoEntity;
import com.prilazo.entity.PrilaZoRitualEntity;
import com.prilazo.ritual.RitualStructure;

import host.Loader;
import host.Worldgen;
import java.util.*;
import net.minecraft.*;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The Ancestral Ruin generates, its shrine wakes for a survival player, the ritual raises the Soul Eater. */
class AncestralRuinTest {
    /**
     * World floor height; the walls, posts and snapshots are all measured from it.
     */
    private static final int FLOOR = 40;

    @BeforeAll
    static void boot() {
        Loader.boot();
    }

    @Test
    void structureStartToAwakeSoulEater() {
        class_3218 world = ruin();
        // Generation must place exactly one shrine entity, and its center must be a soul base with
        // the skull block directly above.
        assertEquals(1, all(world, AncestralShrineEntity.class).size());
        AncestralShrineEntity shrine = all(world, AncestralShrineEntity.class).get(0);
        class_2338 c = shrine.getCenter(), skull = c.method_10084();
        assertTrue(RitualStructure.isSoulBase(world.method_8320(c)) && world.method_8320(skull).method_27852(class_2246.field_10177));
        // At least eight wall blocks of the listed kinds on the first layer above the floor,
        // scanned over the 33 by 33 area from -8 to 24.
        assertTrue(count(world, FLOOR + 1, class_2246.field_10266, class_2246.field_23866, class_2246.field_23867, class_2246.field_23869,
                class_2246.field_23874, class_2246.field_23875, class_2246.field_23880, class_2246.field_23873) >= 8, "walls");
        // Posts may sit on either of the two layers, so the two counts are summed.
        assertTrue(count(world, FLOOR + 2, class_2246.field_22110) + count(world, FLOOR + 3, class_2246.field_22110) >= 4, "posts");
        List<String> loot = new ArrayList<>();
        for (class_2338 p : class_2338.method_10094(-8, FLOOR, -8, 24, FLOOR + 3, 24)) {
            if (world.method_8321(p) instanceof class_2621 chest) loot.add(chest.getLootTable().method_29177().toString());
        }
        // Exactly one chest in the ruin box, and it uses the mod's own loot table.
        assertEquals(List.of("prilazo:chests/ancestral_ruin"), loot);

        // A survival player walks in from 80 blocks: stage cues inside 72 blocks, at 52 and at 28 (the ritual).
        class_3222 player = new class_3222(world);
        world.method_8649(player);
        List<String> stages = new ArrayList<>();
        // The player starts 80 blocks east of the shrine and steps one block closer each tick
        // until a ritual entity exists. The loop's d is therefore the distance at which each stage
        // fired.
        for (int d = 80; all(world, PrilaZoRitualEntity.class).isEmpty(); d--) {
            player.method_5814(shrine.method_23317() + d, shrine.method_23318(), shrine.method_23321());
            // Remembers the sound count before the tick so only sounds played during this tick are
            // examined.
            int sounds = world.sounds.size();
            world.tick();
            for (var s : world.sounds.subList(sounds, world.sounds.size())) {
                // Maps the two cue sounds to stage names tagged with the distance. The contains
                // check keeps only the first distance at which each cue played.
                String stage = s.sound() == class_3417.field_28081 ? "1@" + d : s.sound() == class_3417.field_38060 ? "2@" + d : null;
                if (stage != null && !stages.contains(stage)) stages.add(stage);
            }
            if (!all(world, PrilaZoRitualEntity.class).isEmpty()) stages.add("3@" + d);
        }
        // Stage 1 fires at 71 (inside 72), stage 2 at 52 and the ritual at 28, each exactly once.
        assertEquals(List.of("1@71", "2@52", "3@28"), stages);
        assertEquals(1, all(world, PrilaZoRitualEntity.class).size());

        // Gather 50, terrain 80, the skull display sinks 45, tension 50, then the Soul Eater awakens 390 ticks.
        Map<class_2338, class_2680> before = snapshot(world, c);
        Map<String, Integer> at = new HashMap<>();
        double startY = 0, lowY = 0;
        PrilaZoEntity eater = null;
        for (int t = 1; t <= 700 && !at.containsKey("awake"); t++) {
            int sounds = world.sounds.size();
            world.tick();
            // Only that sound in category field_15251 counts as the roar; put overwrites, so the
            // last roar tick is kept.
            if (world.sounds.subList(sounds, world.sounds.size()).stream().anyMatch(x -> x.sound() == class_3417.field_38075
                    && x.category() == class_3419.field_15251)) at.put("roar", t);
            List<class_8113.class_8122> displays = all(world, class_8113.class_8122.class);
            if (!world.method_8320(skull).method_27852(class_2246.field_10177)) at.putIfAbsent("skullGone", t);
            if (!displays.isEmpty()) {
                assertTrue(displays.get(0).stack().method_31574(class_1802.field_8791));
                // startY is fixed on the first tick the display exists, while lowY follows it down
                // every later tick.
                if (at.putIfAbsent("display", t) == null) startY = displays.get(0).method_23318();
                lowY = displays.get(0).method_23318();
            } else if (at.containsKey("display")) at.putIfAbsent("displayGone", t);
            // On the first tick an eater exists it must be awakening, linked to this shrine,
            // refuse a 20-point hit and have full health.
            if (eater == null && !all(world, PrilaZoEntity.class).isEmpty()) {
                eater = all(world, PrilaZoEntity.class).get(0);
                at.put("eater", t);
                assertTrue(eater.isAwakening());
                assertEquals(shrine.method_5667(), eater.getShrineId());
                assertFalse(eater.method_64397(world, world.method_48963().method_48830(), 20.0F));
                assertEquals(eater.method_6063(), eater.method_6032());
            }
            if (eater != null && !eater.isAwakening()) at.put("awake", t);
        }
        // The ticks follow from the stage lengths: gather 50 plus terrain 80 gives 130 for the
        // skull and display, plus the 45-tick sink gives 175, plus tension 50 gives 225 for the
        // eater, and plus the 390-tick awakening gives 615.
        assertEquals(Map.of("skullGone", 130, "display", 130, "displayGone", 175, "eater", 225, "roar", 566, "awake", 615), at);
        assertTrue(lowY < startY - 1.0, "the skull display sinks");
        assertTrue(all(world, PrilaZoRitualEntity.class).isEmpty());
        int turned = 0;
        // Every changed block except the skull must now be a soul base or field_10606, and at
        // least five must have changed.
        for (var e : before.entrySet()) {
            class_2680 now = world.method_8320(e.getKey());
            if (now == e.getValue() || e.getKey().equals(skull)) continue;
            assertTrue(RitualStructure.isSoulBase(now) || now.method_27852(class_2246.field_10606), e.getKey() + " " + now);
            turned++;
        }
        assertTrue(turned >= 5, "terrain turned to soul sand/soil: " + turned);
    }

    @Test
    void branchesTheCodeDecides() {
        // Generation must be refused both with too little headroom and under open sky, leaving no
        // structure and no entities.
        class_3218 low = Worldgen.soulValley(FLOOR, FLOOR + 6); // 5 clear blocks above the floor
        assertTrue(Worldgen.generate(low, "prilazo:ancestral_ruin", new class_1923(0, 0), 7L).isEmpty());
        assertTrue(low.entities().isEmpty());
        class_3218 open = Worldgen.soulValley(FLOOR, 320); // open sky: no ceiling over the floor
        assertTrue(Worldgen.generate(open, "prilazo:ancestral_ruin", new class_1923(0, 0), 7L).isEmpty());

        class_3218 world = ruin();
        AncestralShrineEntity shrine = all(world, AncestralShrineEntity.class).get(0);
        // Neither of these two players wakes the shrine over 100 ticks: no sound plays and no
        // ritual appears.
        playerAt(world, shrine, 5).method_31549().field_7477 = true;
        playerAt(world, shrine, 6).setSpectator(true);
        tick(world, 100);
        assertFalse(shrine.isAwakened());
        assertTrue(world.sounds.isEmpty() && all(world, PrilaZoRitualEntity.class).isEmpty());

        shrine.markSpent(); // as the Soul Eater's death does: now it only smokes, even for a survival player
        playerAt(world, shrine, 4);
        world.particles.clear();
        tick(world, 160);
        assertTrue(world.sounds.isEmpty() && all(world, PrilaZoRitualEntity.class).isEmpty());
        // With the shrine spent, 160 ticks produce exactly two particles, all of kind field_11251.
        assertEquals(2, world.particles.size());
        assertTrue(world.particles.stream().allMatch(p -> p.effect() == class_2398.field_11251));

        world = ruin(); // mob griefing off: the ritual leaves the terrain alone, only the skull block goes
        world.method_64395().set(class_1928.field_19388, false);
        shrine = all(world, AncestralShrineEntity.class).get(0);
        playerAt(world, shrine, 10);
        // One tick lets the ritual start before the snapshot is taken, so only the ritual's own
        // block changes are compared.
        tick(world, 1);
        Map<class_2338, class_2680> before = snapshot(world, shrine.getCenter());
        // After 130 ticks the display exists, so the skull block has already gone by this point.
        tick(world, 130);
        assertFalse(all(world, class_8113.class_8122.class).isEmpty());
        Map<class_2338, class_2680> after = snapshot(world, shrine.getCenter());
        // The skull position is dropped from both snapshots because it is the one block expected
        // to change.
        after.remove(shrine.getCenter().method_10084());
        before.remove(shrine.getCenter().method_10084());
        assertEquals(before, after);
    }

    @Test
    void shrineRitualAndSoulEaterSurviveSaveAndLoad() {
        class_3218 world = ruin();
        AncestralShrineEntity shrine = all(world, AncestralShrineEntity.class).get(0);
        playerAt(world, shrine, 10);
        tick(world, 21); // the ritual starts on tick 1 and gathers 20 ticks
        // The reloaded shrine must keep its awakened and not-spent flags and its center.
        AncestralShrineEntity shrine2 = reload(world, shrine, ModEntities.ANCESTRAL_SHRINE);
        assertTrue(shrine2.isAwakened() && !shrine2.isSpent());
        assertEquals(shrine.getCenter(), shrine2.getCenter());
        reload(world, all(world, PrilaZoRitualEntity.class).get(0), ModEntities.SOUL_EATER_RITUAL);
        class_2338 skull = shrine.getCenter().method_10084();
        tick(world, 109); // the loaded ritual goes on: 30 more gather ticks, 80 terrain ticks
        // Reloading costs no ticks: 21 + 109 = 130 ticks keep the skull, and the next tick, 50
        // gather plus 80 terrain after the start, removes it.
        assertTrue(world.method_8320(skull).method_27852(class_2246.field_10177));
        tick(world, 1);
        assertTrue(world.method_8320(skull).method_26215());
        // The 45-tick sink plus 50 tension spawns the eater, then 100 ticks pass. The 289 + 1
        // ticks after the reload complete the 390-tick awakening exactly.
        tick(world, 95 + 100);
        PrilaZoEntity eater = reload(world, all(world, PrilaZoEntity.class).get(0), ModEntities.SOUL_EATER);
        assertTrue(eater.isAwakening());
        assertEquals(shrine2.method_5667(), eater.getShrineId());
        tick(world, 289);
        assertTrue(eater.isAwakening());
        tick(world, 1);
        assertFalse(eater.isAwakening());
    }

    private static class_3218 ruin() {
        class_3218 world = Worldgen.soulValley(FLOOR, FLOOR + 16);
        assertEquals(1, Worldgen.generate(world, "prilazo:ancestral_ruin", new class_1923(0, 0), 7L).size());
        return world;
    }

    /** Saves the entity, takes it out of the world and puts in a new one of its type loaded from the save. */
    private static <T extends class_1297> T reload(class_3218 world, T entity, class_1299<? extends T> type) {
        // The original is taken out before the copy is added, so the world never holds both. The
        // position is copied across separately after loading.
        class_11368.MapView view = new class_11368.MapView();
        entity.method_5647(view);
        entity.method_31472();
        T loaded = type.method_5883(world, class_3730.field_16461);
        loaded.method_5651(view);
        loaded.method_5808(entity.method_23317(), entity.method_23318(), entity.method_23321(), entity.method_36454(), 0);
        world.method_8649(loaded);
        return loaded;
    }

    private static class_3222 playerAt(class_3218 world, class_1297 shrine, double d) {
        class_3222 player = new class_3222(world);
        player.method_5814(shrine.method_23317() + d, shrine.method_23318(), shrine.method_23321());
        world.method_8649(player);
        return player;
    }

    private static void tick(class_3218 world, int ticks) {
        for (int i = 0; i < ticks; i++) world.tick();
    }

    private static <T extends class_1297> List<T> all(class_3218 world, Class<T> type) {
        // Any entity of the type inside 1000 blocks horizontally and between y -100 and 400; the
        // filter accepts all.
        return world.method_8390(type, new class_238(-1000, -100, -1000, 1000, 400, 1000), e -> true);
    }

    /**
     * A position matching several listed blocks counts once per match, over the 33 by 33 layer
     * from -8 to 24.
     */
    private static int count(class_3218 world, int y, class_2248... blocks) {
        int n = 0;
        for (class_2338 p : class_2338.method_10094(-8, y, -8, 24, y, 24)) {
            for (class_2248 b : blocks) if (world.method_8320(p).method_27852(b)) n++;
        }
        return n;
    }

    private static Map<class_2338, class_2680> snapshot(class_3218 world, class_2338 c) {
        Map<class_2338, class_2680> blocks = new HashMap<>();
        // Covers 12 blocks around the center horizontally and from two below the floor to three
        // above it.
        for (class_2338 p : class_2338.method_10094(c.method_10263() - 12, FLOOR - 2, c.method_10260() - 12,
                c.method_10263() + 12, FLOOR + 3, c.method_10260() + 12)) {
            blocks.put(p.method_10062(), world.method_8320(p));
        }
        return blocks;
    }
}
