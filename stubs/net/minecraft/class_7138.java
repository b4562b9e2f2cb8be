// Stand-in for Minecraft's net.minecraft.class_7138 (intermediary name); plain, only what the mod calls.
package net.minecraft;

/** NoiseConfig: world-generation noise; opaque here. */
public final class class_7138 {
}
