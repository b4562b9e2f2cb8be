// Stand-in for Minecraft's net.minecraft.class_811 (intermediary name); plain, only what the mod calls.
package net.minecraft;

public enum class_811 {
    field_4319
}
