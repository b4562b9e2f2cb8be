/*
 * Builds a randomized ruin around a chosen center, writing only inside one chunk-sized box. place
 * first looks for a floor with a strict pass and then a relaxed one, and gives up if it finds an
 * existing ruin nearby. Otherwise it runs a fixed sequence of layer builders, all drawing from the
 * same random source, then sets the block at skullPos and spawns a shrine entity bound to it. Each
 * block write is guarded by setInBox or a chunkBounds check, so columns outside the box are
 * skipped rather than written. The site probes, the flatness and cliff tests, the scoring and the
 * far scatter all judge ground through findWalkableSurface.
 */
package com.prilazo.worldgen;

import com.prilazo.PrilaZo;
import com.prilazo.entity.AncestralShrineEntity;
import com.prilazo.entity.ModEntities;

import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_238;
import net.minecraft.class_2586;
import net.minecraft.class_2621;
import net.minecraft.class_2680;
import net.minecraft.class_3341;
import net.minecraft.class_3730;
import net.minecraft.class_52;
import net.minecraft.class_5281;
import net.minecraft.class_5321;
import net.minecraft.class_5819;
import net.minecraft.class_7924;

/**
 * Builds a small Ancestral Ruin on a flat Soul Sand Valley floor:
 * a soul floor plane, scattered floor and altar blocks, broken walls,
 * debris mounds, far-edge scatter, lantern posts, decor, a loot container,
 * and a shrine entity bound to the central skull.
 */
public final class AncestralRuinPlacer {
    /**
     * placeChest passes this key, together with a seed drawn from the random source, to the
     * container it places.
     */
    public static final class_5321<class_52> LOOT =
            class_5321.method_29179(class_7924.field_50079, PrilaZo.id("chests/ancestral_ruin"));

    /**
     * Every layer's distances derive from this value: walls at RADIUS - 4 = 4 or 5, soul plane up
     * to RADIUS + 3 = 11, debris piles at 6 to 9.5, lantern posts at 5.5 to 8.5, decor within ±8,
     * far scatter at 9.5 to 13.5, and the nearby-ruin scan at RADIUS * 2 + 12 = 28.
     */
    public static final int RADIUS = 8;
    public static final int SCATTER_RADIUS = 12;

    private AncestralRuinPlacer() {
    }

    /**
     * Returns false with nothing written when no floor is found or another ruin is near. Otherwise
     * it returns true, even when parts of the layout fell outside chunkBounds or the entity could
     * not be created.
     */
    public static boolean place(class_5281 level, class_2338 center, class_5819 random, class_3341 chunkBounds) {
        // The strict pass demands wider flat ground, more headroom and a higher score; the relaxed
        // pass only runs when the strict one finds nothing.
        class_2338 origin = findFlatValleyFloor(level, center, random, chunkBounds, true);
        if (origin == null) {
            origin = findFlatValleyFloor(level, center, random, chunkBounds, false);
        }
        if (origin == null) {
            return false;
        }
        // With RADIUS 8 the scan reaches 28 blocks out, wider than the largest far-scatter
        // distance of 13.5.
        if (hasNearbyRuin(level, origin, RADIUS * 2 + 12)) {
            return false;
        }

        class_2338 pedestal = origin.method_10062();

        // The floor layers run first because they clear headroom above the blocks they place;
        // running them after the walls, debris, posts or decor would wipe those out.
        placeSoulPlane(level, pedestal, random, chunkBounds);
        placeScatteredFloor(level, pedestal, random, chunkBounds);
        placeInnerAltarFloor(level, pedestal, random, chunkBounds);
        placeBrokenWalls(level, pedestal, random, chunkBounds);
        placeOuterDebris(level, pedestal, random, chunkBounds);
        placeFarScatter(level, pedestal, random, chunkBounds);
        placeLanternPosts(level, pedestal, random, chunkBounds);
        placeDecor(level, pedestal, random, chunkBounds);
        placeChest(level, pedestal, random, chunkBounds);

        // The pedestal column is cleared three high right before this block goes in, so nothing an
        // earlier layer put above the pedestal survives, apart from the block types clearHeadroom
        // preserves.
        class_2338 skullPos = pedestal.method_10084();
        clearHeadroom(level, pedestal, 3, chunkBounds);
        setInBox(level, chunkBounds, skullPos, class_2246.field_10177.method_9564());

        // Creation may yield null; the ruin then stands without a shrine, and place still reports
        // success.
        AncestralShrineEntity shrine = ModEntities.ANCESTRAL_SHRINE.method_5883(level.method_8410(), class_3730.field_16474);
        if (shrine != null) {
            shrine.bind(pedestal, skullPos);
            level.method_8649(shrine);
        }
        return true;
    }

