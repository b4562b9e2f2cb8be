/*
 * Runs the summoning ritual as a timed state machine. Each server tick bumps the counters and
 * dispatches on phase; the phase method plays its sounds and particles and calls advance once its
 * tick count is reached. Phases run in order: gather, terrain conversion, skull sinking, tension,
 * then emergence. The eater appears after 225 ticks and the ritual waits at most 390 more. begin
 * must be called before the entity is added so center, skullPos and skullYRot are set. Phase
 * state, positions, rotation and shrine id go to save data, but the sinking display and the
 * spawned eater do not.
 */
package com.prilazo.entity;

import com.prilazo.ritual.RitualStructure;

import java.util.UUID;

import net.minecraft.class_11368;
import net.minecraft.class_11372;
import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1928;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_2945;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3532;
import net.minecraft.class_3730;
import net.minecraft.class_811;
import net.minecraft.class_8113;

/**
 * Невидимая сущность, проводящая ритуал призыва по фазам: сбор душ, преобразование местности,
 * погружение черепа, напряжение и пробуждение {@link PrilaZoEntity}.
 */
public class PrilaZoRitualEntity extends class_1297 {
    /**
     * Phase ids stored in phase and in save data; any value the switch in method_5773 does not
     * handle, PHASE_DONE included, discards the entity.
     */
    public static final int PHASE_GATHER = 0;
    public static final int PHASE_TERRAIN = 1;
    public static final int PHASE_SINK = 2;
    public static final int PHASE_TENSION = 3;
    public static final int PHASE_EMERGE = 4;
    public static final int PHASE_DONE = 5;

    /**
     * Phase lengths in ticks, compared with phaseTicks; AWAKING_TICKS is also handed to the eater
     * as its awakening length and caps the emerge phase.
     */
    private static final int GATHER_TICKS = 50;
    private static final int TERRAIN_TICKS = 80;
    private static final int SINK_TICKS = 45;
    private static final int TENSION_TICKS = 50;
    public static final int AWAKING_TICKS = 390;

    private int phase = PHASE_GATHER;
    /**
     * advance sets phaseTicks to 0 and method_5773 increments it before dispatch, so the first
     * tick each phase handles sees 1; totalTicks only counts up and is saved.
     */
    private int phaseTicks;
    private int totalTicks;
    private class_2338 center = class_2338.field_10980;
    private class_2338 skullPos = class_2338.field_10980;
    private float skullYRot;
    /**
     * Display entity standing in for the removed skull block during the sink phase, null when
     * there is none; it is not saved and is discarded together with this entity.
     */
    private class_8113.class_8122 sinkingSkull;
    /**
     * Eater created in the tension phase; held only in memory, so after a reload the emerge phase
     * finds it null and ends the ritual.
     */
    private PrilaZoEntity spawned;
    private UUID shrineId;

    public PrilaZoRitualEntity(class_1299<? extends PrilaZoRitualEntity> type, class_1937 level) {
        super(type, level);
        // With these flags the marker is not pushed by blocks, does not fall and is invisible,
        // serving only as an anchor for the effects.
        this.field_5960 = true;
        this.method_5875(true);
        this.method_5648(true);
    }

    public void begin(class_2338 centerBase, class_2338 skullBlock, class_2680 skullState) {
        // The entity moves one block above the centre block's base and faces the skull; the phase
        // counters reset so a reused entity starts again from gathering.
        this.center = centerBase.method_10062();
        this.skullPos = skullBlock.method_10062();
        this.skullYRot = RitualStructure.skullYRot(skullState);
        this.method_5808(center.method_10263() + 0.5D, center.method_10264() + 1.0D,
                center.method_10260() + 0.5D, skullYRot, 0.0F);
        this.phase = PHASE_GATHER;
        this.phaseTicks = 0;
        this.totalTicks = 0;
    }

    public void setShrineId(UUID shrineId) {
        this.shrineId = shrineId;
    }

    /** Есть ли уже ритуал в пределах 8 блоков от центра. */
    public static boolean isRitualActiveNear(class_3218 level, class_2338 center) {
        // The box is the centre block grown by 8 in every direction, a 17-block cube; any ritual
        // entity inside, in any phase, counts.
        class_238 box = new class_238(center).method_1014(8.0D);
        return !level.method_18467(PrilaZoRitualEntity.class, box).isEmpty();
    }

