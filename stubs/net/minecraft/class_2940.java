// Stand-in for Minecraft's net.minecraft.class_2940 (intermediary name); plain, only what the mod calls.
package net.minecraft;

/** TrackedData: the id and value type of one data tracker entry. */
public record class_2940<T>(int comp_2327, class_2941<T> comp_2328) {
}
