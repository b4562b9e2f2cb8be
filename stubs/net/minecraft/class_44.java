// Stand-in for Minecraft's net.minecraft.class_44 (intermediary name); plain, only what the mod calls.
package net.minecraft;

/** ConstantLootNumberProvider: always the same number (of rolls). */
public record class_44(float value) {
    /** create(float). */
    public static class_44 method_32448(float value) {
        return new class_44(value);
    }
}
