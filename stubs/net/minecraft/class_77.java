// Stand-in for Minecraft's net.minecraft.class_77 (intermediary name); plain, only what the mod calls.
package net.minecraft;

/** ItemEntry: a loot pool entry dropping one item (its own builder here). */
public class class_77 {
    private final class_1792 item;

    private class_77(class_1792 item) {
        this.item = item;
    }

    /** builder(ItemConvertible). */
    public static class_77 method_411(class_1792 item) {
        return new class_77(item);
    }

    public class_1792 getItem() {
        return item;
    }
}
