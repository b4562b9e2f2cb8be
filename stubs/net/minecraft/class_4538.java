// Stand-in for Minecraft's net.minecraft.class_4538 (intermediary name); plain, only what the mod calls.
package net.minecraft;

/** WorldView: block view plus height limits, biome and the client flag. */
public interface class_4538 extends class_1922 {
    /** isClient(). */
    boolean method_8608();

    /** getBottomY(). */
    int method_31607();

    /** getTopYInclusive(). */
    int method_31600();

    /** getBiome(BlockPos). */
    class_6880<class_1959> method_23753(class_2338 pos);

    /** isChunkLoaded(BlockPos): whether the chunk holding pos can be read; every chunk of a stand-in world can. */
    default boolean method_22340(class_2338 pos) {
        return true;
    }

    /** isAir(BlockPos). */
    default boolean method_22347(class_2338 pos) {
        return method_8320(pos).method_26215();
    }
}
