// Stand-in for Minecraft's net.minecraft.class_3726 (intermediary name); plain, only what the mod calls.
package net.minecraft;

/** ShapeContext: no content in the stand-in. */
public interface class_3726 {
    class_3726 ABSENT = new class_3726() {
    };

    /** absent(). */
    static class_3726 method_16194() {
        return ABSENT;
    }
}
