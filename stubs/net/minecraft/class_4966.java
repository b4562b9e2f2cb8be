// Stand-in for Minecraft's net.minecraft.class_4966 (intermediary name); plain, only what the mod calls.
package net.minecraft;

/** VerticalBlockSample: the block states of one column, from minY up; air outside it. */
public class class_4966 {
    private final int minY;
    private final class_2680[] states;

    public class_4966(int minY, class_2680[] states) {
        this.minY = minY;
        this.states = states;
    }

    /** getState(int y). */
    public class_2680 method_32892(int y) {
        int i = y - minY;
        return i >= 0 && i < states.length ? states[i] : class_2246.field_10124.method_9564();
    }
}