    /**
     * Checks every second column of a (2 * radius + 1) square at heights -2 to +3 around center.
     * For radius 28 that is 29 × 29 columns × 6 heights, or 5046 reads. Positions the level
     * reports unavailable are skipped. A match on either marker block, or any shrine entity inside
     * the box grown by radius, counts as a nearby ruin.
     */
    private static boolean hasNearbyRuin(class_5281 level, class_2338 center, int radius) {
        class_2338.class_2339 scan = new class_2338.class_2339();
        for (int dx = -radius; dx <= radius; dx += 2) {
            for (int dz = -radius; dz <= radius; dz += 2) {
                for (int dy = -2; dy <= 3; dy++) {
                    scan.method_10103(center.method_10263() + dx, center.method_10264() + dy, center.method_10260() + dz);
                    if (!level.method_22340(scan)) continue;
                    class_2680 state = level.method_8320(scan);
                    if (state.method_27852(class_2246.field_10177) || state.method_27852(class_2246.field_10101)) {
                        return true;
                    }
                }
            }
        }
        var nearby = level.method_18467(
                AncestralShrineEntity.class,
                new class_238(center).method_1014(radius)
        );
        return !nearby.isEmpty();
    }

    /**
     * The boolean lets callers stop early: placeSupported builds no support column, and placeChest
     * sets no loot, when the first write lands outside the box.
     */
    private static boolean setInBox(class_5281 level, class_3341 chunkBounds, class_2338 pos, class_2680 state) {
        if (!chunkBounds.method_14662(pos)) {
            return false;
        }
        level.method_8652(pos, state, 2);
        return true;
    }

    /** Floors only on real Soul Sand Valley ground. */
    private static boolean isSoulValleyFloor(class_2680 ground) {
        // The same two-block test selects the origin and feeds the soul share of scoreValleyFloor.
        return ground.method_27852(class_2246.field_10114) || ground.method_27852(class_2246.field_22090);
    }

    /**
     * Tries 40 random columns within ±spread of center: 9 × 9 offsets when strict, 13 × 13 when
     * relaxed. Only the column's X and Z are checked against the box, with Y taken from the box
     * itself. Each surviving surface must be valley floor, have open headroom and pass the
     * flatness tests. The highest scoring one is kept, and ties keep the earlier probe. If no
     * probe passes, bestScore stays at Integer.MIN_VALUE and the threshold returns null.
     */
    private static class_2338 findFlatValleyFloor(
            class_5281 level,
            class_2338 center,
            class_5819 random,
            class_3341 chunkBounds,
            boolean strict
    ) {
        class_2338 best = null;
        int bestScore = Integer.MIN_VALUE;
        int spread = strict ? 4 : 6;
        for (int attempt = 0; attempt < 40; attempt++) {
            int ox = random.method_43048(spread * 2 + 1) - spread;
            int oz = random.method_43048(spread * 2 + 1) - spread;
            class_2338 probe = center.method_10069(ox, 0, oz);
            if (!chunkBounds.method_47593(probe.method_10263(), chunkBounds.method_35416(), probe.method_10260())) {
                continue;
            }
            class_2338 surface = findWalkableSurface(level, probe);
            if (surface == null || !chunkBounds.method_14662(surface)) {
                continue;
            }
            class_2680 ground = level.method_8320(surface);
            if (!isSoulValleyFloor(ground)) {
                continue;
            }
            // Headroom is 10 blocks when strict and 6 when relaxed.
            if (!hasOpenHeadroom(level, surface, strict ? 10 : 6)) {
                continue;
            }
            // Strict needs at least 80% of the radius-10 samples within 1 block of the surface
            // height, and no ledge at radius 11. Relaxed needs 55% of the radius-8 samples within
            // 2 blocks.
            boolean ok = strict
                    ? (isFlatEnough(level, surface, 10, 1, 0.80f) && !isCliffLedge(level, surface, 11))
                    : isFlatEnough(level, surface, 8, 2, 0.55f);
            if (!ok) {
                continue;
            }
            int score = scoreValleyFloor(level, surface);
            if (score > bestScore) {
                bestScore = score;
                best = surface;
            }
        }
        // Example: a surface at Y 100 earns no height points, so a strict pass needs 40 points
        // from level neighbours (2 each) and soul share (up to 30).
        int minScore = strict ? 40 : 15;
        if (bestScore < minScore) {
            return null;
        }
        return best;
    }

