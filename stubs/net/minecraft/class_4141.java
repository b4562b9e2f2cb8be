// Stand-in for Minecraft's net.minecraft.class_4141 (intermediary name); plain, only what the mod calls.
package net.minecraft;

/** MemoryModuleState */
public enum class_4141 {
    field_18456, // VALUE_PRESENT
    field_18457, // VALUE_ABSENT
    field_18458  // REGISTERED
}