    @Override
    protected void method_5693(class_2945.class_9222 builder) {
    }

    @Override
    public boolean method_5863() {
        return false;
    }

    @Override
    public boolean method_64397(class_3218 level, class_1282 damageSource, float amount) {
        // Always refuses damage; together with the override above, attacks cannot end the ritual.
        return false;
    }

    @Override
    public void method_5773() {
        super.method_5773();
        // Everything below runs on the server level only; a client copy just runs the base tick.
        if (method_73183().method_8608() || !(method_73183() instanceof class_3218 level)) return;
        totalTicks++;
        phaseTicks++;

        switch (phase) {
            case PHASE_GATHER -> tickGather(level);
            case PHASE_TERRAIN -> tickTerrain(level);
            case PHASE_SINK -> tickSink(level);
            case PHASE_TENSION -> tickTension(level);
            case PHASE_EMERGE -> tickEmerge(level);
            // Reached for PHASE_DONE or an unknown phase read from save data.
            default -> method_31472();
        }
    }

    // ---------------------------------------------------------------------
    // ФАЗА 0 — ПОГЛОЩЕНИЕ
    // Частицы душ стягиваются к центру алтаря.
    // ---------------------------------------------------------------------

    private void tickGather(class_3218 level) {
        // Target point one block above the middle of the centre block, level with the entity.
        class_243 centerVec = class_243.method_24953(center).method_1031(0.0D, 1.0D, 0.0D);

        // Every 4th tick, 4 particles start at random angles 1.5 to 5 blocks out and are aimed at
        // the centre with velocity 0.12 times the offset, so one 4 blocks away starts at about
        // 0.48 per tick.
        if (phaseTicks % 4 == 0) {
            for (int i = 0; i < 4; i++) {
                double angle = this.field_5974.method_43058() * Math.PI * 2.0D;
                double dist = 1.5D + this.field_5974.method_43058() * 3.5D;
                class_243 from = new class_243(
                        center.method_10263() + 0.5D + Math.cos(angle) * dist,
                        center.method_10264() + 0.1D + this.field_5974.method_43058() * 0.4D,
                        center.method_10260() + 0.5D + Math.sin(angle) * dist);
                class_243 vel = centerVec.method_1020(from).method_1021(0.12D);
                // При count=0 смещения задают направление и скорость частицы.
                level.method_65096(class_2398.field_23114, from.field_1352, from.field_1351, from.field_1350,
                        0, vel.field_1352, vel.field_1351, vel.field_1350, 1.0D);
            }
            level.method_65096(class_2398.field_22246, center.method_10263() + 0.5D,
                    center.method_10264() + 1.15D, center.method_10260() + 0.5D,
                    2, 0.2D, 0.15D, 0.2D, 0.01D);
        }

        // Sounds on ticks 1, 18 and 36, and a second sound on 20 and 40; counting starts at 1, so
        // the tick-1 check gives the phase an opening sound.
        if (phaseTicks == 1 || phaseTicks % 18 == 0) {
            level.method_8396(null, center, class_3417.field_23060.comp_349(),
                    class_3419.field_15251, 0.8F, 0.55F);
        }
        if (phaseTicks == 20 || phaseTicks == 40) {
            level.method_8396(null, center, class_3417.field_14865,
                    class_3419.field_15252, 0.55F, 0.85F);
        }
        // After 50 ticks the terrain phase starts, and its tick checks count from 1 again.
        if (phaseTicks >= GATHER_TICKS) advance(PHASE_TERRAIN);
    }

    // ---------------------------------------------------------------------
    // ФАЗА 1 — ПРОПИТЫВАНИЕ МИРА
    // ---------------------------------------------------------------------

