/*
 * A static registry, shared by all levels, that decides which PrilaZoEntity gets credit for a
 * death. Victims and fire positions are tagged with a Mark that holds the eater's UUID and an
 * expiry game time. responsibleEater and eaterForFire later resolve those marks back to a living
 * eater in the same class_3218. Marks expire by time, not by removal: VICTIMS is pruned on each
 * markVictim, while FIRES and HARVEST_FIRES entries leave only through clearFire. FireKey pairs
 * dimension with position, so the same coordinates in different dimensions never collide.
 */
package com.prilazo.entity;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1676;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_3218;
import net.minecraft.class_5321;
import net.minecraft.class_8103;
import net.minecraft.class_8111;

public final class SoulKillCredit {
    /**
     * 200 ticks, used by markFire and markVictim through mark().
     */
    private static final int CREDIT_TICKS = 20 * 10;
    /**
     * 480 ticks, a longer window used only by markHarvestFire.
     */
    private static final int HARVEST_CREDIT_TICKS = 24 * 20;
    /**
     * Half-width of the nearestEater search box; its square is the starting best distance.
     */
    private static final double NEAR_EATER_RANGE = 28.0;

    private record Mark(UUID eaterId, long expireTick) {
        boolean valid(long gameTime) {
            // Inclusive: a mark made at tick 1000 with CREDIT_TICKS is still valid at 1200 and
            // stale at 1201.
            return gameTime <= expireTick;
        }
    }

    private record FireKey(class_5321<class_1937> dimension, class_2338 pos) { }

    private static final Map<UUID, Mark> VICTIMS = new ConcurrentHashMap<>();
    private static final Map<FireKey, Mark> FIRES = new ConcurrentHashMap<>();
    private static final Map<FireKey, Mark> HARVEST_FIRES = new ConcurrentHashMap<>();

    private SoulKillCredit() {}

    public static void markFire(class_3218 level, class_2338 pos, PrilaZoEntity eater) {
        if (eater == null) return;
        FIRES.put(new FireKey(level.method_27983(), pos.method_10062()), mark(eater, level));
    }

    public static void markHarvestFire(class_3218 level, class_2338 pos, PrilaZoEntity eater) {
        if (eater == null) return;
        FireKey key = new FireKey(level.method_27983(), pos.method_10062());
        // A harvest fire goes into both maps with the same mark, so eaterForFire credits it too
        // and isHarvestFire can still tell it apart.
        Mark m = new Mark(eater.method_5667(), level.method_75260() + HARVEST_CREDIT_TICKS);
        FIRES.put(key, m);
        HARVEST_FIRES.put(key, m);
    }

    public static boolean isHarvestFire(class_3218 level, class_2338 pos) {
        Mark mark = HARVEST_FIRES.get(new FireKey(level.method_27983(), pos.method_10062()));
        // An expired entry reads as not a harvest fire but stays in the map until clearFire.
        return mark != null && mark.valid(level.method_75260());
    }

    public static void clearFire(class_3218 level, class_2338 pos) {
        FireKey key = new FireKey(level.method_27983(), pos.method_10062());
        FIRES.remove(key);
        HARVEST_FIRES.remove(key);
    }

    public static void markVictim(class_1309 victim, PrilaZoEntity eater) {
        if (victim == null || eater == null || !(victim.method_73183() instanceof class_3218 serverLevel)) return;
        // Drops every mark expired by this level's game time before adding. Re-marking the same
        // victim simply replaces its mark with a fresh expiry.
        VICTIMS.values().removeIf(m -> !m.valid(serverLevel.method_75260()));
        VICTIMS.put(victim.method_5667(), mark(eater, serverLevel));
    }

    /**
     * When the position has no valid mark, or its eater is missing or dead, the nearest living
     * eater within NEAR_EATER_RANGE is credited instead.
     */
    public static PrilaZoEntity eaterForFire(class_3218 level, class_2338 pos) {
        Mark mark = FIRES.get(new FireKey(level.method_27983(), pos.method_10062()));
        PrilaZoEntity eater = resolve(level, mark);
        if (eater != null) return eater;
        return nearestEater(level, pos);
    }

