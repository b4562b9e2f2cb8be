// Stand-in for Minecraft's net.minecraft.class_3619 (intermediary name); plain, only what the mod calls.
package net.minecraft;

/** PistonBehavior. */
public enum class_3619 {
    /** DESTROY. */
    field_15971
}
