// Stand-in for Minecraft's net.minecraft.class_6625 (intermediary name); plain, only what the mod calls.
package net.minecraft;

/** StructureContext (resource manager, registries, template manager): opaque here. */
public record class_6625() {
}
