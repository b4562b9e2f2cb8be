// Stand-in for Minecraft's net.minecraft.class_7923 (intermediary name); plain, only what the mod calls.
package net.minecraft;

/** Registries: the static (code-defined) registries, each a map-backed class_2370. */
public class class_7923 {
    /**
     * All registries here are plain class_2370s; Minecraft's block, item and entity-type
     * registries are defaulted instead.
     */
    public static final class_2378<class_2248> field_41175 = new class_2370<>(class_7924.field_41254);
    public static final class_2378<class_1792> field_41178 = new class_2370<>(class_7924.field_41197);
    public static final class_2378<class_1299<?>> field_41177 = new class_2370<>(class_7924.field_41266);
    public static final class_2378<class_1291> field_41174 = new class_2370<>(class_7924.<class_1291>of("mob_effect"));
    public static final class_2378<class_1320> field_41190 = new class_2370<>(class_7924.<class_1320>of("attribute"));
    public static final class_2378<class_1842> field_41179 = new class_2370<>(class_7924.<class_1842>of("potion"));
    public static final class_2378<class_7151<?>> field_41147 =
            new class_2370<>(class_7924.<class_7151<?>>of("worldgen/structure_type"));
    public static final class_2378<class_3773> field_41146 =
            new class_2370<>(class_7924.<class_3773>of("worldgen/structure_piece"));

    private class_7923() {
    }
}
