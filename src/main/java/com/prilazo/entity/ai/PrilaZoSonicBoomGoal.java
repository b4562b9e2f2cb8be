/*
 * Runs a 90-tick grounded sonic boom against a living target that is farther than 3 blocks away
 * but within a range derived from the absorbed soul count. Navigation is stopped once at the
 * start, and the eater holds its ability facing every tick. The boom fires once at tick 40; the
 * remaining 50 ticks let the animation play out before method_6270 sets the cooldown scaled by
 * absorbed souls.
 */
package com.prilazo.entity.ai;

import com.prilazo.entity.PrilaZoEntity;
import com.prilazo.entity.SoulPower;

import java.util.EnumSet;

import net.minecraft.class_1309;
import net.minecraft.class_1352;

public class PrilaZoSonicBoomGoal extends class_1352 {
    private static final int CHARGE_TICKS = 40;
    private static final int ANIM_TICKS = 90;

    private final PrilaZoEntity eater;
    private int ticks;

    public PrilaZoSonicBoomGoal(PrilaZoEntity eater) {
        this.eater = eater;
        this.method_6265(EnumSet.of(class_1352.class_4134.field_18405, class_1352.class_4134.field_18406));
    }

    @Override
    public boolean method_6264() {
        if (this.eater.isAirborne() || this.eater.isBusyAttacking()
                || this.eater.getSonicCooldown() > 0) return false;
        class_1309 t = this.eater.method_5968();
        if (t == null || !t.method_5805()) return false;
        // range is compared against squared distance, so it is in blocks; for example, a range of
        // 15 accepts squared distances up to 225.
        double range = SoulPower.sonicRange(this.eater.getAbsorbedSouls());
        // Mid-range only: within sonic range but not closer than 3 blocks.
        return this.eater.method_5858(t) <= range * range
                && this.eater.method_5858(t) > 9.0D;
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
        // Navigation is cleared only here; method_6268 does not clear it again.
        this.eater.method_5942().method_6340();
        this.eater.beginSonicBoom();
    }

    @Override
    public void method_6270() {
        this.eater.endAbilityAnimation();
        this.eater.setSonicCooldown(SoulPower.sonicCooldownTicks(this.eater.getAbsorbedSouls()));
    }

    @Override
    public boolean method_38846() { return true; }

    @Override
    public void method_6268() {
        // Facing on each tick comes from holdAbilityFacing rather than from re-aiming at the
        // current target, as the other goals do.
        this.eater.holdAbilityFacing();
        this.ticks++;
        if (this.ticks == CHARGE_TICKS) this.eater.fireSonicBoom();
    }
}
