// Stand-in for Minecraft's net.minecraft.class_1366 (intermediary name); plain, only what the stand-in's mobs use.
package net.minecraft;

import java.util.EnumSet;

/** MeleeAttackGoal: re-aims every 4 ticks, hits in reach (box widened by 0.828) at most every 20 ticks. */
public class class_1366 extends class_1352 {
    protected final class_1314 mob;
    private final double speed;
    private int updateCountdownTicks;
    private int cooldown;

    /**
     * The pauseWhenMobIdle argument is ignored in this stub; Minecraft's MeleeAttackGoal stores it
     * and uses it to decide whether the goal continues.
     */
    public class_1366(class_1314 mob, double speed, boolean pauseWhenMobIdle) {
        this.mob = mob;
        this.speed = speed;
        method_6265(EnumSet.of(class_4134.field_18405, class_4134.field_18406));
    }

    @Override
    public boolean method_6264() {
        class_1309 target = this.mob.method_5968();
        return target != null && target.method_5805();
    }

    @Override
    public boolean method_6266() {
        class_1309 target = this.mob.method_5968();
        return target != null && target.method_5805() && this.mob.method_18395(target);
    }

    @Override
    public void method_6269() {
        this.updateCountdownTicks = 0;
        this.cooldown = 0;
    }

    @Override
    public void method_6270() {
        this.mob.method_5942().method_6340();
    }

    @Override
    public boolean method_38846() {
        return true;
    }

    @Override
    public void method_6268() {
        class_1309 target = this.mob.method_5968();
        if (target == null) return;
        this.mob.method_5988().method_6226(target, 30.0F, 30.0F);
        if (--this.updateCountdownTicks <= 0) {
            this.updateCountdownTicks = 4;
            this.mob.method_5942().method_6335(target, this.speed);
        }
        this.cooldown = Math.max(this.cooldown - 1, 0);
        if (this.cooldown <= 0 && this.mob.method_5829().method_1009(0.828, 0.0, 0.828).method_994(target.method_5829())
                && this.mob.method_5985().method_6369(target)) {
            this.cooldown = 20;
            this.mob.method_6121((class_3218) this.mob.method_73183(), target);
        }
    }
}
