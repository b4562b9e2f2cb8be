// Stand-in for Minecraft's net.minecraft.class_2338 (intermediary name); plain, only what the mod calls.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/** BlockPos: an integer block position (Vec3i folded in). Equal by coordinates, Mutable included. */
public class class_2338 {
    public static final class_2338 field_10980 = new class_2338(0, 0, 0);

    protected int x;
    protected int y;
    protected int z;

    public class_2338(int x, int y, int z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public int method_10263() {
        return x;
    }

    public int method_10264() {
        return y;
    }

    public int method_10260() {
        return z;
    }

    /** ofFloored(double, double, double). */
    public static class_2338 method_49637(double x, double y, double z) {
        return new class_2338((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
    }

    /** ofFloored(Position). */
    public static class_2338 method_49638(class_243 pos) {
        return method_49637(pos.field_1352, pos.field_1351, pos.field_1350);
    }

    /** add(int, int, int). */
    public class_2338 method_10069(int dx, int dy, int dz) {
        return dx == 0 && dy == 0 && dz == 0 ? this : new class_2338(x + dx, y + dy, z + dz);
    }

    /** up(). */
    public class_2338 method_10084() {
        return method_10086(1);
    }

    /** up(int). */
    public class_2338 method_10086(int n) {
        return method_10069(0, n, 0);
    }

    /** down(). */
    public class_2338 method_10074() {
        return method_10069(0, -1, 0);
    }

    /** offset(Direction). */
    public class_2338 method_10093(class_2350 dir) {
        return method_10079(dir, 1);
    }

    /** offset(Direction, int). */
    public class_2338 method_10079(class_2350 dir, int n) {
        return method_10069(dir.method_10148() * n, dir.method_10164() * n, dir.method_10165() * n);
    }

    /** toImmutable(). */
    public class_2338 method_10062() {
        return this;
    }

    /** mutableCopy(). */
    public class_2339 method_25503() {
        return new class_2339(x, y, z);
    }

    /** asLong(): packs x (26 bits), z (26 bits), y (12 bits) like Minecraft. */
    public long method_10063() {
        return ((long) x & 0x3FFFFFFL) << 38 | ((long) z & 0x3FFFFFFL) << 12 | ((long) y & 0xFFFL);
    }

    /** iterate(BlockPos, BlockPos): every position of the box, as fresh immutable positions. */
    public static Iterable<class_2338> method_10097(class_2338 a, class_2338 b) {
        return method_10094(Math.min(a.x, b.x), Math.min(a.y, b.y), Math.min(a.z, b.z),
                Math.max(a.x, b.x), Math.max(a.y, b.y), Math.max(a.z, b.z));
    }

    /** iterate(minX, minY, minZ, maxX, maxY, maxZ). */
    public static Iterable<class_2338> method_10094(int minX, int minY, int minZ, int maxX, int maxY, int maxZ) {
        // The game's iterate lazily yields one reused mutable position; this builds the whole list
        // up front, so a box costs memory in proportion to its volume.
        List<class_2338> out = new ArrayList<>();
        for (int py = minY; py <= maxY; py++) {
            for (int pz = minZ; pz <= maxZ; pz++) {
                for (int px = minX; px <= maxX; px++) {
                    out.add(new class_2338(px, py, pz));
                }
            }
        }
        return out;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof class_2338 p && p.x == x && p.y == y && p.z == z;
    }

    @Override
    public int hashCode() {
        return (y + z * 31) * 31 + x;
    }

    @Override
    public String toString() {
        return "BlockPos{x=" + x + ", y=" + y + ", z=" + z + "}";
    }

    /** BlockPos.Mutable. */
    public static class class_2339 extends class_2338 {
        public class_2339() {
            this(0, 0, 0);
        }

        public class_2339(int x, int y, int z) {
            super(x, y, z);
        }

        @Override
        public class_2338 method_10069(int dx, int dy, int dz) {
            return new class_2338(x + dx, y + dy, z + dz);
        }

        @Override
        public class_2338 method_10062() {
            return new class_2338(x, y, z);
        }

        /** set(int, int, int). */
        public class_2339 method_10103(int x, int y, int z) {
            this.x = x;
            this.y = y;
            this.z = z;
            return this;
        }

        /** setY(int). */
        public class_2339 method_33098(int y) {
            this.y = y;
            return this;
        }

        /** move(Direction). */
        public class_2339 method_10098(class_2350 dir) {
            return method_10103(x + dir.method_10148(), y + dir.method_10164(), z + dir.method_10165());
        }

        /** move(int, int, int). */
        public class_2339 method_10100(int dx, int dy, int dz) {
            return method_10103(x + dx, y + dy, z + dz);
        }
    }
}
