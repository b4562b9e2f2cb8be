// Stand-in for Minecraft's net.minecraft.class_2487 (intermediary name); plain, only what the mod calls.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;

/** NbtCompound: a string-keyed map of values. */
public class class_2487 {
    private final Map<String, Object> entries = new LinkedHashMap<>();

    /** getInt(key, fallback). */
    public int method_68083(String key, int fallback) {
        // Nothing here ever fills entries, so every read gives the fallback or empty.
        return entries.get(key) instanceof Integer i ? i : fallback;
    }

    /** getIntArray(key). */
    public Optional<int[]> method_10561(String key) {
        return entries.get(key) instanceof int[] a ? Optional.of(a.clone()) : Optional.empty();
    }

    @Override
    public String toString() {
        return entries.toString();
    }
}
