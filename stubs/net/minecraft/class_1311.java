// Stand-in for Minecraft's net.minecraft.class_1311 (intermediary name); plain, only what the mod calls.
package net.minecraft;

/** SpawnGroup */
public enum class_1311 {
    /** MONSTER */
    field_6302,
    /** MISC */
    field_17715
}
