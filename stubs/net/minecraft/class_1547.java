// Stand-in for Minecraft's net.minecraft.class_1547 (intermediary name); plain, only what the mod calls.
package net.minecraft;

/** AbstractSkeletonEntity */
public abstract class class_1547 extends class_1588 {
    protected class_1547(class_1299<? extends class_1547> type, class_1937 world) {
        super(type, world);
    }

    /** createAbstractSkeletonAttributes */
    public static class_5132.class_5133 method_26905() {
        return class_1588.method_26918().method_26868(class_5134.field_23719, 0.25D);
    }
}
