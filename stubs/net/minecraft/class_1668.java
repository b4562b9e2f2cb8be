// Stand-in for Minecraft's net.minecraft.class_1668 (intermediary name); plain, only what the mod calls.
package net.minecraft;

/** ExplosiveProjectileEntity: speeds up 0.1 a tick; stops at the first block or hittable entity and calls onCollision. */
public abstract class class_1668 extends class_1676 {
    /** accelerationPower */
    protected double accelerationPower = 0.1;

    protected class_1668(class_1299<? extends class_1668> type, class_1937 world) {
        super(type, world);
    }

    /** ctor(type, owner, velocity, world): starts at the owner heading along the velocity at accelerationPower. */
    protected class_1668(class_1299<? extends class_1668> type, class_1309 owner, class_243 velocity, class_1937 world) {
        this(type, world);
        method_7432(owner);
        method_5808(owner.method_23317(), owner.method_23318(), owner.method_23321(), owner.method_36454(), owner.method_36455());
        method_18799(velocity.method_1029().method_1021(this.accelerationPower));
    }

    @Override
    protected boolean method_26958(class_1297 entity) {
        return super.method_26958(entity) && !entity.field_5960;
    }

    /** getDrag */
    protected float drag() {
        // This is always 0.95 here; the game's projectile uses a lower drag in water.
        return 0.95F;
    }

    /** tick: discarded once its owner is gone; else moves to the next position or what it hits, then hits it. */
    @Override
    public void method_5773() {
        class_1937 world = method_73183();
        if (!world.method_8608() && method_24921() != null && method_24921().method_31481()) {
            method_31472();
            return;
        }
        class_243 from = method_73189();
        class_243 velocity = method_18798();
        class_243 to = from.method_1019(velocity);
        class_239 hit = world.raycastBlocks(from, to);
        if (hit != null) to = hit.method_17784();
        double best = 2.0;
        for (class_1297 entity : world.method_8390(class_1297.class, new class_238(from, to).method_1014(1.0), this::method_26958)) {
            double t = entry(entity.method_5829().method_1014(0.3), from, to);
            if (t >= 0.0 && t < best) {
                best = t;
                hit = new class_3966(entity, from.method_1019(to.method_1020(from).method_1021(t)));
            }
        }
        method_5814(hit != null ? hit.method_17784().field_1352 : to.field_1352,
                hit != null ? hit.method_17784().field_1351 : to.field_1351, hit != null ? hit.method_17784().field_1350 : to.field_1350);
        super.method_5773();
        if (hit != null && !method_31481()) method_7488(hit);
        method_18799(velocity.method_1019(velocity.method_1029().method_1021(this.accelerationPower)).method_1021(drag()));
    }

    /** Where (0..1) the segment enters the box, or -1 when it does not (or starts inside). */
    private static double entry(class_238 box, class_243 from, class_243 to) {
        double[] o = {from.field_1352, from.field_1351, from.field_1350};
        double[] d = {to.field_1352 - o[0], to.field_1351 - o[1], to.field_1350 - o[2]};
        double[] lo = {box.field_1323, box.field_1322, box.field_1321};
        double[] hi = {box.field_1320, box.field_1325, box.field_1324};
        double tMin = Double.NEGATIVE_INFINITY;
        double tMax = Double.POSITIVE_INFINITY;
        for (int a = 0; a < 3; a++) {
            if (Math.abs(d[a]) < 1.0E-9) {
                if (o[a] < lo[a] || o[a] > hi[a]) return -1.0;
                continue;
            }
            double t1 = (lo[a] - o[a]) / d[a];
            double t2 = (hi[a] - o[a]) / d[a];
            tMin = Math.max(tMin, Math.min(t1, t2));
            tMax = Math.min(tMax, Math.max(t1, t2));
        }
        return tMin >= 0.0 && tMin <= 1.0 && tMin <= tMax ? tMin : -1.0;
    }
}
