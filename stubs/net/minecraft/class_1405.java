// Stand-in for Minecraft's net.minecraft.class_1405 (intermediary name); plain, only what the mod calls.
package net.minecraft;

/** TrackTargetGoal: keeps the mob's target while it may target it, within follow range, seen now and then. */
public abstract class class_1405 extends class_1352 {
    protected final class_1308 mob;
    protected final boolean checkVisibility;
    protected class_1309 target;
    protected int maxTimeWithoutVisibility = 60;
    private int timeWithoutVisibility;

    protected class_1405(class_1308 mob, boolean checkVisibility) {
        this.mob = mob;
        this.checkVisibility = checkVisibility;
    }

    @Override
    public boolean method_6266() {
        class_1309 current = this.mob.method_5968() != null ? this.mob.method_5968() : this.target;
        if (current == null || !current.method_5805() || !this.mob.method_18395(current)) return false;
        double range = followRange();
        if (this.mob.method_5858(current) > range * range) return false;
        if (this.checkVisibility) {
            if (this.mob.method_5985().method_6369(current)) {
                this.timeWithoutVisibility = 0;
            } else if (++this.timeWithoutVisibility > this.maxTimeWithoutVisibility) {
                return false;
            }
        }
        this.mob.method_5980(current);
        return true;
    }

    @Override
    public void method_6269() {
        this.timeWithoutVisibility = 0;
    }

    @Override
    public void method_6270() {
        this.mob.method_5980(null);
        this.target = null;
    }

    protected double followRange() {
        return this.mob.attributeValue(class_5134.field_23717);
    }

    /** canTrack: alive, in the game, one the mob may target (and sees, when asked). */
    protected boolean canTrack(class_1309 candidate, boolean visibility) {
        // Only spectators are left out; the game also skips creative players and teammates.
        return candidate != null && candidate != this.mob && candidate.method_5805() && !candidate.method_7325()
                && this.mob.method_18395(candidate) && (!visibility || this.mob.method_5985().method_6369(candidate));
    }
}