    /**
     * The score has three parts: max(0, 90 - Y), plus 2 for each sample whose surface lies within
     * 1 block of center, plus the soul share scaled to 30. The step-2 grid inside radius 8 gives
     * 49 samples, center included. Example at Y 64 with 40 level samples and all 49 on soul floor:
     * 26 + 80 + 30 = 136.
     */
    private static int scoreValleyFloor(class_5281 level, class_2338 center) {
        int score = 0;
        score += Math.max(0, 90 - center.method_10264());
        int soul = 0;
        int samples = 0;
        for (int dx = -8; dx <= 8; dx += 2) {
            for (int dz = -8; dz <= 8; dz += 2) {
                if (dx * dx + dz * dz > 64) {
                    continue;
                }
                samples++;
                class_2338 surface = findWalkableSurface(level, center.method_10069(dx, 0, dz));
                if (surface == null) {
                    continue;
                }
                if (Math.abs(surface.method_10264() - center.method_10264()) <= 1) {
                    score += 2;
                }
                if (isSoulValleyFloor(level.method_8320(surface))) {
                    soul++;
                }
            }
        }
        if (samples > 0) {
            // Integer division rounds down; for instance, 20 soul samples out of 49 add 600 / 49 =
            // 12.
            score += (soul * 30) / samples;
        }
        return score;
    }

    /**
     * Samples the step-2 grid inside a circle of the given radius. Columns with no walkable
     * surface still count as samples but never as flat. For radius 10 there are 81 samples, so a
     * 0.80 ratio needs at least 65 flat ones.
     */
    private static boolean isFlatEnough(
            class_5281 level,
            class_2338 center,
            int radius,
            int maxDelta,
            float minRatio
    ) {
        int samples = 0;
        int flat = 0;
        for (int dx = -radius; dx <= radius; dx += 2) {
            for (int dz = -radius; dz <= radius; dz += 2) {
                if (dx * dx + dz * dz > radius * radius) {
                    continue;
                }
                samples++;
                class_2338 surface = findWalkableSurface(level, center.method_10069(dx, 0, dz));
                if (surface == null) {
                    continue;
                }
                if (Math.abs(surface.method_10264() - center.method_10264()) <= maxDelta) {
                    flat++;
                }
            }
        }
        return samples > 0 && flat >= samples * minRatio;
    }

    /**
     * Probes 16 points on the full radius and 12 points on an inner ring of max(4, radius / 2).
     * For radius 11 that is 28 samples on rings of 11 and 5. A sample counts as a drop when its
     * surface sits more than 2 blocks below center, or when no surface is found within
     * findWalkableSurface's 10-block downward window. Seven drops out of 28 already make it a
     * ledge.
     */
    private static boolean isCliffLedge(class_5281 level, class_2338 center, int radius) {
        int samples = 0;
        int drops = 0;
        for (int i = 0; i < 16; i++) {
            double angle = 2 * Math.PI * i / 16.0;
            int dx = (int) Math.round(Math.cos(angle) * radius);
            int dz = (int) Math.round(Math.sin(angle) * radius);
            samples++;
            class_2338 surface = findWalkableSurface(level, center.method_10069(dx, 0, dz));
            if (surface == null || surface.method_10264() < center.method_10264() - 2) {
                drops++;
            }
        }
        for (int i = 0; i < 12; i++) {
            double angle = 2 * Math.PI * i / 12.0;
            int mid = Math.max(4, radius / 2);
            int dx = (int) Math.round(Math.cos(angle) * mid);
            int dz = (int) Math.round(Math.sin(angle) * mid);
            samples++;
            class_2338 surface = findWalkableSurface(level, center.method_10069(dx, 0, dz));
            if (surface == null || surface.method_10264() < center.method_10264() - 2) {
                drops++;
            }
        }
        return drops * 4 >= samples;
    }

    /**
     * Each of the `needed` positions above surface passes if it is air, satisfies method_45474, or
     * has an empty shape from method_26220. The first failure rejects the site.
     */
    private static boolean hasOpenHeadroom(class_5281 level, class_2338 surface, int needed) {
        for (int i = 1; i <= needed; i++) {
            class_2680 state = level.method_8320(surface.method_10086(i));
            if (!state.method_26215() && !state.method_45474()
                    && !state.method_26220(level, surface.method_10086(i)).method_1110()) {
                return false;
            }
        }
        return true;
    }

