// Stand-in for Minecraft's net.minecraft.class_10179 (intermediary name); plain, only what the mod calls.
package net.minecraft;

/** EntityConversionContext: how MobEntity.convertTo (method_29243) carries state over. */
public record class_10179(boolean keepEquipment, boolean preserveCanPickUpLoot) {
    /** create(mob, keepEquipment, preserveCanPickUpLoot) */
    public static class_10179 method_63607(class_1308 mob, boolean keepEquipment, boolean preserveCanPickUpLoot) {
        // Ignores mob; the game also keeps its scoreboard team.
        return new class_10179(keepEquipment, preserveCanPickUpLoot);
    }

    /** Finalizer: sets up the converted mob before it is spawned. */
    @FunctionalInterface
    public interface class_10180<T extends class_1308> {
        void finalizeConversion(T converted);
    }
}
