// Stand-in for Minecraft's net.minecraft.class_1413 (intermediary name); plain, only what the mod calls.
package net.minecraft;

/** MobVisibilityCache. No line-of-sight test here: everything counts as visible. */
public class class_1413 {
    private final class_1308 owner;

    public class_1413(class_1308 owner) {
        this.owner = owner;
    }

    /** canSee */
    public boolean method_6369(class_1297 entity) {
        return entity != null;
    }
}
