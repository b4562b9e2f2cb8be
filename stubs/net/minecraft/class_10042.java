// Stand-in for Minecraft's net.minecraft.class_10042 (intermediary name); plain, only what the mod calls.
package net.minecraft;

public class class_10042 extends class_10017 {
    public boolean field_53460;
}
