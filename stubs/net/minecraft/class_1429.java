// Stand-in for Minecraft's net.minecraft.class_1429 (intermediary name); plain, only what the mod calls.
package net.minecraft;

/** AnimalEntity */
public abstract class class_1429 extends class_1296 {
    protected class_1429(class_1299<? extends class_1429> type, class_1937 world) {
        super(type, world);
    }
}
