// Stand-in for Minecraft's net.minecraft.class_1355 (intermediary name); plain, only what the mod calls.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/** GoalSelector: the mob's goals with their priorities (lower runs first). */
public class class_1355 {
    /** A goal with its priority (PrioritizedGoal in the game). */
    public record Entry(int priority, class_1352 goal) {
    }

    private final List<Entry> goals = new ArrayList<>();

    /** add */
    public void method_6277(int priority, class_1352 goal) {
        this.goals.add(new Entry(priority, goal));
    }

    /** The goals in the order they were added. */
    public List<Entry> goals() {
        return this.goals;
    }
}
