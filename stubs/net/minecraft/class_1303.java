// Stand-in for Minecraft's net.minecraft.class_1303 (intermediary name); plain, only what the host drops.
package net.minecraft;

/** ExperienceOrbEntity: an orb holding an amount of experience. */
public class class_1303 extends class_1297 {
    private int amount;

    public class_1303(class_1299<? extends class_1303> type, class_1937 world) {
        super(type, world);
    }

    /** spawn(world, pos, amount): one orb with the whole amount. */
    public static void method_31493(class_3218 world, class_243 pos, int amount) {
        // The game splits the amount over several orbs.
        class_1303 orb = new class_1303(class_1299.field_6044, world);
        orb.method_5814(pos.field_1352, pos.field_1351, pos.field_1350);
        orb.amount = amount;
        world.method_8649(orb);
    }

    /** getExperienceAmount */
    public int method_5919() {
        return this.amount;
    }
}
