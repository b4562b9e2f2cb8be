// Stand-in for Minecraft's net.minecraft.class_1408 (intermediary name); plain, only what the mod calls.
package net.minecraft;

/** EntityNavigation: where the mob is walking to. Holds the destination only; no path finding. */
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

    /** The destination, or null when idle. */
    public class_243 target() {
        return this.target;
    }

    public double speed() {
        return this.speed;
    }
}
