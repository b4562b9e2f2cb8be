// Stand-in for Minecraft's net.minecraft.class_3300 (intermediary name); plain, only what the mod calls.
package net.minecraft;

import java.util.Optional;

public interface class_3300 {
    Optional<class_3298> method_14486(class_2960 id);
}
