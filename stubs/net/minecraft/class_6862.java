// Stand-in for Minecraft's net.minecraft.class_6862 (intermediary name); plain, only what the mod calls.
package net.minecraft;

/** TagKey&lt;T&gt;: a registry key of the tagged registry plus the tag's identifier; equal by both. */
public record class_6862<T>(class_5321<? extends class_2378<T>> comp_326, class_2960 comp_327) {
    /** of(RegistryKey registry, Identifier id). */
    public static <T> class_6862<T> method_40092(class_5321<? extends class_2378<T>> registry, class_2960 id) {
        return new class_6862<>(registry, id);
    }

    @Override
    public String toString() {
        return "TagKey[" + comp_326 + " / " + comp_327 + "]";
    }
}
