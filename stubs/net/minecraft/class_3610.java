// Stand-in for Minecraft's net.minecraft.class_3610 (intermediary name); plain, only what the mod calls.
package net.minecraft;

/** FluidState: the stand-in has no fluids, so only the empty state exists. */
public final class class_3610 {
    public static final class_3610 EMPTY = new class_3610();

    private class_3610() {
    }

    /** isEmpty(). */
    public boolean method_15769() {
        return true;
    }
}
