// Stand-in for Minecraft's net.minecraft.class_2943 (intermediary name); plain, only what the mod calls.
package net.minecraft;

/** TrackedDataHandlerRegistry: the value types the mod tracks. */
public class class_2943 {
    /** BYTE */
    public static final class_2941<Byte> field_13319 = new class_2941<>() { };
    /** INTEGER */
    public static final class_2941<Integer> field_13327 = new class_2941<>() { };
    /** BOOLEAN */
    public static final class_2941<Boolean> field_13323 = new class_2941<>() { };
}
