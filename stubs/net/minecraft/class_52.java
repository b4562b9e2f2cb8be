// Stand-in for Minecraft's net.minecraft.class_52 (intermediary name); plain, only what the mod calls.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/** LootTable: a list of pools. */
public class class_52 {
    private final List<class_55> pools;

    private class_52(List<class_55> pools) {
        this.pools = List.copyOf(pools);
    }

    public List<class_55> getPools() {
        return pools;
    }

    /** generateLoot (Yarn name), its context reduced to the random and the killer's Looting level. */
    public List<class_1799> generateLoot(class_5819 random, int lootingLevel) {
        List<class_1799> loot = new ArrayList<>();
        pools.forEach(pool -> pool.addGeneratedLoot(random, lootingLevel, loot));
        return loot;
    }

    /** LootTable.Builder. */
    public static class class_53 {
        private final List<class_55> pools = new ArrayList<>();

        /** pool(LootPool.Builder). */
        public class_53 method_336(class_55.class_56 pool) {
            pools.add(pool.method_355());
            return this;
        }

        /** build(). */
        public class_52 method_338() {
            return new class_52(pools);
        }
    }
}
