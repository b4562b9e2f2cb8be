// Stand-in for Minecraft's net.minecraft.class_7059 (intermediary name); plain, only what the mod calls.
package net.minecraft;

/** StructureSet: data-driven; the mod only names it as a key type. */
public record class_7059() {
}
