// Stand-in for Minecraft's net.minecraft.class_3443 (intermediary name); plain, only what the mod calls.
package net.minecraft;

/** StructurePiece: a typed piece with a bounding box that generates itself chunk by chunk. */
public abstract class class_3443 {
    protected final class_3773 type;
    protected int chainLength;
    protected class_3341 field_15315;

    protected class_3443(class_3773 type, int length, class_3341 boundingBox) {
        this.type = type;
        this.chainLength = length;
        this.field_15315 = boundingBox;
    }

    /** Loads type, chain length ("GD") and bounding box ("BB") from NBT. */
    public class_3443(class_3773 type, class_2487 nbt) {
        this(type, nbt.method_68083("GD", 0), nbt.method_10561("BB")
                .map(bb -> new class_3341(bb[0], bb[1], bb[2], bb[3], bb[4], bb[5]))
                .orElse(new class_3341(0, 0, 0, 0, 0, 0)));
    }

    /** toNbt(context): chain length, bounding box, then the piece's own data. */
    public final class_2487 method_14946(class_6625 context) {
        class_2487 nbt = new class_2487();
        nbt.method_10569("GD", chainLength);
        class_3341 b = field_15315;
        nbt.method_10539("BB", new int[] {b.method_35415(), b.method_35416(), b.method_35417(),
                b.method_35418(), b.method_35419(), b.method_35420()});
        method_14943(context, nbt);
        return nbt;
    }

    /** writeNbt(context, nbt). */
    protected abstract void method_14943(class_6625 context, class_2487 nbt);

    /** generate(world, structureAccessor, chunkGenerator, random, chunkBox, chunkPos, pivot). */
    public abstract void method_14931(class_5281 world, class_5138 structureAccessor, class_2794 chunkGenerator,
            class_5819 random, class_3341 chunkBox, class_1923 chunkPos, class_2338 pivot);
}
