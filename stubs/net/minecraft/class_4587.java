// Stand-in for Minecraft's net.minecraft.class_4587 (intermediary name); plain, only what the mod calls.
package net.minecraft;

public class class_4587 {
}
