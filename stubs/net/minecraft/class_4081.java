// Stand-in for Minecraft's net.minecraft.class_4081 (intermediary name); plain, only what the mod calls.
package net.minecraft;

/** StatusEffectCategory */
public enum class_4081 {
    field_18271, // BENEFICIAL
    field_18272, // HARMFUL
    field_18273  // NEUTRAL
}
