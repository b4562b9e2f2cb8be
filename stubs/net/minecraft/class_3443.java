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

    /** writeNbt(context, nbt). */
    protected abstract void method_14943(class_6625 context, class_2487 nbt);

    /** generate(world, structureAccessor, chunkGenerator, random, chunkBox, chunkPos, pivot). */
    public abstract void method_14931(class_5281 world, class_5138 structureAccessor, class_2794 chunkGenerator,
            class_5819 random, class_3341 chunkBox, class_1923 chunkPos, class_2338 pivot);
}
