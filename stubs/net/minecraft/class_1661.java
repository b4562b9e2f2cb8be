// Stand-in for Minecraft's net.minecraft.class_1661 (intermediary name); plain, only what the mod calls.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/** PlayerInventory: a plain list of stacks, no slot limits. */
public class class_1661 {
    private final class_1657 player;
    private final List<class_1799> stacks = new ArrayList<>();

    public class_1661(class_1657 player) {
        this.player = player;
    }

    /** insertStack */
    public boolean method_7394(class_1799 stack) {
        this.stacks.add(stack);
        return true;
    }

    public List<class_1799> stacks() {
        return this.stacks;
    }
}
