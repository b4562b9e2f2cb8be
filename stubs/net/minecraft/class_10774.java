// Stand-in for Minecraft's net.minecraft.class_10774 (intermediary name); plain, only what the mod calls.
package net.minecraft;

/** EntityCollisionHandler: only a parameter type here. */
public interface class_10774 {
}
