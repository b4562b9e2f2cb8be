// Stand-in for Minecraft's net.minecraft.class_1889 (intermediary name); plain, only what the mod calls.
package net.minecraft;

/** EnchantmentLevelEntry: an enchantment with a level. */
public record class_1889(class_6880<class_1887> enchantment, int level) {
}
