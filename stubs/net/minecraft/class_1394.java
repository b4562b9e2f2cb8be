// Stand-in for Minecraft's net.minecraft.class_1394 (intermediary name); plain, only what the mod calls.
package net.minecraft;

/** WanderAroundFarGoal (a WanderAroundGoal in the game): now and then walks to a random spot up to 10 blocks off. */
public class class_1394 extends class_1352 {
    protected final class_1314 mob;
    protected final double speed;
    private double targetX;
    private double targetZ;

    public class_1394(class_1314 mob, double speed) {
        this.mob = mob;
        this.speed = speed;
        method_6265(java.util.EnumSet.of(class_4134.field_18405));
    }

    /** canStart: a 1 in 60 roll per update (1 in 120 ticks), then a spot within 10 blocks. */
    @Override
    public boolean method_6264() {
        class_5819 random = this.mob.method_59922();
        if (random.method_43048(60) != 0) return false;
        // This always finds a spot; the game's search for one can fail.
        this.targetX = this.mob.method_23317() + random.method_43048(21) - 10;
        this.targetZ = this.mob.method_23321() + random.method_43048(21) - 10;
        return true;
    }

    @Override
    public boolean method_6266() {
        return !this.mob.method_5942().method_6357();
    }

    @Override
    public void method_6269() {
        this.mob.method_5942().method_6337(this.targetX, this.mob.method_23318(), this.targetZ, this.speed);
    }

    @Override
    public void method_6270() {
        this.mob.method_5942().method_6340();
    }
}
