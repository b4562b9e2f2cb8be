// Stand-in for Minecraft's net.minecraft.class_1937 (intermediary name); plain, only what the mod calls.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.Predicate;

/** World: blocks, entities, time; records particles, sounds, explosions and scheduled ticks for tests. */
public abstract class class_1937 implements class_4538, class_10225 {
    public static final class_5321<class_1937> field_25179 =
            class_5321.method_29179(class_7924.<class_1937>of("dimension"), class_2960.method_60656("overworld"));

    public final class_5819 field_9229 = class_5819.method_43047();
    private final boolean isClient;
    private final class_5321<class_1937> registryKey;
    private final Map<class_2338, class_2680> blocks = new HashMap<>();
    private final Map<class_2338, class_2586> blockEntities = new HashMap<>();
    private final Set<class_2338> randomTickers = new LinkedHashSet<>();
    private static final class_10774 COLLISIONS = new class_10774() { };
    private final List<class_1297> entities = new ArrayList<>();
    private final class_8109 damageSources = new class_8109();
    private class_6880<class_1959> biome;
    private class_1267 difficulty = class_1267.field_5802;
    private long time;
    private boolean raining;

    public final List<ParticleRecord> particles = new ArrayList<>();
    public final List<SoundRecord> sounds = new ArrayList<>();
    public final List<ExplosionRecord> explosions = new ArrayList<>();
    public final List<ScheduledTick> scheduledTicks = new ArrayList<>();

    /** A particle: spawnParticles gives count and spread; addParticle gives count 0 and the velocity in dx/dy/dz. */
    public record ParticleRecord(class_2394 effect, double x, double y, double z, int count,
                                 double dx, double dy, double dz, double speed) {
    }

    public record SoundRecord(class_1657 except, double x, double y, double z, class_3414 sound,
                              class_3419 category, float volume, float pitch) {
    }

    public record ExplosionRecord(class_1297 entity, double x, double y, double z, float power,
                                  boolean createFire, class_7867 sourceType) {
    }

    public record ScheduledTick(class_2338 pos, class_2248 block, long triggerTime) {
    }

    protected class_1937(boolean isClient, class_5321<class_1937> registryKey, class_5321<class_1959> biome) {
        this.isClient = isClient;
        this.registryKey = registryKey;
        setBiome(biome);
    }

    // --- host controls ---

    public void setBiome(class_5321<class_1959> key) {
        this.biome = new class_6880.class_6883<>(key, new class_1959());
    }

    public void setDifficulty(class_1267 difficulty) {
        this.difficulty = difficulty;
    }

    public void setRaining(boolean raining) {
        this.raining = raining;
    }

    public List<class_1297> entities() {
        return entities;
    }

    /** The host's world tick: due scheduled block ticks, then every entity (despawn check, tick), then the game time. */
    public void tick() {
        for (ScheduledTick due : List.copyOf(scheduledTicks)) {
            if (due.triggerTime() > time) {
                continue;
            }
            scheduledTicks.remove(due);
            class_2680 state = method_8320(due.pos());
            if (state.method_27852(due.block()) && this instanceof class_3218 server) {
                state.method_26204().method_9588(state, server, due.pos(), field_9229);
            }
        }
        // Random ticks: each randomly ticking block has randomTickSpeed 3 chances in 4096 per tick.
        if (this instanceof class_3218 server) {
            for (class_2338 pos : List.copyOf(randomTickers)) {
                class_2680 state = method_8320(pos);
                // The chance is fixed here rather than read from the randomTickSpeed game rule as
                // in Minecraft.
                if (field_9229.method_43048(4096) < 3 && state.method_26204().settings().ticksRandomly()) {
                    state.method_26204().method_9514(state, server, pos, field_9229);
                }
            }
        }
        for (class_1297 entity : List.copyOf(entities)) {
            if (!entity.method_31481()) {
                entity.method_5982();
            }
            if (!entity.method_31481()) {
                entity.method_5773();
            }
            if (!entity.method_31481() && !entity.method_7325()) {
                collideWithBlocks(entity);
            }
        }
        entities.removeIf(class_1297::method_31481);
        time++;
    }