    // --- soul floor plane ---

    private static void placeSoulPlane(class_5281 level, class_2338 pedestal, class_5819 random, class_3341 chunkBounds) {
        // Covers a disc of radius 11.25. Columns farther out than 9.2 are kept only 55% of the
        // time, which ragged the edge. A random float is drawn only for those edge columns, so
        // changing the radii shifts every later draw from the shared random source.
        int planeR = RADIUS + 3;
        for (int dx = -planeR; dx <= planeR; dx++) {
            for (int dz = -planeR; dz <= planeR; dz++) {
                double dist = Math.sqrt(dx * dx + dz * dz);
                if (dist > planeR + 0.25) {
                    continue;
                }
                if (dist > planeR - 1.8 && random.method_43057() > 0.55f) {
                    continue;
                }
                class_2338 probe = pedestal.method_10069(dx, 0, dz);
                class_2338 natural = findWalkableSurface(level, probe);
                // Only columns whose natural surface lies within 1 block of the pedestal get plane
                // blocks, so the plane does not bridge over pits or bury hills.
                if (natural == null || Math.abs(natural.method_10264() - pedestal.method_10264()) > 1) {
                    continue;
                }
                // The block is always set at the pedestal's Y; placeSupported fills in below when
                // the natural ground is one block lower.
                class_2338 pos = new class_2338(pedestal.method_10263() + dx, pedestal.method_10264(), pedestal.method_10260() + dz);
                class_2680 floor = random.method_43057() < 0.55f
                        ? class_2246.field_10114.method_9564()
                        : class_2246.field_22090.method_9564();
                placeSupported(level, pos, floor, random, chunkBounds);
                clearHeadroom(level, pos, 4, chunkBounds);
            }
        }
    }

    /**
     * Public entry point to the same surface scan; within this class placeFarScatter uses it to
     * follow the terrain.
     */
    public static class_2338 findSurface(class_5281 level, class_2338 probe) {
        return findWalkableSurface(level, probe);
    }

    /**
     * Scans downward for the first sturdy block below open space whose top is free to stand on.
     */
    private static class_2338 findWalkableSurface(class_5281 level, class_2338 probe) {
        // The scan window runs from 10 below to 6 above the probe's Y, clamped to stay 8 blocks
        // inside the world's bottom and top. For a probe at Y 70 it checks Y 76 down to 60.
        class_2338.class_2339 cursor = probe.method_25503();
        int minY = Math.max(level.method_31607() + 8, probe.method_10264() - 10);
        int maxY = Math.min(level.method_31600() - 8, probe.method_10264() + 6);
        cursor.method_33098(maxY);
        boolean wasAir = level.method_22347(cursor);
        for (int y = maxY; y >= minY; y--) {
            cursor.method_33098(y);
            class_2680 state = level.method_8320(cursor);
            // Fluid-bearing blocks count as open, so a column of fluid never yields a surface, and
            // the block beneath the fluid can qualify.
            boolean air = state.method_26215() || !state.method_26227().method_15769();
            // A hit must be solid, lie directly under an open position, and pass the upward-face
            // test. The position above it must also be air or satisfy method_45474.
            if (wasAir && !air && state.method_26206(level, cursor, class_2350.field_11036)) {
                class_2338 above = cursor.method_10084();
                if (level.method_22347(above) || level.method_8320(above).method_45474()) {
                    return cursor.method_10062();
                }
            }
            wasAir = air;
        }
        return null;
    }

    /**
     * Covers a disc of radius 8.4 and overwrites the soul plane there. Columns beyond 5.5 survive
     * 42% of the time, and beyond 7.5 a second roll of 28% also applies, so only about 12% of the
     * rim columns stay.
     */
    private static void placeScatteredFloor(class_5281 level, class_2338 pedestal, class_5819 random, class_3341 chunkBounds) {
        for (int dx = -8; dx <= 8; dx++) {
            for (int dz = -8; dz <= 8; dz++) {
                double dist = Math.sqrt(dx * dx + dz * dz);
                if (dist > 8.4) {
                    continue;
                }
                if (dist > 5.5 && random.method_43057() > 0.42f) {
                    continue;
                }
                if (dist > 7.5 && random.method_43057() > 0.28f) {
                    continue;
                }
                class_2338 col = pedestal.method_10069(dx, 0, dz);
                class_2338 floorPos = resolveFloorPos(col, pedestal.method_10264());
                class_2680 floor = pickFloorBlock(dx, dz, dist, random);
                placeSupported(level, floorPos, floor, random, chunkBounds);
                clearHeadroom(level, floorPos, 3, chunkBounds);
            }
        }
    }

