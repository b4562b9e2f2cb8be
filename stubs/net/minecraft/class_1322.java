// Stand-in for Minecraft's net.minecraft.class_1322 (intermediary name); plain, only what the mod calls.
package net.minecraft;

/** EntityAttributeModifier(id, amount, operation). */
public record class_1322(class_2960 comp_2447, double comp_2449, class_1323 comp_2450) {
    /** EntityAttributeModifier.Operation */
    public enum class_1323 {
        field_6328, // ADD_VALUE
        field_6330, // ADD_MULTIPLIED_BASE
        field_6331  // ADD_MULTIPLIED_TOTAL
    }
}
