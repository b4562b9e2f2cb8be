// Stand-in for Minecraft's net.minecraft.class_1588 (intermediary name); plain, only what the mod calls.
package net.minecraft;

/** HostileEntity */
public abstract class class_1588 extends class_1314 implements class_1569 {
    protected class_1588(class_1299<? extends class_1588> type, class_1937 world) {
        super(type, world);
    }

    /** getSoundCategory */
    @Override
    public class_3419 method_5634() {
        return class_3419.field_15251;
    }

    /** createHostileAttributes */
    public static class_5132.class_5133 method_26918() {
        return new class_5132.class_5133()
                .method_26868(class_5134.field_23716, 20.0D)
                .method_26868(class_5134.field_23717, 16.0D)
                .method_26868(class_5134.field_23721, 2.0D);
    }
}
