// Stand-in for Minecraft's net.minecraft.class_1399 (intermediary name); plain, only what the mod calls.
package net.minecraft;

/** RevengeGoal: targets whoever last attacked the mob (once per attack), unless of a no-revenge type. */
public class class_1399 extends class_1405 {
    private final Class<?>[] noRevengeTypes;
    private int lastAttackedTime;

    public class_1399(class_1314 mob, Class<?>... noRevengeTypes) {
        super(mob, true);
        this.noRevengeTypes = noRevengeTypes;
        method_6265(java.util.EnumSet.of(class_4134.field_18408));
    }

    @Override
    public boolean method_6264() {
        class_1309 attacker = this.mob.method_6065();
        // There is no universal anger game rule check for player attackers, unlike the game's
        // goal.
        if (attacker == null || this.mob.method_6117() == this.lastAttackedTime) return false;
        for (Class<?> type : this.noRevengeTypes) {
            if (type.isAssignableFrom(attacker.getClass())) return false;
        }
        return canTrack(attacker, false);
    }

    @Override
    public void method_6269() {
        this.mob.method_5980(this.mob.method_6065());
        this.target = this.mob.method_5968();
        this.lastAttackedTime = this.mob.method_6117();
        this.maxTimeWithoutVisibility = 300;
        super.method_6269();
    }
}
