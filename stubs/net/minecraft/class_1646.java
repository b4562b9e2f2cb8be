// Stand-in for Minecraft's net.minecraft.class_1646 (intermediary name); plain, only what the mod calls.
package net.minecraft;

/** VillagerEntity: a merchant; no trades or AI of its own here. */
public class class_1646 extends class_3988 {
    public class_1646(class_1299<? extends class_1646> type, class_1937 world) {
        super(type, world);
    }
}
