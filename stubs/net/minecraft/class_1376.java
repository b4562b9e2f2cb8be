// Stand-in for Minecraft's net.minecraft.class_1376 (intermediary name); plain, only what the mod calls.
package net.minecraft;

/** LookAroundGoal. */
public class class_1376 extends class_1352 {
    private final class_1308 mob;

    public class_1376(class_1308 mob) {
        this.mob = mob;
        method_6265(java.util.EnumSet.of(class_4134.field_18405, class_4134.field_18406));
    }

    @Override
    public boolean method_6264() {
        return false;
    }
}
