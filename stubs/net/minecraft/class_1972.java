// Stand-in for Minecraft's net.minecraft.class_1972 (intermediary name); plain, only what the mod calls.
package net.minecraft;

/** BiomeKeys. */
public class class_1972 {
    /** PLAINS. */
    public static final class_5321<class_1959> field_9451 = of("plains");
    /** SOUL_SAND_VALLEY. */
    public static final class_5321<class_1959> field_22076 = of("soul_sand_valley");

    private static class_5321<class_1959> of(String name) {
        return class_5321.method_29179(class_7924.<class_1959>of("worldgen/biome"), class_2960.method_60656(name));
    }
}
