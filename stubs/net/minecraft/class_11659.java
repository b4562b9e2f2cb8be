// Stand-in for Minecraft's net.minecraft.class_11659 (intermediary name); plain, only what the mod calls.
package net.minecraft;

public interface class_11659 {
}
