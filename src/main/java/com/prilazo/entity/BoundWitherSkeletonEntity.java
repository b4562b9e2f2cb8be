package com.prilazo.entity;

import java.util.UUID;

import net.minecraft.class_11368;
import net.minecraft.class_11372;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1639;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2398;
import net.minecraft.class_3218;
import net.minecraft.class_3730;

/**
 * A wither skeleton raised by the Soul Eater's flying powerful attack. It is
 * bound to the eater that summoned it (kept by UUID), fights that eater's
 * target, and its kills are credited to the eater through SoulKillCredit.
 */
public class BoundWitherSkeletonEntity extends class_1639 {
    /**
     * Skeletons farther than this from the eater's box are not seen by hasLivingBound.
     */
    private static final double BOUND_SEARCH_RANGE = 64.0D;
    private UUID ownerUuid;

    public BoundWitherSkeletonEntity(class_1299<? extends BoundWitherSkeletonEntity> type, class_1937 level) {
        super(type, level);
    }

    /** One skeleton, plus one per soul tier. */
    public static int countForSouls(int souls) {
        // The tests expect 1, 2 and 4 skeletons at 0, 10 and 30 souls.
        return 1 + SoulPower.tier(souls);
    }

    /** Raises the skeletons on the arms of the star wave around the origin, turned on the eater's target. */
    public static void summonFromStar(PrilaZoEntity eater, class_3218 level, class_2338 origin, float radius) {
        int count = countForSouls(eater.getAbsorbedSouls());
        // Eight arms: the compass directions plus the diagonals, as the star wave lays them.
        int[][] dirs = {
                {0, -1}, {1, -1}, {1, 0}, {1, 1},
                {0, 1}, {-1, 1}, {-1, 0}, {-1, -1}
        };
        // Random starting arm, so repeated casts do not always use the same arms.
        int offset = eater.method_59922().method_43048(dirs.length);
        for (int i = 0; i < count; i++) {
            // Stepping three arms per skeleton visits all eight before any repeats, since 3 and 8
            // share no factor. With offset 2, the first four land on arms 2, 5, 0 and 3.
            int[] dir = dirs[(offset + i * 3) % dirs.length];
            // Reach is 45% to 80% of the radius and never under 2 blocks: radius 8 gives a reach
            // of 4 to 6.
            int reach = Math.max(2, Math.round(radius * (0.45F + 0.35F * eater.method_59922().method_43057())));
            // On a diagonal both axes move, so each is scaled by about 1/√2 to keep the distance.
            // Reach 5 becomes 4, placing the skeleton at (4, 4), about 5.7 blocks out.
            if (dir[0] != 0 && dir[1] != 0) reach = Math.max(2, Math.round(reach * 0.7071F));
            class_2338 pos = origin.method_10069(dir[0] * reach, 0, dir[1] * reach);
            BoundWitherSkeletonEntity bound = ModEntities.BOUND_WITHER_SKELETON.method_5883(level, class_3730.field_16471);
            // A failed creation skips this arm, so fewer than count skeletons may appear.
            if (bound == null) continue;
            bound.method_5808(pos.method_10263() + 0.5D, pos.method_10264(), pos.method_10260() + 0.5D,
                    eater.method_36454(), 0.0F);
            bound.ownerUuid = eater.method_5667();
            // It starts on the eater's current target, which the per-update sync below keeps in
            // step.
            bound.method_5980(eater.method_5968());
            level.method_8649(bound);
            level.method_65096(class_2398.field_22246, pos.method_10263() + 0.5D, pos.method_10264() + 0.6D,
                    pos.method_10260() + 0.5D, 16, 0.3D, 0.6D, 0.3D, 0.02D);
        }
    }

    /** True while a skeleton bound to this eater is alive. */
    public static boolean hasLivingBound(PrilaZoEntity eater) {
        // Only a server level is searched; anywhere else no bound skeleton is reported.
        if (!(eater.method_73183() instanceof class_3218 level)) return false;
        UUID id = eater.method_5667();
        return !level.method_8390(BoundWitherSkeletonEntity.class,
                eater.method_5829().method_1014(BOUND_SEARCH_RANGE),
                bound -> bound.method_5805() && id.equals(bound.ownerUuid)).isEmpty();
    }

    /** The living eater this skeleton is bound to, or null. */
    public PrilaZoEntity findOwner() {
        // Null when unbound, off the server level, or when the eater is not found or no longer
        // alive.
        if (ownerUuid == null || !(method_73183() instanceof class_3218 level)) return null;
        class_1297 owner = level.method_66347(ownerUuid);
        return owner instanceof PrilaZoEntity eater && eater.method_5805() ? eater : null;
    }

    @Override
    public void method_5773() {
        super.method_5773();
        PrilaZoEntity owner = findOwner();
        if (owner != null) {
            class_1309 target = owner.method_5968();
            // It follows the owner's target only when that target changed and passes the check
            // overridden below. So it never turns on a Soul Eater or another bound skeleton.
            if (target != null && target != method_5968() && method_18395(target)) method_5980(target);
        }
    }

    /** A landed hit marks the victim for the owner, so a later death by wither or fire is credited to it too. */
    @Override
    public boolean method_6121(class_3218 level, class_1297 target) {
        if (!super.method_6121(level, target)) return false;
        // Only a hit that landed marks the victim.
        if (target instanceof class_1309 living) SoulKillCredit.markVictim(living, findOwner());
        return true;
    }

    @Override
    public boolean method_18395(class_1309 target) {
        // This excludes every Soul Eater and every bound skeleton, not just its own owner and
        // siblings.
        return !(target instanceof PrilaZoEntity || target instanceof BoundWitherSkeletonEntity) && super.method_18395(target);
    }

    @Override
    protected void method_5652(class_11372 output) {
        super.method_5652(output);
        if (ownerUuid != null) output.method_71469("Owner", ownerUuid.toString());
    }

    @Override
    protected void method_5749(class_11368 input) {
        super.method_5749(input);
        input.method_71441("Owner").ifPresent(uuid -> {
            // A malformed owner string leaves the skeleton unbound instead of failing the load. A
            // missing key leaves the field as it was.
            try { ownerUuid = UUID.fromString(uuid); } catch (IllegalArgumentException ignored) { ownerUuid = null; }
        });
    }
}
