// Stand-in for Minecraft's net.minecraft.class_1320 (intermediary name); plain, only what the mod calls.
package net.minecraft;

/** EntityAttribute: a named attribute with a default value. */
public class class_1320 {
    private final String translationKey;
    private final double fallback;

    public class_1320(String translationKey, double fallback) {
        this.translationKey = translationKey;
        this.fallback = fallback;
    }

    /** getDefaultValue */
    public double method_6196() {
        return this.fallback;
    }
}
