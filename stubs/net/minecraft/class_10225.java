// Stand-in for Minecraft's net.minecraft.class_10225 (intermediary name); plain, only what the mod calls.
package net.minecraft;

/** ScheduledTickView. */
public interface class_10225 {
    /** scheduleBlockTick(pos, block, delay). */
    void method_64310(class_2338 pos, class_2248 block, int delay);
}
