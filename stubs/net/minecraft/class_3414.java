// Stand-in for Minecraft's net.minecraft.class_3414 (intermediary name); plain, only what the mod calls.
package net.minecraft;

import java.util.Optional;

/** SoundEvent: an identifier and an optional fixed range. */
public record class_3414(class_2960 comp_3319, Optional<Float> comp_3320) {
    /** of(Identifier). */
    public static class_3414 method_47908(class_2960 id) {
        return new class_3414(id, Optional.empty());
    }
}
