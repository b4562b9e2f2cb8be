// Stand-in for Minecraft's net.minecraft.class_1394 (intermediary name); plain, only what the mod calls.
package net.minecraft;

/** WanderAroundFarGoal (a WanderAroundGoal in the game). */
public class class_1394 extends class_1352 {
    protected final class_1314 mob;
    protected final double speed;

    public class_1394(class_1314 mob, double speed) {
        this.mob = mob;
        this.speed = speed;
        method_6265(java.util.EnumSet.of(class_4134.field_18405));
    }

    @Override
    public boolean method_6264() {
        return false;
    }
}
