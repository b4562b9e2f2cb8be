// Stand-in for Minecraft's net.minecraft.class_1400 (intermediary name); plain, only what the mod calls.
package net.minecraft;

/** ActiveTargetGoal (a TrackTargetGoal in the game): targets the nearest T passing the predicate. */
public class class_1400<T extends class_1309> extends class_1352 {
    protected final class_1308 mob;
    protected final Class<T> targetClass;
    protected final int reciprocalChance;
    protected final boolean checkVisibility;
    protected final boolean checkCanNavigate;
    protected final class_4051.class_10254 targetPredicate;

    public class_1400(class_1308 mob, Class<T> targetClass, int reciprocalChance, boolean checkVisibility,
                      boolean checkCanNavigate, class_4051.class_10254 targetPredicate) {
        this.mob = mob;
        this.targetClass = targetClass;
        this.reciprocalChance = reciprocalChance;
        this.checkVisibility = checkVisibility;
        this.checkCanNavigate = checkCanNavigate;
        this.targetPredicate = targetPredicate;
        method_6265(java.util.EnumSet.of(class_4134.field_18408));
    }

    @Override
    public boolean method_6264() {
        return false;
    }
}
