// Stand-in for Minecraft's net.minecraft.class_1333 (intermediary name); plain, only what the mod calls.
package net.minecraft;

/** LookControl: what the mob wants to look at. */
public class class_1333 {
    protected final class_1308 mob;
    private class_1297 lookTarget;
    private float maxYawChange;
    private float maxPitchChange;

    public class_1333(class_1308 mob) {
        this.mob = mob;
    }

    /** lookAt(entity, maxYawChange, maxPitchChange) */
    public void method_6226(class_1297 entity, float maxYawChange, float maxPitchChange) {
        this.lookTarget = entity;
        this.maxYawChange = maxYawChange;
        this.maxPitchChange = maxPitchChange;
    }

    /** The entity last looked at, or null. */
    public class_1297 lookTarget() {
        return this.lookTarget;
    }
}
