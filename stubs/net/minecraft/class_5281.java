// Stand-in for Minecraft's net.minecraft.class_5281 (intermediary name); plain, only what the mod calls.
package net.minecraft;

import java.util.List;

/** StructureWorldAccess: what structure generation uses of the world. */
public interface class_5281 extends class_4538, class_10225 {
    /** setBlockState(pos, state, flags). */
    boolean method_8652(class_2338 pos, class_2680 state, int flags);

    /** spawnEntity(Entity). */
    boolean method_8649(class_1297 entity);

    /** toServerWorld(). */
    class_3218 method_8410();

    /** getNonSpectatingEntities(Class, Box). */
    <T extends class_1297> List<T> method_18467(Class<T> type, class_238 box);
}
