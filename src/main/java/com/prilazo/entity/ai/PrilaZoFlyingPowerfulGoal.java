/*
 * Drives a 120-tick airborne summoning attack. It needs flight, no busy attack, a zero powerful
 * cooldown, no living bound skeletons for this eater, and a living target between 4 and 18 blocks
 * away. Each tick it faces the target and advances a counter. The counter triggers an inhale burst
 * at tick 30, channel particles every 4 ticks from 40, and at tick 90 a soul wave followed by the
 * skeleton summon. method_6270 ends the animation and sets a cooldown scaled by absorbed souls.
 */
package com.prilazo.entity.ai;

import com.prilazo.entity.BoundWitherSkeletonEntity;
import com.prilazo.entity.PrilaZoEntity;
import com.prilazo.entity.SoulPower;

import java.util.EnumSet;

import net.minecraft.class_1309;
import net.minecraft.class_1352;

public class PrilaZoFlyingPowerfulGoal extends class_1352 {
    private static final int INHALE_TICK       = 30;
    private static final int CHANNEL_START     = 40;
    private static final int CHANNEL_END       = 90;   // exclusive
    private static final int CHANNEL_INTERVAL  = 4;    // channel particles every 4 ticks
    private static final int DISCHARGE_TICK    = 90;   // summon skeletons + fire wave
    private static final int ANIM_TICKS        = 120;

    private final PrilaZoEntity eater;
    private int ticks;

    public PrilaZoFlyingPowerfulGoal(PrilaZoEntity eater) {
        this.eater = eater;
        this.method_6265(EnumSet.of(class_1352.class_4134.field_18406));
    }

    @Override
    public boolean method_6264() {
        if (!this.eater.isFlying()) return false;
        if (this.eater.isBusyAttacking() || this.eater.getFlyPowerfulCooldown() > 0) return false;
        // Refuses to start while BoundWitherSkeletonEntity.hasLivingBound reports true for this
        // eater, so a new summon waits until the earlier one is gone.
        if (BoundWitherSkeletonEntity.hasLivingBound(this.eater)) return false;
        class_1309 t = this.eater.method_5968();
        if (t == null || !t.method_5805()) return false;
        double d = this.eater.method_5858(t);
        // Squared bounds: 16 corresponds to 4 blocks and 324 to 18 blocks.
        return d > 16.0D && d < 18.0D * 18.0D;
    }

    @Override
    public boolean method_6266() {
        return this.ticks < ANIM_TICKS && !this.eater.isFeeding() && !this.eater.method_29504();
    }

    @Override
    public boolean method_6267() { return false; }

    @Override
    public void method_6269() {
        this.ticks = 0;
        this.eater.beginFlyingPowerful();
    }

    @Override
    public void method_6270() {
        this.eater.endAbilityAnimation();
        this.eater.setFlyPowerfulCooldown(
                SoulPower.flyPowerfulCooldownTicks(this.eater.getAbsorbedSouls()));
    }

    @Override
    public boolean method_38846() { return true; }

    @Override
    public void method_6268() {
        class_1309 t = this.eater.method_5968();
        if (t != null) this.eater.method_5988().method_6226(t, 60.0F, 80.0F);
        this.ticks++;

        if (this.ticks == INHALE_TICK) {
            this.eater.spawnPowerfulInhaleBurst();
        }
        // With start 40, an exclusive end of 90 and a step of 4, particles appear on ticks 40, 44
        // and so on up to 88, thirteen times in all.
        if (this.ticks >= CHANNEL_START && this.ticks < CHANNEL_END
                && (this.ticks - CHANNEL_START) % CHANNEL_INTERVAL == 0) {
            this.eater.spawnPowerfulChannelParticles();
        }
        // The discharge tick equals CHANNEL_END, so the last channel tick (88) always comes before
        // the wave. The wave fires before the skeletons are summoned.
        if (this.ticks == DISCHARGE_TICK) {
            this.eater.firePowerfulSoulWave();
            this.eater.summonBoundWitherSkeletons();
        }
    }
}