    private void tickTerrain(class_3218 level) {
        // Преобразование местности каждые два тика.
        if (phaseTicks % 2 == 0) {
            // 40 pulses over the 80-tick phase, one on each even tick.
            convertTerrainPulse(level);
        }
        // phaseTicks % 14 == 1 fires on ticks 1, 15, 29, 43, 57 and 71.
        if (phaseTicks % 14 == 1) {
            level.method_8396(null, center, class_3417.field_21951,
                    class_3419.field_15245, 0.85F, 0.55F + this.field_5974.method_43057() * 0.2F);
            level.method_8396(null, center, class_3417.field_23060.comp_349(),
                    class_3419.field_15251, 0.65F, 0.45F + this.field_5974.method_43057() * 0.2F);
        }
        if (phaseTicks == 24 || phaseTicks == 52) {
            level.method_8396(null, center, class_3417.field_14865,
                    class_3419.field_15252, 0.6F, 0.75F);
        }
        if (phaseTicks % 5 == 0) {
            // The particle area widens from 1.2 toward 7.7 blocks; taking the square root of a
            // uniform random spreads points evenly over the disc instead of bunching them at the
            // centre.
            float progress = phaseTicks / (float) TERRAIN_TICKS;
            double radius = 1.2D + progress * 6.5D;
            for (int i = 0; i < 5; i++) {
                double angle = this.field_5974.method_43058() * Math.PI * 2.0D;
                double dist = Math.sqrt(this.field_5974.method_43058()) * radius;
                level.method_65096(class_2398.field_23114,
                        center.method_10263() + 0.5D + Math.cos(angle) * dist,
                        center.method_10264() + 0.75D,
                        center.method_10260() + 0.5D + Math.sin(angle) * dist,
                        /* count= */ 1, 0.08D, 0.18D, 0.08D, 0.02D);
            }
            level.method_65096(class_2398.field_22246, center.method_10263() + 0.5D, center.method_10264() + 1.0D,
                    center.method_10260() + 0.5D, 3, radius * 0.3D, 0.12D, radius * 0.3D, 0.01D);
        }

        if (phaseTicks >= TERRAIN_TICKS) {
            // The skull is swapped for its display before advance, so tickSink's first tick
            // already has something to move.
            beginSkullSink(level);
            advance(PHASE_SINK);
        }
    }

    /**
     * Преобразует случайные блоки вокруг центра; радиус и число попыток растут с ходом фазы.
     * Работает только при включённом игровом правиле.
     */
    private void convertTerrainPulse(class_3218 level) {
        // Boolean.TRUE.equals treats a missing or false rule value as off; then no block changes,
        // though the phase's sounds and particles still run.
        if (!Boolean.TRUE.equals(level.method_64395().method_76185(class_1928.field_19388))) {
            return;
        }
        // Example at phaseTicks 40: progress 0.5, maxRadius 5.0 and attempts 5 + ceil(8) = 13; at
        // the end of the phase, 8.6 blocks and 21 attempts.
        float progress = class_3532.method_15363(phaseTicks / (float) TERRAIN_TICKS, 0.0F, 1.0F);
        float maxRadius = 1.4F + progress * 7.2F;
        int attempts = 5 + class_3532.method_15386(progress * 16.0F);
        for (int i = 0; i < attempts; i++) {
            double angle = this.field_5974.method_43058() * Math.PI * 2.0D;
            double stretch = 0.65D + this.field_5974.method_43058() * 0.85D;
            // Raising the random to 0.65 pushes distances outward compared with a linear draw, and
            // stretch between 0.65 and 1.5 makes the patch uneven rather than a circle.
            double dist = Math.pow(this.field_5974.method_43058(), 0.65D) * maxRadius * stretch;
            int dx = class_3532.method_15357(Math.cos(angle) * dist + (this.field_5974.method_43058() - 0.5D) * 1.4D);
            int dz = class_3532.method_15357(Math.sin(angle) * dist + (this.field_5974.method_43058() - 0.5D) * 1.4D);
            // Radial distance is taken from the floored offsets after ±0.7 jitter, so cells may
            // land beyond maxRadius.
            double radial = Math.sqrt(dx * dx + dz * dz);
            float edge = (float) (radial / Math.max(0.001D, maxRadius));
            // Chance falls from 0.9 at the centre to 0.15 at maxRadius and reaches 0 at 1.2 times
            // it, so cells farther out are always skipped.
            float chance = 0.90F - edge * 0.75F;
            if (this.field_5974.method_43057() > chance) continue;

            // Чаще тот же уровень, иногда на блок выше или ниже.
            int dy = this.field_5974.method_43057() < 0.7F ? 0
                    : (this.field_5974.method_43056() ? -1 : 1);
            // dy is 0 in 70% of cases, otherwise -1 or 1 equally; with 35% chance a random cell in
            // the surrounding 3×3 at the same height is also tried, possibly the same cell again.
            tryConvert(level, center.method_10069(dx, dy, dz));
            if (this.field_5974.method_43057() < 0.35F) {
                tryConvert(level, center.method_10069(dx + this.field_5974.method_43048(3) - 1, dy,
                        dz + this.field_5974.method_43048(3) - 1));
            }
        }
    }

