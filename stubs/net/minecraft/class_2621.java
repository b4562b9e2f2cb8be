// Stand-in for Minecraft's net.minecraft.class_2621 (intermediary name); plain, only what the mod calls.
package net.minecraft;

/** LootableContainerBlockEntity: remembers the loot table key and seed it was given. */
public abstract class class_2621 extends class_2586 {
    protected class_5321<class_52> field_12037;
    protected long field_12036;

    protected class_2621(class_2338 pos, class_2680 state) {
        super(pos, state);
    }

    /** setLootTable(RegistryKey, long seed). */
    public void method_54867(class_5321<class_52> lootTable, long seed) {
        this.field_12037 = lootTable;
        this.field_12036 = seed;
    }

    /** The loot table key given by setLootTable, or null. */
    public class_5321<class_52> getLootTable() {
        return field_12037;
    }
}