    /**
     * Places the column at the ruin's floor Y.
     */
    private static class_2338 resolveFloorPos(class_2338 columnAtCenterY, int pedestalY) {
        return new class_2338(columnAtCenterY.method_10263(), pedestalY, columnAtCenterY.method_10260());
    }

    /**
     * If pos is outside the box nothing happens at all. Otherwise it walks down at most 10
     * positions while still inside the box, and replaces each non-sturdy block with filler until
     * it reaches a fluid-free, non-method_45474 block with a sturdy top. Example: floor at Y 70
     * over sturdy ground at 66 fills Y 69, 68 and 67.
     */
    private static void placeSupported(class_5281 level, class_2338 pos, class_2680 state, class_5819 random, class_3341 chunkBounds) {
        if (!setInBox(level, chunkBounds, pos, state)) {
            return;
        }
        class_2338.class_2339 below = pos.method_25503().method_10098(class_2350.field_11033);
        for (int i = 0; i < 10 && chunkBounds.method_14662(below); i++) {
            class_2680 under = level.method_8320(below);
            if (!under.method_26215()
                    && under.method_26227().method_15769()
                    && !under.method_45474()
                    && under.method_26206(level, below, class_2350.field_11036)) {
                break;
            }
            level.method_8652(below, pickSupportBlock(random), 2);
            below.method_10098(class_2350.field_11033);
        }
    }

    /**
     * The weights are 45%, 30%, 15% and 10%.
     */
    private static class_2680 pickSupportBlock(class_5819 random) {
        float roll = random.method_43057();
        if (roll < 0.45f) {
            return class_2246.field_22090.method_9564();
        }
        if (roll < 0.75f) {
            return class_2246.field_10114.method_9564();
        }
        if (roll < 0.9f) {
            return class_2246.field_23869.method_9564();
        }
        return class_2246.field_10515.method_9564();
    }

    /**
     * The pedestal column always gets the same block. Within 2.2 it is a 50/50 pick of two blocks.
     * Up to 4.5 the weights are 28/20/14/12/10/8/8%, and beyond that they are
     * 18/20/14/12/14/10/12%.
     */
    private static class_2680 pickFloorBlock(int dx, int dz, double dist, class_5819 random) {
        if (dx == 0 && dz == 0) {
            return class_2246.field_22090.method_9564();
        }
        if (dist <= 2.2) {
            return random.method_43056()
                    ? class_2246.field_10114.method_9564()
                    : class_2246.field_22090.method_9564();
        }
        if (dist <= 4.5) {
            float roll = random.method_43057();
            if (roll < 0.28f) {
                return class_2246.field_10114.method_9564();
            }
            if (roll < 0.48f) {
                return class_2246.field_22090.method_9564();
            }
            if (roll < 0.62f) {
                return class_2246.field_23869.method_9564();
            }
            if (roll < 0.74f) {
                return class_2246.field_23874.method_9564();
            }
            if (roll < 0.84f) {
                return class_2246.field_23875.method_9564();
            }
            if (roll < 0.92f) {
                return class_2246.field_23867.method_9564();
            }
            return class_2246.field_10266.method_9564();
        }
        float roll = random.method_43057();
        if (roll < 0.18f) {
            return class_2246.field_23880.method_9564();
        }
        if (roll < 0.38f) {
            return class_2246.field_23869.method_9564();
        }
        if (roll < 0.52f) {
            return class_2246.field_23874.method_9564();
        }
        if (roll < 0.64f) {
            return class_2246.field_23875.method_9564();
        }
        if (roll < 0.78f) {
            return class_2246.field_23867.method_9564();
        }
        if (roll < 0.88f) {
            return class_2246.field_23866.method_9564();
        }
        return class_2246.field_10266.method_9564();
    }

    /**
     * Makes three attempts at the eight neighbours of the pedestal. A roll landing on the center
     * is skipped, so the pedestal block is kept. Repeated rolls may hit the same neighbour, so one
     * to three blocks change, or none.
     */
    private static void placeInnerAltarFloor(class_5281 level, class_2338 pedestal, class_5819 random, class_3341 chunkBounds) {
        for (int i = 0; i < 3; i++) {
            int dx = random.method_43048(3) - 1;
            int dz = random.method_43048(3) - 1;
            if (dx == 0 && dz == 0) {
                continue;
            }
            class_2338 col = pedestal.method_10069(dx, 0, dz);
            class_2338 floorPos = resolveFloorPos(col, pedestal.method_10264());
            placeSupported(level, floorPos, random.method_43056()
                    ? class_2246.field_23880.method_9564()
                    : class_2246.field_23873.method_9564(), random, chunkBounds);
        }
    }

