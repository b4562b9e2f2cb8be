// Stand-in for Minecraft's net.minecraft.class_2394 (intermediary name); plain, only what the mod calls.
package net.minecraft;

/** ParticleEffect. */
public interface class_2394 {
}
