// Stand-in for Minecraft's net.minecraft.class_3481 (intermediary name); plain, only what the mod calls.
package net.minecraft;

/** BlockTags. Membership is held by the blocks (class_2248.addTags, filled in class_2246). Names marked (?) are guesses. */
public class class_3481 {
    public static final class_6862<class_2248> field_15462 = of("saplings");
    public static final class_6862<class_2248> field_15466 = of("sand");
    public static final class_6862<class_2248> field_15475 = of("logs");
    public static final class_6862<class_2248> field_15481 = of("wool");
    public static final class_6862<class_2248> field_15487 = of("trapdoors");
    public static final class_6862<class_2248> field_15495 = of("doors");
    public static final class_6862<class_2248> field_15503 = of("leaves");
    public static final class_6862<class_2248> field_16443 = of("beds");
    public static final class_6862<class_2248> field_20339 = of("flowers");
    /** (?) a soft-plant tag. */
    public static final class_6862<class_2248> field_20340 = of("field_20340");
    /** (?) a protected-block tag. */
    public static final class_6862<class_2248> field_21780 = of("field_21780");
    public static final class_6862<class_2248> field_25806 = of("base_stone_overworld");
    public static final class_6862<class_2248> field_25807 = of("base_stone_nether");
    public static final class_6862<class_2248> field_29822 = of("dirt");
    /** (?) a terrain tag. */
    public static final class_6862<class_2248> field_36265 = of("field_36265");
    /** (?) a plant tag. */
    public static final class_6862<class_2248> field_44471 = of("field_44471");

    private static class_6862<class_2248> of(String name) {
        return class_6862.method_40092(class_7924.field_41254, class_2960.method_60656(name));
    }
}