    public static PrilaZoEntity responsibleEater(class_1309 victim, class_1282 source) {
        if (victim == null || source == null || !(victim.method_73183() instanceof class_3218 serverLevel)) return null;
        // If method_5529 is a player, no eater is credited, even when the victim was marked.
        if (source.method_5529() instanceof class_1657) return null;
        // Direct sources are checked in order: method_5529 as a living eater, then as a
        // BoundWitherSkeletonEntity's owner, then method_5526 and method_5529 as a class_1676
        // whose owner is a living eater.
        PrilaZoEntity fromSource = asAliveEater(source.method_5529());
        if (fromSource != null) return fromSource;
        fromSource = ownerFromBound(source.method_5529());
        if (fromSource != null) return fromSource;
        fromSource = ownerEater(source.method_5526());
        if (fromSource != null) return fromSource;
        fromSource = ownerEater(source.method_5529());
        if (fromSource != null) return fromSource;
        // Victim marks count only for the damage kinds grouped here as fireOrWither. Example: a
        // victim marked at tick 1000 that dies this way at tick 1150 is credited; at tick 1250 it
        // is not.
        boolean fireOrWither = source.method_48789(class_8103.field_42246) || source.method_49708(class_8111.field_42350);
        PrilaZoEntity marked = resolve(serverLevel, VICTIMS.get(victim.method_5667()));
        if (fireOrWither && marked != null) return marked;
        // Last resort, for field_42246 damage only: the victim's method_6065 entity, if it is a
        // living PrilaZoEntity. No time window is checked here.
        if (source.method_48789(class_8103.field_42246)
                && victim.method_6065() instanceof PrilaZoEntity last
                && last.method_5805()) {
            return last;
        }
        return null;
    }

    private static Mark mark(PrilaZoEntity eater, class_3218 level) {
        return new Mark(eater.method_5667(), level.method_75260() + CREDIT_TICKS);
    }

    private static PrilaZoEntity resolve(class_3218 level, Mark mark) {
        // Returns null for a missing or expired mark, and for an eater that method_66347 can't
        // find in this level or that is no longer alive.
        if (mark == null || !mark.valid(level.method_75260())) return null;
        class_1297 entity = level.method_66347(mark.eaterId);
        return asAliveEater(entity);
    }

    private static PrilaZoEntity nearestEater(class_3218 level, class_2338 pos) {
        class_238 box = new class_238(pos).method_1014(NEAR_EATER_RANGE);
        PrilaZoEntity closest = null;
        // Starting at 28 squared keeps only eaters whose method_5649 value is within it. Because
        // the test is <=, the last of several equally distant eaters wins.
        double best = NEAR_EATER_RANGE * NEAR_EATER_RANGE;
        for (PrilaZoEntity eater : level.method_8390(PrilaZoEntity.class, box, class_1309::method_5805)) {
            // Measured to the horizontal centre of the block at its bottom y.
            double dist = eater.method_5649(pos.method_10263() + 0.5, pos.method_10264(), pos.method_10260() + 0.5);
            if (dist <= best) {
                best = dist;
                closest = eater;
            }
        }
        return closest;
    }

    private static PrilaZoEntity ownerFromBound(class_1297 entity) {
        if (!(entity instanceof BoundWitherSkeletonEntity bound)) return null;
        return bound.findOwner();
    }

    private static PrilaZoEntity ownerEater(class_1297 entity) {
        // A class_1676 credits its method_24921 owner; anything else must itself be a living
        // eater.
        if (entity instanceof class_1676 projectile) return asAliveEater(projectile.method_24921());
        return asAliveEater(entity);
    }

    private static PrilaZoEntity asAliveEater(class_1297 entity) {
        return entity instanceof PrilaZoEntity eater && eater.method_5805() ? eater : null;
    }
}
