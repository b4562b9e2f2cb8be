// Stand-in for Minecraft's net.minecraft.class_5617 (intermediary name); plain, only what the mod calls.
package net.minecraft;

@FunctionalInterface
public interface class_5617<T extends class_1297> {
    class_897<T, ?> method_32166(class_5618 context);

    public static class class_5618 {
    }
}
