// Stand-in for Minecraft's net.minecraft.class_4142 (intermediary name); plain, only what the mod calls.
package net.minecraft;

/** WalkTarget: where a brain-driven mob should walk, how fast, and how close is close enough. */
public class class_4142 {
    private final class_243 pos;
    private final float speed;
    private final int completionRange;

    public class_4142(class_243 pos, float speed, int completionRange) {
        this.pos = pos;
        this.speed = speed;
        this.completionRange = completionRange;
    }

    /** Where to walk (the game keeps it as a look target). */
    public class_243 pos() {
        return this.pos;
    }
}
