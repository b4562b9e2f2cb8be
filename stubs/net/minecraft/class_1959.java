// Stand-in for Minecraft's net.minecraft.class_1959 (intermediary name); plain, only what the mod calls.
package net.minecraft;

/** Biome: no content in the stand-in (biomes are told apart by their registry key). */
public final class class_1959 {
}
