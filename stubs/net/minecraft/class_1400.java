// Stand-in for Minecraft's net.minecraft.class_1400 (intermediary name); plain, only what the mod calls.
package net.minecraft;

/** ActiveTargetGoal: now and then targets the nearest T within follow range that passes the predicate. */
public class class_1400<T extends class_1309> extends class_1405 {
    protected final Class<T> targetClass;
    protected final int reciprocalChance;
    protected final boolean checkCanNavigate;
    protected final class_4051.class_10254 targetPredicate;

    public class_1400(class_1308 mob, Class<T> targetClass, int reciprocalChance, boolean checkVisibility,
                      boolean checkCanNavigate, class_4051.class_10254 targetPredicate) {
        super(mob, checkVisibility);
        this.targetClass = targetClass;
        this.reciprocalChance = reciprocalChance;
        // checkCanNavigate is stored but not read in this stub; the game's goal uses it to require
        // a path.
        this.checkCanNavigate = checkCanNavigate;
        this.targetPredicate = targetPredicate;
        method_6265(java.util.EnumSet.of(class_4134.field_18408));
    }

    /** canStart: a 1 in (reciprocalChance / 2) roll per update, then the nearest fitting T (players: any height). */
    @Override
    public boolean method_6264() {
        if (this.reciprocalChance > 0 && this.mob.method_59922().method_43048((this.reciprocalChance + 1) / 2) != 0) return false;
        class_3218 world = (class_3218) this.mob.method_73183();
        double range = followRange();
        class_238 box = class_1657.class.isAssignableFrom(this.targetClass)
                ? this.mob.method_5829().method_1014(range) : this.mob.method_5829().method_1009(range, 4.0, range);
        this.target = null;
        for (T candidate : world.method_8390(this.targetClass, box, e -> true)) {
            if (this.mob.method_5858(candidate) <= range * range && canTrack(candidate, this.checkVisibility)
                    && (this.targetPredicate == null || this.targetPredicate.test(candidate, world))
                    && (this.target == null || this.mob.method_5858(candidate) < this.mob.method_5858(this.target))) {
                this.target = candidate;
            }
        }
        return this.target != null;
    }

    @Override
    public void method_6269() {
        this.mob.method_5980(this.target);
        super.method_6269();
    }
}
