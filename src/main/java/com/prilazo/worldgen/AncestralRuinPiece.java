package com.prilazo.worldgen;

import net.minecraft.class_1923;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2794;
import net.minecraft.class_3341;
import net.minecraft.class_3443;
import net.minecraft.class_5138;
import net.minecraft.class_5281;
import net.minecraft.class_5819;
import net.minecraft.class_6625;

/**
 * Structure piece for the ancestral ruin. The whole ruin is placed once,
 * from the chunk that contains the centre column of the piece's box.
 */
public class AncestralRuinPiece extends class_3443 {

    /**
     * 12 each side makes the box 25 blocks along x and z, and BELOW + ABOVE + 1 = 37 blocks tall.
     */
    private static final int R = 12;
    private static final int BELOW = 14;
    private static final int ABOVE = 22;

    public AncestralRuinPiece(class_2338 origin) {
        super(ModWorldgen.ANCESTRAL_RUIN_PIECE, 0, new class_3341(
                origin.method_10263() - R, origin.method_10264() - BELOW, origin.method_10260() - R,
                origin.method_10263() + R, origin.method_10264() + ABOVE, origin.method_10260() + R));
    }

    /**
     * Only the box is restored from the tag, so changing BELOW shifts the recomputed anchor of
     * pieces that were already saved.
     */
    public AncestralRuinPiece(class_6625 context, class_2487 tag) {
        super(ModWorldgen.ANCESTRAL_RUIN_PIECE, tag);
    }

    @Override
    protected void method_14943(class_6625 context, class_2487 tag) {
        // No NBT payload.
    }

    @Override
    public void method_14931(class_5281 level, class_5138 structureManager,
                             class_2794 generator, class_5819 random,
                             class_3341 chunkBox, class_1923 chunkPos, class_2338 pivot) {
        // The box reaches R either side of the origin, so (x-12 + x+12)/2 gives back the origin x
        // exactly; z works the same way.
        int cx = (this.field_15315.method_35415() + this.field_15315.method_35418()) / 2;
        int cz = (this.field_15315.method_35417() + this.field_15315.method_35420()) / 2;
        // Only the chunk holding the centre column places the ruin.
        if (!chunkBox.method_47593(cx, chunkBox.method_35416(), cz)) return;

        // Back at the original anchor height: minY + BELOW.
        class_2338 anchor = new class_2338(cx, this.field_15315.method_35416() + BELOW, cz);
        AncestralRuinPlacer.place(level, anchor, random, this.field_15315);
    }
}
