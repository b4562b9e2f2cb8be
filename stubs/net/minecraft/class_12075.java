// Stand-in for Minecraft's net.minecraft.class_12075 (intermediary name); plain, only what the mod calls.
package net.minecraft;

public class class_12075 {
}
