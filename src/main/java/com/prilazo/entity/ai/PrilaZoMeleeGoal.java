/*
 * Performs a grounded 80-tick smash against a living target that is within reach and in line of
 * sight, when no other attack is busy and the melee cooldown is zero. While it runs, the eater
 * faces the target, stops navigating and has its velocity passed through method_18805(0, 1, 0)
 * every tick. The smash fires once, at tick 50. method_6270 ends the animation and sets a cooldown
 * scaled by absorbed souls.
 */
package com.prilazo.entity.ai;

import com.prilazo.entity.PrilaZoEntity;
import com.prilazo.entity.SoulPower;

import java.util.EnumSet;

import net.minecraft.class_1309;
import net.minecraft.class_1352;

public class PrilaZoMeleeGoal extends class_1352 {
    private static final int ANIM_TICKS = 80;
    private static final int IMPACT_TICK = 50;

    private final PrilaZoEntity eater;
    private int ticks;
    /**
     * Ensures the impact happens once per run; method_6269 resets it.
     */
    private boolean smashed;

    public PrilaZoMeleeGoal(PrilaZoEntity eater) {
        this.eater = eater;
        this.method_6265(EnumSet.of(class_1352.class_4134.field_18405, class_1352.class_4134.field_18406));
    }

    @Override
    public boolean method_6264() {
        if (this.eater.isAirborne() || this.eater.isBusyAttacking()
                || this.eater.getMeleeCooldown() > 0) return false;
        class_1309 t = this.eater.method_5968();
        if (t == null || !t.method_5805()) return false;
        // Uses a factor of 2.2 where the chase goal uses 2.1, so the point where chasing stops
        // lies inside this reach. For example, method_17681 values of 2 and 0.6 give 5.0, squared
        // to 25, while chasing stops near 19.58.
        double reach = (this.eater.method_17681() * 2.2F + t.method_17681());
        return this.eater.method_5858(t) <= reach * reach
                && this.eater.method_5985().method_6369(t);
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
        this.smashed = false;
        this.eater.beginMeleeSmash();
    }

    @Override
    public void method_6270() {
        this.eater.endAbilityAnimation();
        this.eater.setMeleeCooldown(SoulPower.meleeCooldownTicks(this.eater.getAbsorbedSouls()));
    }

    @Override
    public boolean method_38846() { return true; }

    @Override
    public void method_6268() {
        class_1309 t = this.eater.method_5968();
        if (t != null) this.eater.method_5988().method_6226(t, 50.0F, 50.0F);
        this.eater.method_5942().method_6340();
        this.eater.method_18799(this.eater.method_18798().method_18805(0.0, 1.0, 0.0));
        this.ticks++;
        // The smash fires at tick 50; the flag stops ticks 51 to 80 from repeating it.
        if (!this.smashed && this.ticks >= IMPACT_TICK) {
            this.smashed = true;
            this.eater.fireMeleeGroundSmash();
        }
    }
}
