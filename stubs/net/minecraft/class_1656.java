// Stand-in for Minecraft's net.minecraft.class_1656 (intermediary name); plain, only what the mod calls.
package net.minecraft;

/** PlayerAbilities */
public class class_1656 {
    /** creativeMode */
    public boolean field_7477;
}
