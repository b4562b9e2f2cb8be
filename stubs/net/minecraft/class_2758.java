// Stand-in for Minecraft's net.minecraft.class_2758 (intermediary name); plain, only what the mod calls.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/** IntProperty: values min..max. */
public final class class_2758 extends class_2769<Integer> {
    private class_2758(String name, int min, int max) {
        // No bounds check here; Minecraft throws for a negative min or a max not above min.
        super(name, Integer.class, range(min, max));
    }

    private static List<Integer> range(int min, int max) {
        List<Integer> values = new ArrayList<>();
        for (int i = min; i <= max; i++) {
            values.add(i);
        }
        return values;
    }

    /** of(String, int min, int max). */
    public static class_2758 method_11867(String name, int min, int max) {
        return new class_2758(name, min, max);
    }
}
