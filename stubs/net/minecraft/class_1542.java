// Stand-in for Minecraft's net.minecraft.class_1542 (intermediary name); plain, only what the mod calls.
package net.minecraft;

/** ItemEntity. Declares the methods ItemEntityMixin names (getStack, damage). */
public class class_1542 extends class_1297 {
    private class_1799 stack = class_1799.field_8037;
    private int health = 5;

    public class_1542(class_1299<? extends class_1542> type, class_1937 world) {
        super(type, world);
    }

    public class_1542(class_1937 world, double x, double y, double z, class_1799 stack) {
        this(class_1299.field_6052, world);
        // There is no random starting velocity, unlike the game's constructor.
        method_5814(x, y, z);
        this.stack = stack;
    }

    /** getStack */
    public class_1799 method_6983() {
        return this.stack;
    }

    /** damage: an item entity loses health and is discarded when it runs out. */
    @Override
    public boolean method_64397(class_3218 world, class_1282 source, float amount) {
        if (method_5679(world, source)) return false;
        this.health = (int) (this.health - amount);
        if (this.health <= 0) method_31472();
        return true;
    }
}