    // --- broken walls ---

    private static void placeBrokenWalls(class_5281 level, class_2338 pedestal, class_5819 random, class_3341 chunkBounds) {
        // Each direction gets a seven-block segment running along the perpendicular given by
        // method_10170, with i from -3 to 3. About 32% of its blocks are skipped to leave gaps.
        for (class_2350 dir : class_2350.class_2353.field_11062) {
            for (int i = -3; i <= 3; i++) {
                if (random.method_43057() < 0.32f) {
                    continue;
                }
                // The three middle blocks sit exactly 4 out; the outer ones sit at 4 or 5, which
                // staggers the wall line.
                int outward = RADIUS - 4 + (Math.abs(i) <= 1 ? 0 : random.method_43048(2));
                class_2338 col = pedestal.method_10079(dir, outward).method_10079(dir.method_10170(), i);
                class_2338 floorPos = resolveFloorPos(col, pedestal.method_10264());
                if (level.method_8320(floorPos).method_26215()) {
                    // Passing outward as both dx and dist puts a wall at 4 in the inner floor band
                    // and one at 5 in the outer band. The dx == 0 && dz == 0 case cannot occur
                    // here.
                    placeSupported(level, floorPos, pickFloorBlock(outward, i, outward, random), random, chunkBounds);
                } else {
                    // A block that is already present is kept and only given support beneath.
                    ensureSupportColumn(level, floorPos, random, chunkBounds);
                }
                class_2680 brick = pickWallBlock(random);
                setInBox(level, chunkBounds, floorPos.method_10084(), brick);
                if (random.method_43057() < 0.55f) {
                    setInBox(level, chunkBounds, floorPos.method_10086(2), random.method_43057() < 0.35f
                            ? pickFence(random)
                            : pickWallBlock(random));
                }
                // This third-level fence depends only on its own 25% roll, not on whether the
                // second level was filled.
                if (Math.abs(i) <= 1 && random.method_43057() < 0.25f) {
                    setInBox(level, chunkBounds, floorPos.method_10086(3), pickFence(random));
                }
            }
        }
    }

    /**
     * Runs the same downward fill as placeSupported but leaves floorPos itself untouched. The wall
     * and chest code use it on positions that already hold a block, or that are about to hold one.
     */
    private static void ensureSupportColumn(class_5281 level, class_2338 floorPos, class_5819 random, class_3341 chunkBounds) {
        class_2338.class_2339 below = floorPos.method_25503().method_10098(class_2350.field_11033);
        for (int i = 0; i < 10 && chunkBounds.method_14662(below); i++) {
            class_2680 under = level.method_8320(below);
            if (!under.method_26215()
                    && under.method_26227().method_15769()
                    && !under.method_45474()
                    && under.method_26206(level, below, class_2350.field_11036)) {
                break;
            }
            level.method_8652(below, pickSupportBlock(random), 2);
            below.method_10098(class_2350.field_11033);
        }
    }

    // --- debris mounds ---

    private static void placeOuterDebris(class_5281 level, class_2338 pedestal, class_5819 random, class_3341 chunkBounds) {
        // Places 5 to 8 piles, centered 6 to 9.5 blocks out at uniformly random angles. Each pile
        // puts 1 to 3 blocks on random cells of its 3 × 3 neighbourhood, and cells can repeat.
        int piles = 5 + random.method_43048(4);
        for (int p = 0; p < piles; p++) {
            double angle = random.method_43058() * Math.PI * 2;
            double dist = RADIUS - 2 + random.method_43058() * 3.5;
            int ox = (int) Math.round(Math.cos(angle) * dist);
            int oz = (int) Math.round(Math.sin(angle) * dist);
            class_2338 pile = pedestal.method_10069(ox, 0, oz);
            int size = 1 + random.method_43048(3);
            for (int i = 0; i < size; i++) {
                class_2338 col = pile.method_10069(random.method_43048(3) - 1, 0, random.method_43048(3) - 1);
                class_2338 floorPos = resolveFloorPos(col, pedestal.method_10264());
                // The pile's own offset and distance are passed to pickFloorBlock, and since dist
                // is at least 6 every pick comes from the outer band.
                placeSupported(level, floorPos, pickFloorBlock(ox, oz, dist, random), random, chunkBounds);
                // The air check reads the level even outside the box; setInBox still refuses the
                // write there.
                if (random.method_43057() < 0.45f && level.method_22347(floorPos.method_10084())) {
                    setInBox(level, chunkBounds, floorPos.method_10084(), pickWallBlock(random));
                }
            }
        }
    }

