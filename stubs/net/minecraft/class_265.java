// Stand-in for Minecraft's net.minecraft.class_265 (intermediary name); plain, only what the mod calls.
package net.minecraft;

/** VoxelShape: here a single box in block-local coordinates (0..1), or empty. */
public class class_265 {
    private static final class_265 EMPTY = new class_265(true, 0, 0, 0, 0, 0, 0);
    private static final class_265 FULL_CUBE = new class_265(false, 0, 0, 0, 1, 1, 1);

    private final boolean empty;
    public final double minX, minY, minZ, maxX, maxY, maxZ;

    private class_265(boolean empty, double minX, double minY, double minZ, double maxX, double maxY, double maxZ) {
        this.empty = empty;
        this.minX = minX;
        this.minY = minY;
        this.minZ = minZ;
        this.maxX = maxX;
        this.maxY = maxY;
        this.maxZ = maxZ;
    }

    public static class_265 empty() {
        return EMPTY;
    }

    public static class_265 fullCube() {
        return FULL_CUBE;
    }

    public static class_265 cuboid(double minX, double minY, double minZ, double maxX, double maxY, double maxZ) {
        // Any axis whose min is at or above its max gives the empty shape here. Minecraft's
        // VoxelShapes.cuboid gives empty only for a zero-width axis and throws
        // IllegalArgumentException when a min exceeds its max.
        if (minX >= maxX || minY >= maxY || minZ >= maxZ) {
            return EMPTY;
        }
        return new class_265(false, minX, minY, minZ, maxX, maxY, maxZ);
    }

    /** isEmpty(). */
    public boolean method_1110() {
        return empty;
    }

    /** Whether the shape covers the whole face of the block on that side. */
    public boolean isFullSquare(class_2350 side) {
        if (empty) {
            return false;
        }
        boolean xy = minX <= 0 && maxX >= 1 && minY <= 0 && maxY >= 1;
        boolean xz = minX <= 0 && maxX >= 1 && minZ <= 0 && maxZ >= 1;
        boolean yz = minY <= 0 && maxY >= 1 && minZ <= 0 && maxZ >= 1;
        return switch (side) {
            case field_11033 -> xz && minY <= 0;
            case field_11036 -> xz && maxY >= 1;
            case field_11043 -> xy && minZ <= 0;
            case field_11035 -> xy && maxZ >= 1;
            case field_11039 -> yz && minX <= 0;
            case field_11034 -> yz && maxX >= 1;
        };
    }

    @Override
    public String toString() {
        return empty ? "VoxelShape[empty]"
                : "VoxelShape[" + minX + ", " + minY + ", " + minZ + " -> " + maxX + ", " + maxY + ", " + maxZ + "]";
    }
}
