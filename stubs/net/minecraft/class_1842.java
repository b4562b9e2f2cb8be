// Stand-in for Minecraft's net.minecraft.class_1842 (intermediary name); plain, only what the mod calls.
package net.minecraft;

import java.util.List;

/** Potion: a base name and its status effects. */
public class class_1842 {
    private final List<class_1293> effects;

    /**
     * baseName is dropped, unlike Minecraft's Potion.
     */
    public class_1842(String baseName, class_1293... effects) {
        this.effects = List.of(effects);
    }

    /** getEffects(). */
    public List<class_1293> method_8049() {
        return effects;
    }
}
