// Stand-in for Minecraft's net.minecraft.class_4836 (intermediary name); plain, only what the mod calls.
package net.minecraft;

/** PiglinEntity. Declares the methods PiglinGratefulMixin injects into. */
public class class_4836 extends class_5418 {
    public class_4836(class_1299<? extends class_5418> type, class_1937 world) {
        super(type, world);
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
