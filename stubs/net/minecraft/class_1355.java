// Stand-in for Minecraft's net.minecraft.class_1355 (intermediary name); plain, only what the mod calls.
package net.minecraft;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** GoalSelector: the mob's goals with their priorities (lower first); each control is held by one running goal. */
public class class_1355 {
    /** A goal with its priority (PrioritizedGoal in the game). */
    public record Entry(int priority, class_1352 goal) {
    }

    private final List<Entry> goals = new ArrayList<>();
    private final Set<Entry> running = new HashSet<>();
    private final Map<class_1352.class_4134, Entry> byControl = new EnumMap<>(class_1352.class_4134.class);

    /** add */
    public void method_6277(int priority, class_1352 goal) {
        // Adding the same goal twice gives two entries here; the game keeps one.
        this.goals.add(new Entry(priority, goal));
    }

    /** tick: stop, start (by priority, controls free or preemptible), then tick goals; full update or every-tick goals only. */
    public void tick(boolean full) {
        if (full) {
            for (Entry entry : this.goals) {
                if (this.running.contains(entry) && !entry.goal().method_6266()) stop(entry);
            }
            List<Entry> byPriority = new ArrayList<>(this.goals);
            byPriority.sort((a, b) -> Integer.compare(a.priority(), b.priority()));
            for (Entry entry : byPriority) {
                if (this.running.contains(entry) || !replaceable(entry) || !entry.goal().method_6264()) continue;
                for (class_1352.class_4134 control : entry.goal().method_6271()) {
                    Entry holder = this.byControl.get(control);
                    if (holder != null) stop(holder);
                    this.byControl.put(control, entry);
                }
                this.running.add(entry);
                entry.goal().method_6269();
            }
        }
        for (Entry entry : this.goals) {
            if (this.running.contains(entry) && (full || entry.goal().method_38846())) entry.goal().method_6268();
        }
    }

    private boolean replaceable(Entry entry) {
        for (class_1352.class_4134 control : entry.goal().method_6271()) {
            Entry holder = this.byControl.get(control);
            if (holder != null && (!holder.goal().method_6267() || holder.priority() <= entry.priority())) return false;
        }
        return true;
    }

    private void stop(Entry entry) {
        if (!this.running.remove(entry)) return;
        entry.goal().method_6270();
        this.byControl.values().removeIf(holder -> holder == entry);
    }
}