    private void tryConvert(class_3218 level, class_2338 pos) {
        class_2680 state = level.method_8320(pos);
        if (!RitualStructure.isConvertibleTerrain(state)) return;

        class_2338 above = pos.method_10084();
        class_2680 plant = level.method_8320(above);
        class_2680 soul = RitualStructure.soulVariant(level, pos);

        // Растение над блоком превращается в розу иссушения.
        if (RitualStructure.isWitherRoseCandidate(plant)) {
            // With a plant above, flag 2 updates clients without notifying neighbours, so the
            // plant is not re-checked against the new block before corruptToWitherRose replaces
            // it; otherwise flag 3 also notifies neighbours.
            level.method_8652(pos, soul, 2);
            corruptToWitherRose(level, above);
        } else {
            level.method_8652(pos, soul, 3);
        }

        // Particles mark roughly 45% of converted blocks.
        if (this.field_5974.method_43057() < 0.45F) {
            level.method_65096(class_2398.field_38002, pos.method_10263() + 0.5D, pos.method_10264() + 1.0D,
                    pos.method_10260() + 0.5D, 2, 0.12D, 0.08D, 0.12D, 0.015D);
        }
    }

    private void corruptToWitherRose(class_3218 level, class_2338 flowerPos) {
        // The plant is overwritten with the rose's default state, then two particle bursts and a
        // quiet high-pitched sound mark the change.
        level.method_8652(flowerPos, class_2246.field_10606.method_9564(), 3);
        level.method_65096(class_2398.field_11251, flowerPos.method_10263() + 0.5D, flowerPos.method_10264() + 0.35D,
                flowerPos.method_10260() + 0.5D, 4, 0.12D, 0.15D, 0.12D, 0.01D);
        level.method_65096(class_2398.field_23114, flowerPos.method_10263() + 0.5D, flowerPos.method_10264() + 0.25D,
                flowerPos.method_10260() + 0.5D, 2, 0.1D, 0.12D, 0.1D, 0.01D);
        level.method_8396(null, flowerPos, class_3417.field_14588,
                class_3419.field_15245, 0.15F, 1.4F);
    }

    // ---------------------------------------------------------------------
    // ФАЗА 2 — SINK
    // Череп с алтаря медленно уходит в землю.
    // ---------------------------------------------------------------------

    private void beginSkullSink(class_3218 level) {
        class_2680 skullState = level.method_8320(skullPos);
        // If the skull block was broken or replaced in the earlier phases, no display is made and
        // the sink phase only plays its sounds and counts out.
        if (!RitualStructure.isWitherSkull(skullState)) return;
        // The rotation is read again, since the skull may have been turned since begin.
        this.skullYRot = RitualStructure.skullYRot(skullState);
        // Блок черепа убирается, вместо него тонет отображаемый предмет.
        level.method_8650(skullPos, false);

        class_8113.class_8122 display = class_1299.field_42456.method_5883(level,
                class_3730.field_16461);
        // The block is already removed here, so if the display cannot be created the skull simply
        // disappears.
        if (display == null) return;
        // Placed at the block's centre, 0.25 above its base, turned to the skull's rotation and
        // showing a skull item; keeping it in sinkingSkull lets tickSink move it and method_5650
        // remove it.
        display.method_5814(skullPos.method_10263() + 0.5D, skullPos.method_10264() + 0.25D,
                skullPos.method_10260() + 0.5D);
        display.method_36456(skullYRot);
        display.method_48897(new class_1799(class_1802.field_8791));
        display.method_48896(class_811.field_4319);
        level.method_8649(display);
        sinkingSkull = display;
        level.method_8396(null, skullPos, class_3417.field_21949,
                class_3419.field_15245, 1.0F, 0.55F);
    }

