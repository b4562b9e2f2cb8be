// Stand-in for Minecraft's net.minecraft.class_8103 (intermediary name); plain, only what the mod calls.
package net.minecraft;

/** DamageTypeTags: tag keys of damage types (membership is in class_1282). */
public interface class_8103 {
    /** IS_FIRE */
    class_6862<class_8110> field_42246 = of("is_fire");
    /** WITHER_IMMUNE_TO */
    class_6862<class_8110> field_42257 = of("wither_immune_to");

    private static class_6862<class_8110> of(String name) {
        return class_6862.method_40092(class_7924.field_42534, class_2960.method_60655("minecraft", name));
    }
}
