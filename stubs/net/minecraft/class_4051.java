// Stand-in for Minecraft's net.minecraft.class_4051 (intermediary name); plain, only what the mod calls.
package net.minecraft;

/** TargetPredicate; only its EntityPredicate (the lambda ActiveTargetGoal takes) is needed. */
public class class_4051 {
    /** TargetPredicate.EntityPredicate: test(target, world). */
    @FunctionalInterface
    public interface class_10254 {
        boolean test(class_1309 target, class_3218 world);
    }
}
