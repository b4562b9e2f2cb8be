// Stand-in for Minecraft's net.minecraft.class_1847 (intermediary name); plain, only what the mod calls.
package net.minecraft;

/** Potions */
public class class_1847 {
    /** WATER, MUNDANE, THICK: Yarn names (the mod does not name them). */
    public static final class_6880<class_1842> WATER = register("water", new class_1842("water"));
    public static final class_6880<class_1842> MUNDANE = register("mundane", new class_1842("mundane"));
    public static final class_6880<class_1842> THICK = register("thick", new class_1842("thick"));
    /** AWKWARD */
    public static final class_6880<class_1842> field_8999 = register("awkward", new class_1842("awkward"));

    private class_1847() {
    }

    private static class_6880<class_1842> register(String name, class_1842 potion) {
        return class_2378.method_47985(class_7923.field_41179, class_2960.method_60656(name), potion);
    }
}
