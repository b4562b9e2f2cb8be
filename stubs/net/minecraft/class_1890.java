// Stand-in for Minecraft's net.minecraft.class_1890 (intermediary name); plain, only what the mod calls.
package net.minecraft;

/** EnchantmentHelper: static utilities over a stack's enchantments. */
public class class_1890 {
    private class_1890() {
    }

    /** getEnchantedBookWith(EnchantmentLevelEntry). */
    public static class_1799 method_61711(class_1889 entry) {
        class_1799 book = new class_1799(class_1802.field_8598);
        book.enchantments = book.enchantments.with(entry.enchantment(), entry.level());
        return book;
    }

    /** getEnchantments(ItemStack): stored enchantments for books, enchantments otherwise (one component here). */
    public static class_9304 method_57532(class_1799 stack) {
        return stack.enchantments;
    }

    /** hasEnchantments(ItemStack). */
    public static boolean method_58117(class_1799 stack) {
        return !stack.enchantments.method_57543();
    }
}