    /** onEntityCollision of each non-air block the entity's box is in. */
    private void collideWithBlocks(class_1297 entity) {
        class_238 box = entity.method_5829();
        double e = 1.0E-5;
        for (class_2338 pos : class_2338.method_10094((int) Math.floor(box.field_1323 + e), (int) Math.floor(box.field_1322 + e),
                (int) Math.floor(box.field_1321 + e), (int) Math.floor(box.field_1320 - e), (int) Math.floor(box.field_1325 - e),
                (int) Math.floor(box.field_1324 - e))) {
            class_2680 state = method_8320(pos);
            if (!state.method_26215() && !entity.method_31481()) {
                state.method_26204().method_9548(state, this, pos.method_10062(), entity, COLLISIONS, true);
            }
        }
    }

    // --- blocks ---

    private boolean outOfHeightLimit(class_2338 pos) {
        return pos.method_10264() < method_31607() || pos.method_10264() > method_31600();
    }

    @Override
    public class_2680 method_8320(class_2338 pos) {
        class_2680 state = blocks.get(pos);
        // Positions outside the height limits also give plain air here, whereas Minecraft gives
        // void air for them.
        return state != null ? state : class_2246.field_10124.method_9564();
    }

    @Override
    public class_2586 method_8321(class_2338 pos) {
        return blockEntities.get(pos);
    }

    /** setBlockState(pos, state, flags): false if out of the height limits or unchanged. */
    public boolean method_8652(class_2338 pos, class_2680 state, int flags) {
        if (outOfHeightLimit(pos)) {
            return false;
        }
        class_2338 key = pos.method_10062();
        class_2680 old = method_8320(key);
        if (old == state) {
            return false;
        }
        if (state.method_26215()) {
            blocks.remove(key);
        } else {
            blocks.put(key, state);
        }
        if (old.method_26204() != state.method_26204()) {
            blockEntities.remove(key);
            if (state.method_26204() instanceof class_2343 provider) {
                class_2586 blockEntity = provider.method_10123(key, state);
                if (blockEntity != null) {
                    blockEntity.method_31662(this);
                    blockEntities.put(key, blockEntity);
                }
            }
        } else if (blockEntities.containsKey(key)) {
            blockEntities.get(key).method_31664(state);
        }
        if (state.method_26204().settings().ticksRandomly()) {
            randomTickers.add(key);
        } else {
            randomTickers.remove(key);
        }
        if (!isClient) {
            state.method_26204().method_9615(state, this, key, old, false);
        }
        // Only shape updates reach the neighbours here. Flag 1 does not trigger their
        // neighborUpdate as it does in Minecraft, and the recursion has no update-depth limit.
        if ((flags & 16) == 0) {
            updateNeighbors(key, state, flags);
        }
        return true;
    }

    /** Shape updates: each neighbour's getStateForNeighborUpdate; a neighbour that turns to air is broken. */
    private void updateNeighbors(class_2338 pos, class_2680 state, int flags) {
        for (class_2350 dir : class_2350.values()) {
            class_2338 neighborPos = pos.method_10093(dir);
            class_2680 neighbor = method_8320(neighborPos);
            if (neighbor.method_26215()) {
                continue;
            }
            class_2680 updated = neighbor.method_26204().method_9559(neighbor, this, this, neighborPos,
                    dir.method_10153(), pos, state, field_9229);
            if (updated == neighbor) {
                continue;
            }
            if (updated.method_26215()) {
                method_8651(neighborPos, (flags & 32) == 0, null);
            } else {
                method_8652(neighborPos, updated, flags & ~32);
            }
        }
    }

    /** setBlockState(pos, state): flags 3. */
    public boolean method_8501(class_2338 pos, class_2680 state) {
        return method_8652(pos, state, 3);
    }

    /** removeBlock(pos, move). */
    public boolean method_8650(class_2338 pos, boolean move) {
        // The move argument is ignored and the spot always becomes air. Minecraft leaves the
        // block's fluid in place and adds flag 64 when move is set.
        return method_8652(pos, class_2246.field_10124.method_9564(), 3);
    }

    /** breakBlock(pos, drop, breakingEntity): the break event 2001, then removal (no drops in the stand-in). */
    public boolean method_8651(class_2338 pos, boolean drop, class_1297 breakingEntity) {
        class_2680 state = method_8320(pos);
        if (state.method_26215()) {
            return false;
        }
        // The breakingEntity argument is ignored here, and no block-destroy game event is emitted
        // as it is in Minecraft.
        method_20290(2001, pos, class_2248.method_9507(state));
        return method_8650(pos, false);
    }

    /** scheduleBlockTick: ignored while one is already pending for this position and block. */
    @Override
    public void method_64310(class_2338 pos, class_2248 block, int delay) {
        class_2338 key = pos.method_10062();
        for (ScheduledTick pending : scheduledTicks) {
            if (pending.block() == block && pending.pos().equals(key)) {
                return;
            }
        }
        scheduledTicks.add(new ScheduledTick(key, block, time + delay));
    }

