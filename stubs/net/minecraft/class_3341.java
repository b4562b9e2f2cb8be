// Stand-in for Minecraft's net.minecraft.class_3341 (intermediary name); plain, only what the mod calls.
package net.minecraft;

/** BlockBox: an inclusive integer box, corners sorted on construction. */
public class class_3341 {
    private final int minX;
    private final int minY;
    private final int minZ;
    private final int maxX;
    private final int maxY;
    private final int maxZ;

    public class_3341(int x1, int y1, int z1, int x2, int y2, int z2) {
        // Inverted corners are sorted silently here. Minecraft's BlockBox sorts them too, but
        // first reports an inverted-bounds error.
        this.minX = Math.min(x1, x2);
        this.minY = Math.min(y1, y2);
        this.minZ = Math.min(z1, z2);
        this.maxX = Math.max(x1, x2);
        this.maxY = Math.max(y1, y2);
        this.maxZ = Math.max(z1, z2);
    }

    /** contains(Vec3i). */
    public boolean method_14662(class_2338 pos) {
        return method_47593(pos.method_10263(), pos.method_10264(), pos.method_10260());
    }

    /** contains(int, int, int). */
    public boolean method_47593(int x, int y, int z) {
        return x >= minX && x <= maxX && y >= minY && y <= maxY && z >= minZ && z <= maxZ;
    }

    public int method_35415() {
        return minX;
    }

    public int method_35416() {
        return minY;
    }

    public int method_35417() {
        return minZ;
    }

    public int method_35418() {
        return maxX;
    }

    public int method_35420() {
        return maxZ;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof class_3341 b && b.minX == minX && b.minY == minY && b.minZ == minZ
                && b.maxX == maxX && b.maxY == maxY && b.maxZ == maxZ;
    }

    @Override
    public int hashCode() {
        return java.util.Arrays.hashCode(new int[] {minX, minY, minZ, maxX, maxY, maxZ});
    }

    @Override
    public String toString() {
        return "BlockBox[" + minX + ", " + minY + ", " + minZ + "] -> [" + maxX + ", " + maxY + ", " + maxZ + "]";
    }
}
