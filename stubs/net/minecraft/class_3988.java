// Stand-in for Minecraft's net.minecraft.class_3988 (intermediary name); plain, only what the mod calls.
package net.minecraft;

/** MerchantEntity */
public abstract class class_3988 extends class_1296 {
    protected class_3988(class_1299<? extends class_3988> type, class_1937 world) {
        super(type, world);
    }
}
