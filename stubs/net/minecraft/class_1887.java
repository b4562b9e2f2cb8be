// Stand-in for Minecraft's net.minecraft.class_1887 (intermediary name); plain, only what the mod calls.
package net.minecraft;

/** Enchantment: data-driven (data/&lt;ns&gt;/enchantment/*.json); here only its max level is kept. */
public class class_1887 {
    private final int maxLevel;

    public class_1887(int maxLevel) {
        this.maxLevel = maxLevel;
    }

    /** getMaxLevel() (Yarn name: the mod does not call it). */
    public int getMaxLevel() {
        return maxLevel;
    }
}
