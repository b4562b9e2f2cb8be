/*
 * Runs a 160-tick grounded wither skull attack against a living target between 6 and 22 blocks
 * away. method_6269 fetches a schedule of launch ticks from SoulPower based on absorbed souls.
 * Each tick the goal faces the target, stops navigation and, when the counter matches the next
 * scheduled tick, launches skulls. method_6270 ends the animation and sets the skull cooldown.
 */
package com.prilazo.entity.ai;

import com.prilazo.entity.PrilaZoEntity;
import com.prilazo.entity.SoulPower;

import java.util.EnumSet;

import net.minecraft.class_1309;
import net.minecraft.class_1352;

public class PrilaZoWitherSkullGoal extends class_1352 {
    private static final int ANIM_TICKS = 160;

    private final PrilaZoEntity eater;
    private int ticks;
    /**
     * Index into launchTicks of the next volley still to fire.
     */
    private int nextLaunch;
    /**
     * Starts as the schedule for zero souls; method_6269 replaces it on each start using the
     * current soul count.
     */
    private int[] launchTicks = SoulPower.skullLaunchTicks(0);

    public PrilaZoWitherSkullGoal(PrilaZoEntity eater) {
        this.eater = eater;
        this.method_6265(EnumSet.of(class_1352.class_4134.field_18405, class_1352.class_4134.field_18406));
    }

    @Override
    public boolean method_6264() {
        if (this.eater.isAirborne() || this.eater.isBusyAttacking()
                || this.eater.getSkullCooldown() > 0) return false;
        class_1309 t = this.eater.method_5968();
        if (t == null || !t.method_5805()) return false;
        double d = this.eater.method_5858(t);
        // Mid/long range only.
        return d > 6.0D * 6.0D && d < 22.0D * 22.0D;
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
        this.nextLaunch = 0;
        this.launchTicks = SoulPower.skullLaunchTicks(this.eater.getAbsorbedSouls());
        this.eater.method_5942().method_6340();
        this.eater.beginWitherSkullCall();
    }

    @Override
    public void method_6270() {
        this.eater.endAbilityAnimation();
        this.eater.setSkullCooldown(SoulPower.skullCooldownTicks(this.eater.getAbsorbedSouls()));
    }

    @Override
    public boolean method_38846() { return true; }

    @Override
    public void method_6268() {
        class_1309 t = this.eater.method_5968();
        if (t != null) this.eater.method_5988().method_6226(t, 50.0F, 50.0F);
        this.eater.method_5942().method_6340();
        this.ticks++;
        // Only the entry at nextLaunch is compared with a counter that rises by one, so every
        // volley fires only if the schedule is strictly ascending and within 1 to 160. For
        // example, {20, 60, 100} fires at exactly those ticks.
        if (this.nextLaunch < this.launchTicks.length && this.ticks == this.launchTicks[this.nextLaunch]) {
            // Only the last scheduled volley is charged; with a one-entry schedule, the single
            // launch is charged.
            boolean charged = this.nextLaunch == this.launchTicks.length - 1;
            this.eater.launchWitherSkulls(charged);
            this.nextLaunch++;
        }
    }
}
