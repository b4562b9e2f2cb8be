// Stand-in for Minecraft's net.minecraft.class_1361 (intermediary name); plain, only what the mod calls.
package net.minecraft;

/** LookAtEntityGoal. */
public class class_1361 extends class_1352 {
    protected final class_1308 mob;
    /** target */
    protected class_1297 field_6484;
    protected final Class<? extends class_1309> targetType;
    protected final float range;

    public class_1361(class_1308 mob, Class<? extends class_1309> targetType, float range) {
        this.mob = mob;
        this.targetType = targetType;
        this.range = range;
        method_6265(java.util.EnumSet.of(class_4134.field_18406));
    }

    @Override
    public boolean method_6264() {
        return this.field_6484 != null;
    }

    @Override
    public void method_6270() {
        this.field_6484 = null;
    }
}
