// Stand-in for Minecraft's net.minecraft.class_1294 (intermediary name); plain, only what the mod calls.
package net.minecraft;

/** StatusEffects */
public class class_1294 {
    /** WEAKNESS */
    public static final class_6880<class_1291> field_5911 = register("weakness", class_4081.field_18272, 0x484D48);
    /** WITHER */
    public static final class_6880<class_1291> field_5920 = class_2378.method_47985(class_7923.field_41174,
            class_2960.method_60655("minecraft", "wither"), new class_1291(class_4081.field_18272, 0x736156) {
                // WitherStatusEffect: 1 WITHER damage every 40 >> amplifier ticks.
                @Override
                public boolean method_5552(int duration, int amplifier) {
                    int interval = 40 >> amplifier;
                    return interval <= 0 || duration % interval == 0;
                }

                @Override
                public boolean method_5572(class_3218 world, class_1309 entity, int amplifier) {
                    entity.method_64397(world, new class_1282(class_8111.field_42350), 1.0F);
                    return true;
                }
            });

    /**
     * Registers a plain effect with no attribute modifiers, whereas the game's weakness also
     * lowers attack damage.
     */
    private static class_6880<class_1291> register(String name, class_4081 category, int color) {
        return class_2378.method_47985(class_7923.field_41174, class_2960.method_60655("minecraft", name),
                new class_1291(category, color));
    }
}
