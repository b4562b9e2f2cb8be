// Stand-in for Minecraft's net.minecraft.class_1333 (intermediary name); plain, only what the mod calls.
package net.minecraft;

/** LookControl: turns yaw, pitch, head and body together, for two ticks after each request. */
public class class_1333 {
    protected final class_1308 mob;
    private double x;
    private double y;
    private double z;
    private float maxYawChange;
    private float maxPitchChange;
    private int lookAtTimer;

    public class_1333(class_1308 mob) {
        this.mob = mob;
    }

    /** lookAt(entity, maxYawChange, maxPitchChange): its eyes when living, else its middle. */
    public void method_6226(class_1297 entity, float maxYawChange, float maxPitchChange) {
        double eyeY = entity instanceof class_1309 ? entity.method_33571().field_1351
                : (entity.method_5829().field_1322 + entity.method_5829().field_1325) / 2.0;
        lookAt(entity.method_23317(), eyeY, entity.method_23321(), maxYawChange, maxPitchChange);
    }

    /** lookAt(x, y, z) with the default turn speeds (10 and 40 degrees a tick). */
    public void method_6230(double x, double y, double z) {
        lookAt(x, y, z, 10.0F, 40.0F);
    }

    private void lookAt(double x, double y, double z, float maxYawChange, float maxPitchChange) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.maxYawChange = maxYawChange;
        this.maxPitchChange = maxPitchChange;
        this.lookAtTimer = 2;
    }

    /** tick */
    public void tick() {
        if (this.lookAtTimer <= 0) return;
        this.lookAtTimer--;
        double dx = this.x - this.mob.method_23317();
        double dy = this.y - this.mob.method_33571().field_1351;
        double dz = this.z - this.mob.method_23321();
        float yaw = (float) (Math.atan2(dz, dx) * 57.2957763671875) - 90.0F;
        float pitch = (float) -(Math.atan2(dy, Math.sqrt(dx * dx + dz * dz)) * 57.2957763671875);
        // The game turns only the head yaw here, not the body and yaw.
        this.mob.method_36456(turn(this.mob.method_36454(), yaw, this.maxYawChange));
        this.mob.method_36457(turn(this.mob.method_36455(), pitch, this.maxPitchChange));
        this.mob.field_6241 = this.mob.method_36454();
        this.mob.field_6283 = this.mob.method_36454();
    }

    private static float turn(float from, float to, float max) {
        return from + Math.max(-max, Math.min(max, class_3532.method_15393(to - from)));
    }
}
