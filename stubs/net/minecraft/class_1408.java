// Stand-in for Minecraft's net.minecraft.class_1408 (intermediary name); plain, only what the mod calls.
package net.minecraft;

/** EntityNavigation: where the mob is walking to, straight there; no path finding. */
public class class_1408 {
    protected final class_1308 mob;
    private class_243 target;
    private double speed;

    public class_1408(class_1308 mob) {
        this.mob = mob;
    }

    /** startMovingTo(entity, speed) */
    public boolean method_6335(class_1297 entity, double speed) {
        return method_6337(entity.method_23317(), entity.method_23318(), entity.method_23321(), speed);
    }

    /** startMovingTo(x, y, z, speed) */
    public boolean method_6337(double x, double y, double z, double speed) {
        // This always accepts the spot; the game's navigation returns false when it finds no path.
        this.target = new class_243(x, y, z);
        this.speed = speed;
        return true;
    }

    /** stop */
    public void method_6340() {
        this.target = null;
    }

    /** isIdle */
    public boolean method_6357() {
        return this.target == null;
    }

    /** isFollowingPath */
    public boolean method_23966() {
        return this.target != null;
    }

    /** tick: straight toward the destination, turning 90 degrees a tick at most; adds 0.98 m m on ground (0.98 m 0.02 in air). */
    public void tick() {
        if (this.target == null) return;
        double dx = this.target.field_1352 - this.mob.method_23317();
        double dz = this.target.field_1350 - this.mob.method_23321();
        double dist = Math.sqrt(dx * dx + dz * dz);
        float width = this.mob.method_17681();
        if (dist < (width > 0.75F ? width / 2.0F : 0.75F - width / 2.0F)) {
            this.target = null;
            return;
        }
        float yaw = (float) (Math.atan2(dz, dx) * 57.2957763671875) - 90.0F;
        float turn = Math.max(-90.0F, Math.min(90.0F, class_3532.method_15393(yaw - this.mob.method_36454())));
        this.mob.method_36456(this.mob.method_36454() + turn);
        this.mob.field_6283 = this.mob.method_36454();
        double m = this.speed * this.mob.attributeValue(class_5134.field_23719);
        double accel = 0.98 * m * (this.mob.method_24828() ? m : 0.02);
        this.mob.method_5762(dx / dist * accel, 0.0, dz / dist * accel);
    }

    /** The destination, or null when idle. */
    public class_243 target() {
        return this.target;
    }
}