    /** syncWorldEvent(eventId, pos, data): not recorded. */
    public void method_20290(int eventId, class_2338 pos, int data) {
    }

    /** syncWorldEvent(source, eventId, pos, data): not recorded. */
    public void method_8444(class_1297 source, int eventId, class_2338 pos, int data) {
    }

    /** raycast (colliders, no fluids), sampled every 0.1 block: first block hit with its side, or null. */
    public class_3965 raycastBlocks(class_243 from, class_243 to) {
        class_243 delta = to.method_1020(from);
        int steps = Math.max(1, (int) Math.ceil(delta.method_1033() * 10.0));
        class_243 prev = from;
        for (int i = 1; i <= steps; i++) {
            class_243 p = from.method_1019(delta.method_1021((double) i / steps));
            class_2338 pos = class_2338.method_49638(p);
            class_265 s = method_8320(pos).method_26220(this, pos);
            double x = p.field_1352 - pos.method_10263(), y = p.field_1351 - pos.method_10264(), z = p.field_1350 - pos.method_10260();
            if (!s.method_1110() && x >= s.minX && x <= s.maxX && y >= s.minY && y <= s.maxY && z >= s.minZ && z <= s.maxZ) {
                double px = prev.field_1352 - pos.method_10263(), py = prev.field_1351 - pos.method_10264(), pz = prev.field_1350 - pos.method_10260();
                class_2350 side = py >= s.maxY ? class_2350.field_11036 : py <= s.minY ? class_2350.field_11033
                        : px <= s.minX ? class_2350.field_11039 : px >= s.maxX ? class_2350.field_11034
                        : pz <= s.minZ ? class_2350.field_11043 : class_2350.field_11035;
                return new class_3965(prev, side, pos, false);
            }
            prev = p;
        }
        return null;
    }

