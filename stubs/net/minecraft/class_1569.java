// Stand-in for Minecraft's net.minecraft.class_1569 (intermediary name); plain, only what the mod calls.
package net.minecraft;

public interface class_1569 {
}
