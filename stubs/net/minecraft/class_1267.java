// Stand-in for Minecraft's net.minecraft.class_1267 (intermediary name); plain, only what the mod calls.
package net.minecraft;

/** Difficulty */
public enum class_1267 {
    /** PEACEFUL */
    field_5801,
    /** EASY */
    field_5805,
    /** NORMAL */
    field_5802,
    /** HARD */
    field_5807
}
