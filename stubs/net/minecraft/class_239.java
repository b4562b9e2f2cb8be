// Stand-in for Minecraft's net.minecraft.class_239 (intermediary name); plain, only what the mod calls.
package net.minecraft;

/** HitResult: where a raycast or projectile hit. */
public abstract class class_239 {
    protected final class_243 pos;

    protected class_239(class_243 pos) {
        this.pos = pos;
    }

    /** getPos */
    public class_243 method_17784() {
        return this.pos;
    }
}
