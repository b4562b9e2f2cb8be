// Stand-in for Minecraft's net.minecraft.class_1799 (intermediary name); plain, only what the mod calls.
package net.minecraft;

/** ItemStack: an item, a count and its (stored) enchantments. */
public final class class_1799 {
    public static final class_1799 field_8037 = new class_1799(null, 0);

    private final class_1792 item;
    private int count;
    class_9304 enchantments = class_9304.field_49385;

    public class_1799(class_1792 item) {
        this(item, 1);
    }

    public class_1799(class_1792 item, int count) {
        this.item = item;
        this.count = count;
    }

    /** getItem(): AIR for the empty stack. */
    public class_1792 method_7909() {
        return method_7960() ? class_1802.field_8162 : item;
    }

    /** isOf(Item). */
    public boolean method_31574(class_1792 other) {
        return method_7909() == other;
    }

    /** isEmpty(). */
    public boolean method_7960() {
        return this == field_8037 || item == null || item == class_1802.field_8162 || count <= 0;
    }

    /** getCount(). */
    public int method_7947() {
        return method_7960() ? 0 : count;
    }

    /** setCount(int). */
    public void method_7939(int count) {
        if (this != field_8037) {
            this.count = count;
        }
    }

    /** decrement(int). */
    public void method_7934(int amount) {
        method_7939(count - amount);
    }

    /** getMaxCount(). */
    public int method_7914() {
        return method_7960() ? 64 : item.method_7882();
    }

    /** copy(). */
    public class_1799 method_7972() {
        if (method_7960()) {
            return field_8037;
        }
        class_1799 copy = new class_1799(item, count);
        copy.enchantments = enchantments;
        return copy;
    }

    @Override
    public String toString() {
        return method_7947() + " " + method_7909();
    }
}
