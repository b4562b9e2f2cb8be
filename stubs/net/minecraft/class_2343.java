// Stand-in for Minecraft's net.minecraft.class_2343 (intermediary name); plain, only what the mod calls.
package net.minecraft;

/** BlockEntityProvider: a block that has a block entity. */
public interface class_2343 {
    /** createBlockEntity(pos, state). */
    class_2586 method_10123(class_2338 pos, class_2680 state);
}
