// Stand-in for Minecraft's net.minecraft.class_55 (intermediary name); plain, only what the mod calls.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/** LootPool: rolls, entries and conditions. */
public class class_55 {
    private final class_44 rolls;
    private final List<class_77> entries;
    private final List<class_225> conditions;

    private class_55(class_44 rolls, List<class_77> entries, List<class_225> conditions) {
        this.rolls = rolls;
        this.entries = List.copyOf(entries);
        this.conditions = List.copyOf(conditions);
    }

    /** builder(). */
    public static class_56 method_347() {
        return new class_56();
    }

    /** addGeneratedLoot (Yarn name): if every condition passes, each roll adds one of the entries. */
    void addGeneratedLoot(class_5819 random, int lootingLevel, List<class_1799> loot) {
        if (entries.isEmpty() || !conditions.stream().allMatch(condition -> condition.test(random, lootingLevel))) return;
        // Rolls are rounded once from rolls.value(), and each entry is drawn with equal chance as
        // one item. Minecraft instead draws the roll count from the number provider and weighs the
        // entries.
        for (int i = Math.round(rolls.value()); i > 0; i--) {
            loot.add(new class_1799(entries.get(random.method_43048(entries.size())).getItem()));
        }
    }

    /** LootPool.Builder. */
    public static class class_56 {
        private class_44 rolls = class_44.method_32448(1.0F);
        private final List<class_77> entries = new ArrayList<>();
        private final List<class_225> conditions = new ArrayList<>();

        /** rolls(LootNumberProvider). */
        public class_56 method_352(class_44 rolls) {
            this.rolls = rolls;
            return this;
        }

        /** with(LootPoolEntry.Builder). */
        public class_56 method_351(class_77 entry) {
            entries.add(entry);
            return this;
        }

        /** conditionally(LootCondition.Builder). */
        public class_56 method_356(class_225 condition) {
            conditions.add(condition);
            return this;
        }

        /** build(). */
        public class_55 method_355() {
            return new class_55(rolls, entries, conditions);
        }
    }
}
