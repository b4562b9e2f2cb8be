// Stand-in for Minecraft's net.minecraft.class_2941 (intermediary name); plain, only what the mod calls.
package net.minecraft;

/** TrackedDataHandler: the value type of a tracked data entry. */
public interface class_2941<T> {
}
