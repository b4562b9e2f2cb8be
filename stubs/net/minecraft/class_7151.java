// Stand-in for Minecraft's net.minecraft.class_7151 (intermediary name); plain, only what the mod calls.
package net.minecraft;

import com.mojang.serialization.MapCodec;

/** StructureType: supplies the structure's codec. */
@FunctionalInterface
public interface class_7151<S extends class_3195> {
    /** codec() (Yarn name). */
    MapCodec<S> codec();
}