    private void tickSink(class_3218 level) {
        // The display may be missing or already removed; then only the sounds and the final burst
        // happen.
        if (sinkingSkull != null && sinkingSkull.method_5805()) {
            double progress = phaseTicks / (double) SINK_TICKS;
            // The display drops 1.35 blocks over 45 ticks, 0.03 per tick: from 0.25 above the
            // block base to 1.1 below it, e.g. -0.2 at tick 15.
            double y = skullPos.method_10264() + 0.25D - progress * 1.35D;
            sinkingSkull.method_5814(skullPos.method_10263() + 0.5D, y, skullPos.method_10260() + 0.5D);
            if (phaseTicks % 3 == 0) {
                level.method_65096(class_2398.field_23114, sinkingSkull.method_23317(),
                        sinkingSkull.method_23318() + 0.2D, sinkingSkull.method_23321(),
                        2, 0.12D, 0.08D, 0.12D, 0.01D);
            }
        }
        if (phaseTicks == 15 || phaseTicks == 30) {
            level.method_8396(null, center, class_3417.field_23060.comp_349(), class_3419.field_15251,
                    1.0F, 0.45F);
        }
        if (phaseTicks >= SINK_TICKS) {
            // Discarded and cleared here so method_5650 does not act on it again.
            if (sinkingSkull != null) {
                sinkingSkull.method_31472();
                sinkingSkull = null;
            }
            level.method_8396(null, center, class_3417.field_21949, class_3419.field_15245,
                    1.1F, 0.4F);
            level.method_65096(class_2398.field_23114, skullPos.method_10263() + 0.5D, skullPos.method_10264() + 0.1D,
                    skullPos.method_10260() + 0.5D, 18, 0.3D, 0.15D, 0.3D, 0.03D);
            advance(PHASE_TENSION);
        }
    }

    // ---------------------------------------------------------------------
    // ФАЗА 3 — НАПРЯЖЕНИЕ
    // ---------------------------------------------------------------------

    private void tickTension(class_3218 level) {
        // Particles every 8 ticks and a single sound at tick 10 fill the 50-tick wait.
        if (phaseTicks % 8 == 0) {
            level.method_65096(class_2398.field_38002, center.method_10263() + 0.5D, center.method_10264() + 0.6D,
                    center.method_10260() + 0.5D, 4, 0.4D, 0.2D, 0.4D, 0.01D);
        }
        if (phaseTicks == 10) {
            level.method_8396(null, center, class_3417.field_15163,
                    class_3419.field_15251, 0.9F, 0.5F);
        }
        if (phaseTicks >= TENSION_TICKS) {
            // The eater is spawned before advance, so tickEmerge sees it from its first tick.
            spawnSoulEater(level);
            advance(PHASE_EMERGE);
        }
    }

    private void spawnSoulEater(class_3218 level) {
        PrilaZoEntity eater = ModEntities.SOUL_EATER.method_5883(level, class_3730.field_16461);
        // If the entity cannot be created, the ritual removes itself without spawning anything.
        if (eater == null) {
            method_31472();
            return;
        }
        // The eater takes the ritual's position and the skull's facing, and inherits the shrine
        // id, which may be null.
        eater.method_5808(center.method_10263() + 0.5D, center.method_10264() + 1.0D,
                center.method_10260() + 0.5D, skullYRot, 0.0F);
        eater.setShrineId(shrineId);
        // Девоед появляется уже в состоянии пробуждения.
        eater.beginAwakening(AWAKING_TICKS);
        // beginAwakening is called before the eater is added to the level, so it enters the world
        // already awakening.
        level.method_8649(eater);
        spawned = eater;

        level.method_8396(null, center, class_3417.field_14792, class_3419.field_15251,
                1.0F, 0.7F);
        level.method_8396(null, center, class_3417.field_14865, class_3419.field_15252,
                1.0F, 0.7F);
    }

    // ---------------------------------------------------------------------
    // ФАЗА 4 — ПРОБУЖДЕНИЕ
    // ---------------------------------------------------------------------

