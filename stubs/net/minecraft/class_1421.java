// Stand-in for Minecraft's net.minecraft.class_1421 (intermediary name); plain, only what the mod calls.
package net.minecraft;

/** AmbientEntity */
public abstract class class_1421 extends class_1308 {
    protected class_1421(class_1299<? extends class_1421> type, class_1937 world) {
        super(type, world);
    }
}
