// Stand-in for Minecraft's net.minecraft.class_5136 (intermediary name); plain, only what the mod calls.
package net.minecraft;

/** ZoglinEntity. Declares the methods ZoglinMixin injects into. */
public class class_5136 extends class_1588 {
    public class_5136(class_1299<? extends class_5136> type, class_1937 world) {
        super(type, world);
    }

    /** mobTick */
    @Override
    protected void method_5958(class_3218 world) {
        super.method_5958(world);
    }

    @Override
    protected void method_5652(class_11372 view) {
        super.method_5652(view);
    }

    @Override
    protected void method_5749(class_11368 view) {
        super.method_5749(view);
    }
}
