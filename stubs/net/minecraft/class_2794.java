// Stand-in for Minecraft's net.minecraft.class_2794 (intermediary name); plain, only what the mod calls.
package net.minecraft;

/** ChunkGenerator. */
public abstract class class_2794 {
    /** getColumnSample(x, z, world, noiseConfig). */
    public abstract class_4966 method_26261(int x, int z, class_5539 world, class_7138 noiseConfig);
}
