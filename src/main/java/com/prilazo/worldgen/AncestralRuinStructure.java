package com.prilazo.worldgen;

import com.mojang.serialization.MapCodec;

import java.util.Optional;

import net.minecraft.class_1923;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_3195;
import net.minecraft.class_4966;
import net.minecraft.class_6626;
import net.minecraft.class_7151;

/**
 * A structure that only spawns in open caverns.
 *
 * <p>For each candidate chunk we take the chunk's (x, z), scan a Y band, and if
 * that column has a solid floor with at least {@link #OPEN_AIR_ABOVE} clear blocks
 * above it under a solid ceiling, we place a {@link AncestralRuinPiece} anchored
 * there. The cavern height and head clearance come from the constants below.
 */
public class AncestralRuinStructure extends class_3195 {

    public static final MapCodec<AncestralRuinStructure> CODEC =
            method_42699(AncestralRuinStructure::new);

    /** Lowest floor-block Y considered. */
    private static final int MIN_FLOOR_Y = 32;

    /** Highest floor-block Y considered. */
    private static final int MAX_FLOOR_Y = 100;

    /** Minimum contiguous clear-air blocks required above the floor (the cavern height). */
    private static final int OPEN_AIR_ABOVE = 8;

    public AncestralRuinStructure(class_3195.class_7302 settings) {
        super(settings);
    }

    @Override
    public Optional<class_3195.class_7150> method_38676(class_3195.class_7149 context) {
        class_1923 chunkPos = context.comp_568();
        int x = chunkPos.method_33940();
        int z = chunkPos.method_33942();

        // Sample the block column at this (x, z) from the chunk generator.
        class_4966 column = context.comp_562()
                .method_26261(x, z, context.comp_569(), context.comp_564());

        int floorY = findCavernFloor(column, context.comp_569().method_31600());
        if (floorY == Integer.MIN_VALUE) {
            return Optional.empty();
        }

        // The anchor sits on the floor block itself, not on the first air block above it.
        class_2338 pos = new class_2338(x, floorY, z);
        return Optional.of(new class_3195.class_7150(pos,
                builder -> generatePieces(builder, pos)));
    }

    /**
     * Scans the column for a floor with at least {@link #OPEN_AIR_ABOVE} clear
     * blocks above it and a solid ceiling over them, up to {@code topY}. Returns the
     * lowest qualifying floor Y, or {@link Integer#MIN_VALUE} if none qualifies.
     */
    private static int findCavernFloor(class_4966 column, int topY) {
        // The scan runs upward, so the first hit is the lowest floor. Floors range over 32 to 100
        // inclusive, and the air checks reach up to 108.
        for (int y = MIN_FLOOR_Y; y <= MAX_FLOOR_Y; y++) {
            if (!isSolid(column.method_32892(y))) continue;

            boolean open = true;
            // For a floor at y = 40, blocks 41 through 48 must all pass method_26215, and any
            // block that fails rejects this floor.
            for (int i = 1; i <= OPEN_AIR_ABOVE; i++) {
                if (!column.method_32892(y + i).method_26215()) {
                    open = false;
                    break;
                }
            }
            if (open) {
                // The ceiling search starts just above the air run (49 for a floor at 40). Any
                // solid block up to topY counts, so it need not touch the air run.
                for (int c = y + OPEN_AIR_ABOVE + 1; c <= topY; c++) {
                    if (isSolid(column.method_32892(c))) return y;
                }
            }
        }
        // This sentinel can never equal a real floor, which always lies between 32 and 100.
        return Integer.MIN_VALUE;
    }

    private static boolean isSolid(class_2680 state) {
        // A non-air block whose method_26227 value fails method_15769 counts as not solid, so it
        // cannot serve as floor or ceiling.
        return !state.method_26215() && state.method_26227().method_15769();
    }

    private static void generatePieces(class_6626 builder, class_2338 pos) {
        builder.method_35462(new AncestralRuinPiece(pos));
    }

    @Override
    public class_7151<?> method_41618() {
        return ModWorldgen.ANCESTRAL_RUIN_TYPE;
    }
}
