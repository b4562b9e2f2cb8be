// Stand-in for Minecraft's net.minecraft.class_1887 (intermediary name); plain, only what the mod calls.
package net.minecraft;

/** Enchantment: data-driven in Minecraft; here only an identity (the mod uses it as a type argument). */
public class class_1887 {
}
