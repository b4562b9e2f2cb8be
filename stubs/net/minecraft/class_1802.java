// Stand-in for Minecraft's net.minecraft.class_1802 (intermediary name); plain, only what the mod calls.
package net.minecraft;

/** Items */
public class class_1802 {
    /**
     * Each item here is a plain class_1792, with no entity type for the spawn eggs. In Minecraft
     * each spawn egg, including the witch and wolf eggs below, is a SpawnEggItem.
     */
    public static final class_1792 field_8162 = register("air", 64);
    public static final class_1792 field_8155 = register("quartz", 64);
    public static final class_1792 field_8183 = register("blaze_powder", 64);
    public static final class_1792 field_8281 = register("obsidian", 64);
    public static final class_1792 field_22421 = register("crying_obsidian", 64);
    public static final class_1792 field_8397 = register("gold_nugget", 64);
    public static final class_1792 field_8675 = register("iron_nugget", 64);
    public static final class_1792 field_8469 = register("glass_bottle", 64);
    public static final class_1792 field_8598 = register("enchanted_book", 1);
    public static final class_1792 field_8601 = register("glowstone_dust", 64);
    public static final class_1792 field_8613 = register("dragon_breath", 64);
    public static final class_1792 field_8634 = register("ender_pearl", 16);
    public static final class_1792 field_8711 = register("fermented_spider_eye", 64);
    public static final class_1792 field_8725 = register("redstone", 64);
    public static final class_1792 field_8745 = register("leather", 64);
    public static final class_1792 field_8791 = register("wither_skeleton_skull", 64);
    public static final class_1792 field_8832 = register("wither_skeleton_spawn_egg", 64);
    /** Yarn names: items the mod does not name, for the host's brewing recipes and creative tabs. */
    public static final class_1792 NETHER_WART = register("nether_wart", 64);
    public static final class_1792 WITCH_SPAWN_EGG = register("witch_spawn_egg", 64);
    public static final class_1792 WOLF_SPAWN_EGG = register("wolf_spawn_egg", 64);

    private class_1802() {
    }

    private static class_1792 register(String name, int maxCount) {
        class_5321<class_1792> key = class_5321.method_29179(class_7924.field_41197, class_2960.method_60656(name));
        class_1792 item = new class_1792(new class_1792.class_1793().method_7889(maxCount).method_63686(key));
        return class_2378.method_39197(class_7923.field_41178, key, item);
    }
}