    /** isSpaceEmpty(entity, box): no block collision shape inside the box. */
    public boolean method_8587(class_1297 entity, class_238 box) {
        // The entity argument is ignored and only block shapes count. Minecraft also counts the
        // world border and solid entities such as boats.
        int minX = (int) Math.floor(box.field_1323), maxX = (int) Math.floor(box.field_1320);
        int minY = (int) Math.floor(box.field_1322), maxY = (int) Math.floor(box.field_1325);
        int minZ = (int) Math.floor(box.field_1321), maxZ = (int) Math.floor(box.field_1324);
        for (class_2338 pos : class_2338.method_10094(minX, minY, minZ, maxX, maxY, maxZ)) {
            class_265 shape = method_8320(pos).method_26220(this, pos);
            if (!shape.method_1110() && box.method_994(new class_238(
                    pos.method_10263() + shape.minX, pos.method_10264() + shape.minY, pos.method_10260() + shape.minZ,
                    pos.method_10263() + shape.maxX, pos.method_10264() + shape.maxY, pos.method_10260() + shape.maxZ))) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int method_31607() {
        // The height range is fixed here, while Minecraft takes it from the dimension type.
        return -64;
    }

    @Override
    public int method_31600() {
        return 319;
    }

    @Override
    public class_6880<class_1959> method_23753(class_2338 pos) {
        // Every position gives the same biome here, unlike Minecraft.
        return biome;
    }

    /** hasRain(pos). */
    public boolean method_8520(class_2338 pos) {
        // The pos argument is ignored here. In Minecraft the spot must also see the sky, and its
        // biome must have rain at that height.
        return raining;
    }

    // --- entities ---

    /** spawnEntity(Entity). */
    public boolean method_8649(class_1297 entity) {
        // This returns true even for an entity that is already present. Minecraft's server world
        // refuses an entity whose UUID is already loaded and returns false.
        if (!entities.contains(entity)) {
            entities.add(entity);
        }
        return true;
    }

    /** getEntityById(int). */
    public class_1297 method_8469(int id) {
        for (class_1297 entity : entities) {
            if (entity.method_5628() == id) {
                return entity;
            }
        }
        return null;
    }

    /** getEntity(UUID). */
    public class_1297 method_66347(UUID uuid) {
        for (class_1297 entity : entities) {
            if (entity.method_5667().equals(uuid)) {
                return entity;
            }
        }
        return null;
    }

    /** getEntitiesByClass(Class, Box, Predicate). */
    public <T extends class_1297> List<T> method_8390(Class<T> type, class_238 box, Predicate<? super T> predicate) {
        List<T> out = new ArrayList<>();
        for (class_1297 entity : List.copyOf(entities)) {
            if (type.isInstance(entity) && !entity.method_31481() && entity.method_5829().method_994(box)) {
                T cast = type.cast(entity);
                if (predicate.test(cast)) {
                    out.add(cast);
                }
            }
        }
        return out;
    }

    /** getNonSpectatingEntities(Class, Box). */
    public <T extends class_1297> List<T> method_18467(Class<T> type, class_238 box) {
        return method_8390(type, box, entity -> !entity.method_7325());
    }

    /** getPlayers(). */
    public List<? extends class_1657> method_18456() {
        List<class_1657> players = new ArrayList<>();
        for (class_1297 entity : entities) {
            if (entity instanceof class_1657 player && !player.method_31481()) {
                players.add(player);
            }
        }
        return players;
    }

    /** getClosestPlayer(x, y, z, maxDistance, ignoreCreative): spectators never count; maxDistance &lt; 0 = any. */
    public class_1657 method_18459(double x, double y, double z, double maxDistance, boolean ignoreCreative) {
        class_1657 closest = null;
        double best = -1.0;
        // The ignoreCreative argument is not read here. In Minecraft, true also skips
        // creative-mode players.
        for (class_1657 player : method_18456()) {
            if (player.method_7325()) {
                continue;
            }
            double d = player.method_5649(x, y, z);
            if ((maxDistance < 0.0 || d < maxDistance * maxDistance) && (best < 0.0 || d < best)) {
                best = d;
                closest = player;
            }
        }
        return closest;
    }

    /** getClosestPlayer(entity, maxDistance). */
    public class_1657 method_18460(class_1297 entity, double maxDistance) {
        return method_18459(entity.method_23317(), entity.method_23318(), entity.method_23321(), maxDistance, false);
    }

    // --- effects (recorded) ---

    /** addParticle(effect, x, y, z, velocityX, velocityY, velocityZ). */
    public void method_8406(class_2394 effect, double x, double y, double z, double vx, double vy, double vz) {
        particles.add(new ParticleRecord(effect, x, y, z, 0, vx, vy, vz, 0.0));
    }

    /** playSound(except, pos, sound, category, volume, pitch): at the block centre. */
    public void method_8396(class_1657 except, class_2338 pos, class_3414 sound, class_3419 category, float volume, float pitch) {
        method_43128(except, pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5,
                sound, category, volume, pitch);
    }

    /** playSound(except, x, y, z, sound, category, volume, pitch). */
    public void method_43128(class_1657 except, double x, double y, double z, class_3414 sound, class_3419 category,
                             float volume, float pitch) {
        sounds.add(new SoundRecord(except, x, y, z, sound, category, volume, pitch));
    }

    /** createExplosion: recorded; living entities within 2 power take vanilla damage by distance. No blocks broken. */
    public void method_8537(class_1297 entity, double x, double y, double z, float power, boolean createFire,
                            class_7867 sourceType) {
        explosions.add(new ExplosionRecord(entity, x, y, z, power, createFire, sourceType));
        if (!(this instanceof class_3218 server)) {
            return;
        }
        double reach = power * 2.0;
        class_238 box = new class_238(x - reach - 1, y - reach - 1, z - reach - 1, x + reach + 1, y + reach + 1, z + reach + 1);
        class_1297 attacker = entity instanceof class_1309 ? entity : null;
        for (class_1309 living : method_8390(class_1309.class, box, other -> other != entity)) {
            // Distance alone sets the impact here. There is no exposure check to let blocks shield
            // a target as in Minecraft, and no knockback is given.
            double impact = 1.0 - Math.sqrt(living.method_5649(x, y, z)) / reach;
            if (impact > 0.0) {
                living.method_64397(server, method_48963().method_48819(entity, attacker),
                        (float) ((impact * impact + impact) / 2.0 * 7.0 * reach + 1.0));
            }
        }
    }

    // --- misc ---

    @Override
    public boolean method_8608() {
        return isClient;
    }

    /** getRegistryKey(). */
    public class_5321<class_1937> method_27983() {
        return registryKey;
    }

    /** getTime(). */
    public long method_75260() {
        return time;
    }

    /** getDifficulty(). */
    public class_1267 method_8407() {
        return difficulty;
    }

    /** getDamageSources(). */
    public class_8109 method_48963() {
        return damageSources;
    }

    /** ExplosionSourceType. */
    public enum class_7867 {
        /** MOB (likely). */
        field_40890
    }
}
