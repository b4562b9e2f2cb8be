// Stand-in for Minecraft's net.minecraft.class_1291 (intermediary name); plain, only what the mod calls.
package net.minecraft;

/** StatusEffect */
public class class_1291 {
    private final class_4081 category;
    private final int color;

    protected class_1291(class_4081 category, int color) {
        this.category = category;
        this.color = color;
    }

    /** onApplied(entity, amplifier) */
    public void method_52520(class_1309 entity, int amplifier) {
    }

    /** canApplyUpdateEffect(duration, amplifier) */
    public boolean method_5552(int duration, int amplifier) {
        return false;
    }

    /** applyUpdateEffect(world, entity, amplifier); false removes the effect */
    public boolean method_5572(class_3218 world, class_1309 entity, int amplifier) {
        return true;
    }
}
