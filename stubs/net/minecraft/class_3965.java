// Stand-in for Minecraft's net.minecraft.class_3965 (intermediary name); plain, only what the mod calls.
package net.minecraft;

/** BlockHitResult: a hit on a block's side. */
public class class_3965 extends class_239 {
    private final class_2350 side;
    private final class_2338 blockPos;

    /**
     * insideBlock is dropped here; the game's hit result keeps it.
     */
    public class_3965(class_243 pos, class_2350 side, class_2338 blockPos, boolean insideBlock) {
        super(pos);
        this.side = side;
        this.blockPos = blockPos;
    }

    /** getBlockPos */
    public class_2338 method_17777() {
        return this.blockPos;
    }

    /** getSide */
    public class_2350 method_17780() {
        return this.side;
    }
}
