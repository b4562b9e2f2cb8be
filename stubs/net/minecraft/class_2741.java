// Stand-in for Minecraft's net.minecraft.class_2741 (intermediary name); plain, only what the mod calls.
package net.minecraft;

/** Properties: shared block-state property constants. */
public class class_2741 {
    /** AGE_15. */
    public static final class_2758 field_12498 = class_2758.method_11867("age", 0, 15);
    /** ROTATION (0..15), used by skulls. */
    public static final class_2758 field_12532 = class_2758.method_11867("rotation", 0, 15);
}
