// Stand-in for Minecraft's net.minecraft.class_7706 (intermediary name); plain, only what the mod calls.
package net.minecraft;

/** ItemGroups: keys of the vanilla creative tabs the mod extends. */
public class class_7706 {
    private static final class_5321<class_2378<class_1761>> ITEM_GROUP = class_7924.of("item_group");

    public static final class_5321<class_1761> field_41062 = of("ingredients");
    public static final class_5321<class_1761> field_40205 = of("spawn_eggs");

    private class_7706() {
    }

    private static class_5321<class_1761> of(String id) {
        return class_5321.method_29179(ITEM_GROUP, class_2960.method_60656(id));
    }
}
