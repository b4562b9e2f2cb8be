// Stand-in for Minecraft's net.minecraft.class_3966 (intermediary name); plain, only what the mod calls.
package net.minecraft;

/** EntityHitResult: a hit on an entity. */
public class class_3966 extends class_239 {
    private final class_1297 entity;

    public class_3966(class_1297 entity, class_243 pos) {
        super(pos);
        this.entity = entity;
    }

    /** getEntity */
    public class_1297 method_17782() {
        return this.entity;
    }
}
