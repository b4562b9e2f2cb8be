// Stand-in for Minecraft's net.minecraft.class_1668 (intermediary name); plain, only what the mod calls.
package net.minecraft;

/** ExplosiveProjectileEntity. Declares canHit (method_26958) for AncientProjectileMixin. */
public abstract class class_1668 extends class_1676 {
    protected class_1668(class_1299<? extends class_1668> type, class_1937 world) {
        super(type, world);
    }

    /** ctor(type, owner, velocity, world): starts at the owner with the given velocity. */
    protected class_1668(class_1299<? extends class_1668> type, class_1309 owner, class_243 velocity, class_1937 world) {
        this(type, world);
        method_7432(owner);
        method_5808(owner.method_23317(), owner.method_23318(), owner.method_23321(), owner.method_36454(), owner.method_36455());
        method_18799(velocity);
    }

    @Override
    protected boolean method_26958(class_1297 entity) {
        return super.method_26958(entity) && !entity.field_5960;
    }
}
