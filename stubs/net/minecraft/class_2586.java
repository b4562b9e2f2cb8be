// Stand-in for Minecraft's net.minecraft.class_2586 (intermediary name); plain, only what the mod calls.
package net.minecraft;

/** BlockEntity: position, cached state and world. */
public abstract class class_2586 {
    protected final class_2338 field_11867;
    private class_2680 cachedState;
    protected class_1937 field_11863;

    /**
     * Minecraft's constructor also takes the block entity type; this one does not.
     */
    protected class_2586(class_2338 pos, class_2680 state) {
        this.field_11867 = pos.method_10062();
        this.cachedState = state;
    }

    /** setCachedState(BlockState). */
    public void method_31664(class_2680 state) {
        this.cachedState = state;
    }

    /** setWorld(World). */
    public void method_31662(class_1937 world) {
        this.field_11863 = world;
    }
}
