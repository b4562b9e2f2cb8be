// Stand-in for Minecraft's net.minecraft.class_8111 (intermediary name); plain, only what the mod calls.
package net.minecraft;

/** DamageTypes: keys of the damage types (only those the mod names; the rest live in class_8109). */
public interface class_8111 {
    /** IN_FIRE */
    class_5321<class_8110> field_42337 = of("in_fire");
    /** WITHER */
    class_5321<class_8110> field_42350 = of("wither");

    private static class_5321<class_8110> of(String name) {
        return class_5321.method_29179(class_7924.field_42534, class_2960.method_60655("minecraft", name));
    }
}
