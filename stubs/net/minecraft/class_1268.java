// Stand-in for Minecraft's net.minecraft.class_1268 (intermediary name); plain, only what the mod calls.
package net.minecraft;

/** Hand */
public enum class_1268 {
    field_5808, // MAIN_HAND
    field_5810  // OFF_HAND
}
