// Stand-in for Minecraft's net.minecraft.class_1361 (intermediary name); plain, only what the mod calls.
package net.minecraft;

/** LookAtEntityGoal */
public class class_1361 extends class_1352 {
    protected final class_1308 mob;
    /** target */
    protected class_1297 field_6484;
    protected final Class<? extends class_1309> targetType;
    protected final float range;
    private int lookTime;

    public class_1361(class_1308 mob, Class<? extends class_1309> targetType, float range) {
        this.mob = mob;
        this.targetType = targetType;
        this.range = range;
        method_6265(java.util.EnumSet.of(class_4134.field_18406));
    }

    /** canStart: a 2% roll, then the nearest living (not spectating) entity of the type within range. */
    @Override
    public boolean method_6264() {
        // The mob's current target is ignored here, while the game's goal looks at that target
        // first when one is set.
        if (this.mob.method_59922().method_43057() >= 0.02F) return false;
        double r = this.range;
        this.field_6484 = null;
        for (class_1309 candidate : this.mob.method_73183().method_8390(this.targetType,
                this.mob.method_5829().method_1009(r, 3.0, r), e -> e != this.mob && e.method_5805() && !e.method_7325())) {
            if (this.mob.method_5858(candidate) <= r * r
                    && (this.field_6484 == null || this.mob.method_5858(candidate) < this.mob.method_5858(this.field_6484))) {
                this.field_6484 = candidate;
            }
        }
        return this.field_6484 != null;
    }

    @Override
    public boolean method_6266() {
        return this.field_6484.method_5805() && this.mob.method_5858(this.field_6484) <= this.range * this.range
                && this.lookTime > 0;
    }

    @Override
    public void method_6269() {
        // Integer division halves this rounding down, where the game's goal tick conversion rounds
        // up.
        this.lookTime = (40 + this.mob.method_59922().method_43048(40)) / 2;
    }

    @Override
    public void method_6270() {
        this.field_6484 = null;
    }

    @Override
    public void method_6268() {
        if (this.field_6484.method_5805()) {
            this.mob.method_5988().method_6226(this.field_6484, 10.0F, 40.0F);
            this.lookTime--;
        }
    }
}