    /**
     * Unlike the other layers, this one follows the actual terrain: each of its 10 to 17 items
     * searches for a surface from the pedestal's Y and is skipped when none is found or the
     * surface lies outside the box.
     */
    private static void placeFarScatter(class_5281 level, class_2338 pedestal, class_5819 random, class_3341 chunkBounds) {
        int count = 10 + random.method_43048(8);
        for (int i = 0; i < count; i++) {
            double angle = random.method_43058() * Math.PI * 2;
            double dist = RADIUS + 1.5 + random.method_43058() * 4.0;
            int ox = (int) Math.round(Math.cos(angle) * dist);
            int oz = (int) Math.round(Math.sin(angle) * dist);
            class_2338 col = pedestal.method_10069(ox, 0, oz);
            class_2338 probe = new class_2338(col.method_10263(), pedestal.method_10264(), col.method_10260());
            class_2338 floorPos = findSurface(level, probe);
            if (floorPos == null || !chunkBounds.method_14662(floorPos)) {
                continue;
            }
            // The block weights are 35/20/15/12/8/10%.
            float roll = random.method_43057();
            class_2680 block;
            if (roll < 0.35f) {
                block = class_2246.field_23869.method_9564();
            } else if (roll < 0.55f) {
                block = class_2246.field_10266.method_9564();
            } else if (roll < 0.7f) {
                block = class_2246.field_23867.method_9564();
            } else if (roll < 0.82f) {
                block = class_2246.field_23874.method_9564();
            } else if (roll < 0.9f) {
                block = class_2246.field_23880.method_9564();
            } else {
                block = class_2246.field_10166.method_9564();
            }
            // 55% of the time the surface block itself is replaced, with support added below;
            // otherwise the block goes on top, but only where that position is air.
            if (random.method_43057() < 0.55f) {
                placeSupported(level, floorPos, block, random, chunkBounds);
            } else if (level.method_22347(floorPos.method_10084())) {
                setInBox(level, chunkBounds, floorPos.method_10084(), block);
            }
        }
    }

    // --- lantern posts ---

    private static void placeLanternPosts(class_5281 level, class_2338 pedestal, class_5819 random, class_3341 chunkBounds) {
        // Places 4 to 6 posts evenly around the circle, each angle jittered by up to ±0.2 radians
        // and set 5.5 to 8.5 blocks out. One fence state is reused for each post, so a post never
        // mixes materials.
        int posts = 4 + random.method_43048(3);
        for (int i = 0; i < posts; i++) {
            double angle = 2 * Math.PI * i / posts + (random.method_43058() - 0.5) * 0.4;
            double dist = RADIUS - 2.5 + random.method_43058() * 3.0;
            int ox = (int) Math.round(Math.cos(angle) * dist);
            int oz = (int) Math.round(Math.sin(angle) * dist);
            class_2338 col = pedestal.method_10069(ox, 0, oz);
            class_2338 floorPos = resolveFloorPos(col, pedestal.method_10264());
            placeSupported(level, floorPos, class_2246.field_23869.method_9564(), random, chunkBounds);
            class_2680 fence = pickFence(random);
            setInBox(level, chunkBounds, floorPos.method_10084(), fence);
            // 70% of posts are two fences tall with the topping block at +3; the rest are one
            // fence tall with the topping at +2.
            if (random.method_43057() < 0.7f) {
                setInBox(level, chunkBounds, floorPos.method_10086(2), fence);
                setInBox(level, chunkBounds, floorPos.method_10086(3), class_2246.field_22110.method_9564());
            } else {
                setInBox(level, chunkBounds, floorPos.method_10086(2), class_2246.field_22110.method_9564());
            }
        }
    }

