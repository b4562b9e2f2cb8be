// Stand-in for Minecraft's net.minecraft.class_1314 (intermediary name); plain, only what the mod calls.
package net.minecraft;

/** PathAwareEntity */
public abstract class class_1314 extends class_1308 {
    protected class_1314(class_1299<? extends class_1314> type, class_1937 world) {
        super(type, world);
    }
}
