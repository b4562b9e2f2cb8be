// Stand-in for Minecraft's net.minecraft.class_4760 (intermediary name); plain, only what the mod calls.
package net.minecraft;

/** HoglinEntity: a Monster, as in the game. */
public class class_4760 extends class_1429 implements class_1569 {
    private boolean immuneToZombification;

    public class_4760(class_1299<? extends class_4760> type, class_1937 world) {
        super(type, world);
    }

    /** setImmuneToZombification */
    public void method_26948(boolean immune) {
        this.immuneToZombification = immune;
    }

    public boolean isImmuneToZombification() {
        return this.immuneToZombification;
    }
}
