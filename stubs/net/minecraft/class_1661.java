// Stand-in for Minecraft's net.minecraft.class_1661 (intermediary name); plain, only what the mod calls.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/** PlayerInventory: 36 main slots (the hands are held by the living entity); no armour. */
public class class_1661 {
    private final class_1657 player;
    private final List<class_1799> stacks = new ArrayList<>();

    public class_1661(class_1657 player) {
        this.player = player;
    }

    /** insertStack: merges into like stacks, then fills empty slots; true if any of it went in (the rest stays in stack). */
    public boolean method_7394(class_1799 stack) {
        int before = stack.method_7947();
        for (class_1799 slot : this.stacks) {
            if (stack.method_7960()) break;
            // This compares items only; the game also needs equal components to merge.
            if (slot.method_7909() == stack.method_7909()) {
                int moved = Math.min(stack.method_7947(), slot.method_7914() - slot.method_7947());
                if (moved > 0) {
                    slot.method_7939(slot.method_7947() + moved);
                    stack.method_7934(moved);
                }
            }
        }
        while (!stack.method_7960() && this.stacks.size() < 36) {
            int moved = Math.min(stack.method_7947(), stack.method_7914());
            class_1799 slot = stack.method_7972();
            slot.method_7939(moved);
            this.stacks.add(slot);
            stack.method_7934(moved);
        }
        return stack.method_7947() < before;
    }

    public List<class_1799> stacks() {
        return this.stacks;
    }
}
