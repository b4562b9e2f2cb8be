// Stand-in for Minecraft's net.minecraft.class_2746 (intermediary name); plain, only what the mod calls.
package net.minecraft;

import java.util.List;

/** BooleanProperty: values true, false. */
public final class class_2746 extends class_2769<Boolean> {
    private class_2746(String name) {
        super(name, Boolean.class, List.of(true, false));
    }

    /** of(String). */
    public static class_2746 method_11825(String name) {
        return new class_2746(name);
    }
}