    /**
     * Makes ten attempts in the ±8 square. The pedestal and its eight neighbours (dx² + dz² < 4)
     * are skipped, and so is any spot where the position above the floor is not air. A roll of
     * 0.66 or more places nothing, so about a third of the attempts that pass those checks add no
     * block.
     */
    private static void placeDecor(class_5281 level, class_2338 pedestal, class_5819 random, class_3341 chunkBounds) {
        int decorCount = 10;
        for (int i = 0; i < decorCount; i++) {
            int dx = random.method_43048(RADIUS * 2 + 1) - RADIUS;
            int dz = random.method_43048(RADIUS * 2 + 1) - RADIUS;
            if (dx * dx + dz * dz < 4) {
                continue;
            }
            class_2338 col = pedestal.method_10069(dx, 0, dz);
            class_2338 floorPos = resolveFloorPos(col, pedestal.method_10264());
            class_2338 pos = floorPos.method_10084();
            if (!level.method_22347(pos)) {
                continue;
            }
            float roll = random.method_43057();
            if (roll < 0.28f) {
                setInBox(level, chunkBounds, pos, class_2246.field_10166.method_9564());
            } else if (roll < 0.48f) {
                setInBox(level, chunkBounds, pos, class_2246.field_22089.method_9564());
            } else if (roll < 0.58f) {
                setInBox(level, chunkBounds, pos, class_2246.field_23866.method_9564());
            } else if (roll < 0.66f) {
                setInBox(level, chunkBounds, pos, class_2246.field_23880.method_9564());
            }
        }
    }

    private static void placeChest(class_5281 level, class_2338 pedestal, class_5819 random, class_3341 chunkBounds) {
        // The container goes 3 blocks out along a random direction and 2 to either side. If that
        // is outside the box it falls back to 2 straight out, and if that is also outside no
        // container is placed.
        class_2350 dir = class_2350.class_2353.field_11062.method_10183(random);
        class_2338 chestCol = pedestal.method_10079(dir, 3).method_10079(dir.method_10170(), random.method_43056() ? 2 : -2);
        class_2338 floorPos = resolveFloorPos(chestCol, pedestal.method_10264());
        if (!chunkBounds.method_14662(floorPos)) {
            floorPos = resolveFloorPos(pedestal.method_10079(dir, 2), pedestal.method_10264());
        }
        if (!chunkBounds.method_14662(floorPos)) {
            return;
        }
        ensureSupportColumn(level, floorPos, random, chunkBounds);
        class_2338 chestPos = floorPos.method_10084();
        // The container overwrites anything decor put at that position, because placeChest runs
        // after placeDecor.
        class_2680 container = random.method_43056()
                ? class_2246.field_16328.method_9564()
                : class_2246.field_10034.method_9564();
        if (!setInBox(level, chunkBounds, chestPos, container)) {
            return;
        }
        class_2586 be = level.method_8321(chestPos);
        // The loot key is set only when the placed block's entity is a class_2621, using a fresh
        // long from the random source as the seed.
        if (be instanceof class_2621 chest) {
            chest.method_54867(LOOT, random.method_43055());
        }
    }

    /**
     * The weights are 18/16/14/12/10/8/8/14%.
     */
    private static class_2680 pickWallBlock(class_5819 random) {
        float roll = random.method_43057();
        if (roll < 0.18f) {
            return class_2246.field_23866.method_9564();
        }
        if (roll < 0.34f) {
            return class_2246.field_23867.method_9564();
        }
        if (roll < 0.48f) {
            return class_2246.field_23874.method_9564();
        }
        if (roll < 0.60f) {
            return class_2246.field_23875.method_9564();
        }
        if (roll < 0.70f) {
            return class_2246.field_23869.method_9564();
        }
        if (roll < 0.78f) {
            return class_2246.field_23880.method_9564();
        }
        if (roll < 0.86f) {
            return class_2246.field_23873.method_9564();
        }
        return class_2246.field_10266.method_9564();
    }

    private static class_2680 pickFence(class_5819 random) {
        return random.method_43056()
                ? class_2246.field_10364.method_9564()
                : class_2246.field_23879.method_9564();
    }

    /**
     * Sets the positions 1 to height above floor to the field_10124 state, skipping those outside
     * the box. It keeps field_9987 and the two marker types that hasNearbyRuin looks for, so an
     * earlier ruin's markers are not erased.
     */
    private static void clearHeadroom(class_5281 level, class_2338 floor, int height, class_3341 chunkBounds) {
        for (int dy = 1; dy <= height; dy++) {
            class_2338 air = floor.method_10086(dy);
            if (!chunkBounds.method_14662(air)) {
                continue;
            }
            if (level.method_8320(air).method_27852(class_2246.field_9987)
                    || level.method_8320(air).method_27852(class_2246.field_10177)
                    || level.method_8320(air).method_27852(class_2246.field_10101)) {
                continue;
            }
            level.method_8652(air, class_2246.field_10124.method_9564(), 2);
        }
    }
}
