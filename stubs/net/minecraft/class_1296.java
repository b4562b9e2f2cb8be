// Stand-in for Minecraft's net.minecraft.class_1296 (intermediary name); plain, only what the mod calls.
package net.minecraft;

/** PassiveEntity */
public abstract class class_1296 extends class_1314 {
    protected class_1296(class_1299<? extends class_1296> type, class_1937 world) {
        super(type, world);
    }
}
