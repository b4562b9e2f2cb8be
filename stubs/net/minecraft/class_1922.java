// Stand-in for Minecraft's net.minecraft.class_1922 (intermediary name); plain, only what the mod calls.
package net.minecraft;

/** BlockView */
public interface class_1922 extends class_5539 {
    /** getBlockState(BlockPos). */
    class_2680 method_8320(class_2338 pos);

    /** getBlockEntity(BlockPos), or null. */
    class_2586 method_8321(class_2338 pos);
}
