// Stand-in for Minecraft's net.minecraft.class_4140 (intermediary name); plain, only what the mod calls.
package net.minecraft;

/** MemoryModuleType: a key of a brain memory holding a U. */
public class class_4140<U> {
    /** WALK_TARGET */
    public static final class_4140<class_4142> field_18445 = new class_4140<>("walk_target");
    /** ATTACK_TARGET */
    public static final class_4140<class_1309> field_22355 = new class_4140<>("attack_target");
    /** AVOID_TARGET */
    public static final class_4140<class_1309> field_22357 = new class_4140<>("avoid_target");

    private final String name;

    public class_4140(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return this.name;
    }
}
