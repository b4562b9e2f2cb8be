// Stand-in for Minecraft's net.minecraft.class_1293 (intermediary name); plain, only what the mod calls.
package net.minecraft;

/** StatusEffectInstance */
public class class_1293 {
    private final class_6880<class_1291> type;
    private int duration;
    private final int amplifier;

    public class_1293(class_6880<class_1291> type, int duration) {
        this(type, duration, 0);
    }

    public class_1293(class_6880<class_1291> type, int duration, int amplifier) {
        this.type = type;
        this.duration = duration;
        this.amplifier = amplifier;
    }

    /** getEffectType */
    public class_6880<class_1291> method_5579() {
        return this.type;
    }

    /** getDuration */
    public int method_5584() {
        return this.duration;
    }

    /** Stand-in host: one tick less; the duration left. */
    int countDown() {
        return --this.duration;
    }

    /** getAmplifier */
    public int method_5578() {
        return this.amplifier;
    }
}
