// Stand-in for Minecraft's net.minecraft.class_3730 (intermediary name); plain, only what the mod calls.
package net.minecraft;

/** SpawnReason (only the constants the mod and the stand-ins use). */
public enum class_3730 {
    /** used by the mod for entities its code spawns (COMMAND / TRIGGERED in the game; unsure) */
    field_16461,
    /** MOB_SUMMONED (likely) */
    field_16471,
    /** STRUCTURE (likely) */
    field_16474,
    /** CONVERSION (likely) */
    field_16468,
    /** SPAWN_ITEM_USE (its intermediary name is not known here) */
    SPAWN_ITEM_USE
}
