// Stand-in for Minecraft's net.minecraft.class_1427 (intermediary name); plain, only what the mod calls.
package net.minecraft;

/** GolemEntity */
public abstract class class_1427 extends class_1314 {
    protected class_1427(class_1299<? extends class_1427> type, class_1937 world) {
        super(type, world);
    }
}
