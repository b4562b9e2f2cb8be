/*
 * Static rules for living entities: isSoulPrey decides what counts as prey, soulValue decides how
 * many souls an entity yields, and canConsume is true whenever that value is above zero. The two
 * rules differ: a player who is not in method_7325 and lacks field_7477 is prey but worth 0 souls,
 * and only isSoulPrey checks that the entity is alive. Each class check returns early, so
 * class_1569 yields false or 0 before the broader class_1429/class_1296/class_1421 test is
 * reached.
 */
package com.prilazo.entity;

import net.minecraft.class_1296;
import net.minecraft.class_1309;
import net.minecraft.class_1421;
import net.minecraft.class_1427;
import net.minecraft.class_1429;
import net.minecraft.class_1569;
import net.minecraft.class_1657;
import net.minecraft.class_3763;
import net.minecraft.class_3988;

public final class SoulHarvest {
    private SoulHarvest() {}

    public static boolean isSoulPrey(class_1309 entity) {
        if (entity == null || !entity.method_5805()) return false;
        if (entity instanceof PrilaZoEntity || entity instanceof BoundWitherSkeletonEntity) return false;
        if (entity instanceof class_1657 player) return !player.method_7325() && !player.method_31549().field_7477;
        if (entity instanceof class_1427) return true;
        if (entity instanceof class_3988) return true;
        if (entity instanceof class_3763) return true;
        if (entity instanceof class_1569) return false;
        return entity instanceof class_1429 || entity instanceof class_1296 || entity instanceof class_1421;
    }

    public static boolean canConsume(class_1309 entity) {
        return soulValue(entity) > 0;
    }

    public static int soulValue(class_1309 entity) {
        if (entity == null || entity instanceof PrilaZoEntity || entity instanceof class_1657) return 0;
        // class_1427 is the only type worth 3; every other positive case is worth 1.
        if (entity instanceof class_1427) return 3;
        if (entity instanceof class_3988) return 1;
        if (entity instanceof class_3763) return 1;
        if (entity instanceof class_1569) return 0;
        if (entity instanceof class_1429 || entity instanceof class_1296 || entity instanceof class_1421) return 1;
        return 0;
    }
}