    private void tickEmerge(class_3218 level) {
        // A missing, dead or removed eater ends the ritual without the awakening effects; this
        // also happens on the first tick after a reload, since spawned is not saved.
        if (spawned == null || !spawned.method_5805()) {
            method_31472();
            return;
        }
        if (phaseTicks % 12 == 0) {
            level.method_65096(class_2398.field_23114, spawned.method_23317(),
                    spawned.method_23318() + 0.35D, spawned.method_23321(),
                    4, 0.35D, 0.4D, 0.35D, 0.02D);
        }
        // The pulse sound plays every 40 ticks only before tick 330, i.e. on ticks 40 to 320,
        // eight times, leaving the last 60 ticks quiet.
        if (phaseTicks % 40 == 0 && phaseTicks < AWAKING_TICKS - 60) {
            level.method_8396(null, method_24515(), class_3417.field_14865,
                    class_3419.field_15252, 0.55F, 0.8F);
        }

        // The phase ends at 390 ticks or earlier, once the eater no longer reports isAwakening.
        if (phaseTicks >= AWAKING_TICKS || !spawned.isAwakening()) {
            finishAwakening(level);
        }
    }

    private void finishAwakening(class_3218 level) {
        // The closing effects and finishAwakening apply only to a living eater; the ritual is
        // discarded either way.
        if (spawned != null && spawned.method_5805()) {
            spawned.finishAwakening();
            level.method_8396(null, spawned.method_24515(), class_3417.field_14865,
                    class_3419.field_15252, 1.4F, 0.65F);
            level.method_8396(null, spawned.method_24515(), class_3417.field_14792,
                    class_3419.field_15251, 1.1F, 0.85F);
            level.method_65096(class_2398.field_23114, spawned.method_23317(), spawned.method_23318() + spawned.method_17682() * 0.5D,
                    spawned.method_23321(), 28, 0.5D, 0.7D, 0.5D, 0.06D);
            level.method_65096(class_2398.field_22246, spawned.method_23317(), spawned.method_23318() + 0.3D,
                    spawned.method_23321(), 20, 0.55D, 0.25D, 0.55D, 0.04D);
        }
        // PHASE_DONE is set before discarding, so any further tick falls to the default branch.
        phase = PHASE_DONE;
        method_31472();
    }

    private void advance(int next) {
        // Only phaseTicks resets; totalTicks keeps counting across phases.
        phase = next;
        phaseTicks = 0;
    }

    @Override
    public void method_5650(class_1297.class_5529 reason) {
        // Вместе с ритуалом убирается и тонущий череп.
        if (sinkingSkull != null) {
            sinkingSkull.method_31472();
            sinkingSkull = null;
        }
        super.method_5650(reason);
    }

    @Override
    protected void method_5749(class_11368 input) {
        // Missing keys fall back: phase to gathering, counters to 0, centre to the entity's own
        // block, skull to one block above the centre, and rotation to 0.
        this.phase = input.method_71424("Phase", PHASE_GATHER);
        this.phaseTicks = input.method_71424("PhaseTicks", 0);
        this.totalTicks = input.method_71424("TotalTicks", 0);
        this.center = new class_2338(
                input.method_71424("CenterX", method_24515().method_10263()),
                input.method_71424("CenterY", method_24515().method_10264()),
                input.method_71424("CenterZ", method_24515().method_10260()));
        this.skullPos = new class_2338(
                input.method_71424("SkullX", center.method_10263()),
                input.method_71424("SkullY", center.method_10264() + 1),
                input.method_71424("SkullZ", center.method_10260()));
        this.skullYRot = input.method_71423("SkullRot", 0.0F);
        // A malformed shrine string leaves shrineId null; a missing key leaves it unchanged.
        input.method_71441("Shrine").ifPresent(value -> {
            try {
                this.shrineId = UUID.fromString(value);
            } catch (IllegalArgumentException ignored) {
                this.shrineId = null;
            }
        });
    }

    @Override
    protected void method_5652(class_11372 output) {
        output.method_71465("Phase", phase);
        output.method_71465("PhaseTicks", phaseTicks);
        output.method_71465("TotalTicks", totalTicks);
        output.method_71465("CenterX", center.method_10263());
        output.method_71465("CenterY", center.method_10264());
        output.method_71465("CenterZ", center.method_10260());
        output.method_71465("SkullX", skullPos.method_10263());
        output.method_71465("SkullY", skullPos.method_10264());
        output.method_71465("SkullZ", skullPos.method_10260());
        output.method_71464("SkullRot", skullYRot);
        // The shrine key is written only when set, matching the optional read above.
        if (shrineId != null) {
            output.method_71469("Shrine", shrineId.toString());
        }
    }
}
