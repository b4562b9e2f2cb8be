// Stand-in for Minecraft's net.minecraft.class_1399 (intermediary name); plain, only what the mod calls.
package net.minecraft;

/** RevengeGoal (a TrackTargetGoal in the game): targets whoever last attacked the mob. */
public class class_1399 extends class_1352 {
    protected final class_1314 mob;
    private final Class<?>[] noRevengeTypes;

    public class_1399(class_1314 mob, Class<?>... noRevengeTypes) {
        this.mob = mob;
        this.noRevengeTypes = noRevengeTypes;
        method_6265(java.util.EnumSet.of(class_4134.field_18408));
    }

    @Override
    public boolean method_6264() {
        return false;
    }
}
