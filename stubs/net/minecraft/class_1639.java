// Stand-in for Minecraft's net.minecraft.class_1639 (intermediary name); plain, only what the mod calls.
package net.minecraft;

/** WitherSkeletonEntity: fights in melee (its sword); its hits wither the target. */
public class class_1639 extends class_1547 {
    public class_1639(class_1299<? extends class_1639> type, class_1937 world) {
        super(type, world);
    }

    /** initGoals: melee attack; targets its attacker, then players (the game's skeleton goals, plain). */
    @Override
    protected void method_5959() {
        this.field_6201.method_6277(4, new class_1366(this, 1.2, false));
        this.field_6185.method_6277(1, new class_1399(this));
        // No iron golem or turtle targets, unlike the game's skeletons.
        this.field_6185.method_6277(2, new class_1400<>(this, class_1657.class, 10, true, false, null));
    }

    /** tryAttack: a hit also gives the target Wither for 10 seconds. */
    @Override
    public boolean method_6121(class_3218 world, class_1297 target) {
        if (!super.method_6121(world, target)) return false;
        if (target instanceof class_1309 living) living.method_37222(new class_1293(class_1294.field_5920, 200), this);
        return true;
    }
}
