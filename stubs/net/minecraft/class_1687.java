// Stand-in for Minecraft's net.minecraft.class_1687 (intermediary name); plain, only what the mod calls.
package net.minecraft;

/** WitherSkullEntity. Declares onCollision / onEntityHit for WitherSkullMixin. */
public class class_1687 extends class_1668 {
    private boolean charged;

    public class_1687(class_1299<? extends class_1687> type, class_1937 world) {
        super(type, world);
    }

    public class_1687(class_1937 world, class_1309 owner, class_243 velocity) {
        super(class_1299.field_6130, owner, velocity, world);
    }

    /** setCharged */
    public void method_7502(boolean charged) {
        this.charged = charged;
    }

    /** getDrag: a charged (blue) skull is slower. */
    @Override
    protected float drag() {
        return this.charged ? 0.73F : super.drag();
    }

    /** onCollision: the skull is used up on the server. */
    @Override
    protected void method_7488(class_239 hitResult) {
        super.method_7488(hitResult);
        // Unlike the game's skull, no explosion.
        if (!method_73183().method_8608()) method_31472();
    }

    /** onEntityHit: damages the entity hit (the call WitherSkullMixin wraps). */
    @Override
    protected void method_7454(class_3966 entityHitResult) {
        super.method_7454(entityHitResult);
        if (method_73183() instanceof class_3218 serverWorld) {
            class_1297 target = entityHitResult.method_17782();
            class_1309 attacker = method_24921() instanceof class_1309 living ? living : null;
            class_1282 source = method_48923().method_48800(this, attacker);
            // No Wither effect or owner healing, unlike the game.
            target.method_64397(serverWorld, source, attacker != null ? 8.0F : 5.0F);
        }
    }
}
