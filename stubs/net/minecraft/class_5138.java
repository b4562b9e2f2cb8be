// Stand-in for Minecraft's net.minecraft.class_5138 (intermediary name); plain, only what the mod calls.
package net.minecraft;

/** StructureAccessor: opaque here. */
public class class_5138 {
}
