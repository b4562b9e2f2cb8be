// Stand-in for Minecraft's net.minecraft.class_5539 (intermediary name); plain, only what the mod calls.
package net.minecraft;

/** HeightLimitView: the vertical range of a world. */
public interface class_5539 {
    /** getBottomY(). */
    int method_31607();

    /** getTopYInclusive(). */
    int method_31600();
}
