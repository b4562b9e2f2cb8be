package com.prilazo.entity;

import com.prilazo.block.TemporarySoulFireBlock;

import net.minecraft.class_1687;
import net.minecraft.class_243;
import net.minecraft.class_3218;

/**
 * Последствия попадания черепов, выпущенных Девоедом.
 */
public final class PrilaZoSkulls {
    private PrilaZoSkulls() {}

    /**
     * При достаточном числе поглощённых душ череп оставляет на месте попадания огонь душ.
     */
    public static void afterHit(class_1687 skull) {
        // Only skulls on a class_3218 level that were fired by a PrilaZoEntity have any effect.
        if (!(skull.method_73183() instanceof class_3218 level)) return;
        if (!(skull.method_24921() instanceof PrilaZoEntity eater)) return;
        int souls = eater.getAbsorbedSouls();
        class_243 at = skull.method_73189();

        // The soul-count threshold and fire size come from SoulPower.
        if (SoulPower.skullLeavesSoulFire(souls)) {
            TemporarySoulFireBlock.scatterResidual(level, at, SoulPower.skullFireRadius(souls),
                    SoulPower.skullFireDensity(souls), eater);
        }
    }
}
