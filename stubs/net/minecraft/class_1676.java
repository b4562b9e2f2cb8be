// Stand-in for Minecraft's net.minecraft.class_1676 (intermediary name); plain, only what the mod calls.
package net.minecraft;

/** ProjectileEntity: owner and the hit hooks. No flight physics. */
public abstract class class_1676 extends class_1297 {
    private class_1297 owner;

    protected class_1676(class_1299<? extends class_1676> type, class_1937 world) {
        super(type, world);
    }

    /** getOwner */
    public class_1297 method_24921() {
        return this.owner;
    }

    /** setOwner */
    public void method_7432(class_1297 owner) {
        this.owner = owner;
    }

    /** canHit(entity) */
    protected boolean method_26958(class_1297 entity) {
        return entity.method_5863() && !entity.method_31481() && entity != this.owner;
    }

    /** onCollision: dispatches to onEntityHit / onBlockHit. */
    protected void method_7488(class_239 hitResult) {
        if (hitResult instanceof class_3966 entityHit) {
            method_7454(entityHit);
        } else if (hitResult instanceof class_3965 blockHit) {
            // onBlockHit is empty here; the game's lets the hit block react.
            method_24920(blockHit);
        }
    }

    /** onEntityHit */
    protected void method_7454(class_3966 entityHitResult) {
    }

    /** onBlockHit */
    protected void method_24920(class_3965 blockHitResult) {
    }
}
