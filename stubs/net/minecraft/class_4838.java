// Stand-in for Minecraft's net.minecraft.class_4838 (intermediary name); plain, only what the mod calls.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/** PiglinBrain (only the barter hook PiglinAiMixin injects into). */
public class class_4838 {
    /** getBarteredItem: the game rolls the bartering loot table; no loot tables here, so nothing. */
    public static List<class_1799> method_24776(class_4836 piglin) {
        return new ArrayList<>();
    }
}
