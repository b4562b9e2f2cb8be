// Stand-in for Minecraft's net.minecraft.class_1657 (intermediary name); plain, only what the mod calls.
package net.minecraft;

/** PlayerEntity */
public abstract class class_1657 extends class_1309 {
    private final class_1656 abilities = new class_1656();
    private final class_1661 inventory = new class_1661(this);

    protected class_1657(class_1937 world) {
        super(class_1299.field_6097, world);
    }

    /** getAbilities */
    public class_1656 method_31549() {
        return this.abilities;
    }

    /** getInventory */
    public class_1661 method_31548() {
        return this.inventory;
    }

    /** dropItem(stack, retainOwnership): an item entity at the player's eyes, spawned in a server world. */
    public class_1542 method_7328(class_1799 stack, boolean retainOwnership) {
        // Empty stacks still spawn here; the game returns null.
        class_1542 item = new class_1542(method_73183(), method_23317(), method_33571().field_1351 - 0.3D, method_23321(), stack);
        if (method_73183() instanceof class_3218 serverWorld) serverWorld.method_8649(item);
        return item;
    }
}
