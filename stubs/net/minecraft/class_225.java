// Stand-in for Minecraft's net.minecraft.class_225 (intermediary name); plain, only what the mod calls.
package net.minecraft;

/** RandomChanceWithEnchantedBonusLootCondition */
public record class_225(float unenchantedChance, float perLevelBonus) {
    /** builder(registries, chance, perLevelBonus). */
    public static class_225 method_953(class_7225.class_7874 registries, float chance, float perLevelBonus) {
        return new class_225(chance, perLevelBonus);
    }

    /** test: a random float under the chance for this Looting level. */
    boolean test(class_5819 random, int lootingLevel) {
        return random.method_43057() < (lootingLevel > 0 ? unenchantedChance + perLevelBonus * lootingLevel : unenchantedChance);
    }
}
