// Stand-in for Minecraft's net.minecraft.class_11515 (intermediary name); plain, only what the mod calls.
package net.minecraft;

public enum class_11515 {
    field_60925
}
