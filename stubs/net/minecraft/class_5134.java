// Stand-in for Minecraft's net.minecraft.class_5134 (intermediary name); plain, only what the mod calls.
package net.minecraft;

/** EntityAttributes: the attributes the mod uses, registered like the game does. */
public class class_5134 {
    public static final class_6880<class_1320> field_23716 = register("max_health", 20.0D);
    public static final class_6880<class_1320> field_23717 = register("follow_range", 32.0D);
    public static final class_6880<class_1320> field_23718 = register("knockback_resistance", 0.0D);
    public static final class_6880<class_1320> field_23719 = register("movement_speed", 0.7D);
    public static final class_6880<class_1320> field_23721 = register("attack_damage", 2.0D);
    public static final class_6880<class_1320> field_23724 = register("armor", 0.0D);
    public static final class_6880<class_1320> field_47761 = register("step_height", 0.6D);

    private static class_6880<class_1320> register(String name, double fallback) {
        // No bounds here; the game clamps each attribute's values to a range.
        return class_2378.method_47985(class_7923.field_41190, class_2960.method_60655("minecraft", name),
                new class_1320("attribute.name." + name, fallback));
    }
}
