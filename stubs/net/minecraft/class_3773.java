// Stand-in for Minecraft's net.minecraft.class_3773 (intermediary name); plain, only what the mod calls.
package net.minecraft;

/** StructurePieceType: loads a piece from its saved NBT. */
@FunctionalInterface
public interface class_3773 {
    /** load(context, nbt). */
    class_3443 load(class_6625 context, class_2487 nbt);
}
