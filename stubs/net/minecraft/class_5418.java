// Stand-in for Minecraft's net.minecraft.class_5418 (intermediary name); plain, only what the mod calls.
package net.minecraft;

/** AbstractPiglinEntity */
public abstract class class_5418 extends class_1588 {
    private boolean immuneToZombification;

    public class_5418(class_1299<? extends class_5418> type, class_1937 world) {
        super(type, world);
    }

    /** setImmuneToZombification */
    public void method_30240(boolean immune) {
        this.immuneToZombification = immune;
    }

    public boolean isImmuneToZombification() {
        return this.immuneToZombification;
    }
}
