// Stand-in for Minecraft's net.minecraft.class_3195 (intermediary name); plain, only what the mod calls.
package net.minecraft;

import com.mojang.serialization.MapCodec;

import java.util.Optional;
import java.util.function.Consumer;
import java.util.function.Function;

/** Structure: decides where a structure start goes and which pieces it has. */
public abstract class class_3195 {
    protected final class_7302 config;

    protected class_3195(class_7302 config) {
        this.config = config;
    }

    /** createCodec(factory). */
    public static <S extends class_3195> MapCodec<S> method_42699(Function<class_7302, S> factory) {
        return MapCodec.of(factory);
    }

    /** getStructurePosition(context): where to start and how to fill the piece collector, or empty. */
    protected abstract Optional<class_7150> method_38676(class_7149 context);

    /** getValidStructurePosition(context): the start the host asks for (no biome check in the stand-in). */
    public Optional<class_7150> getValidStructurePosition(class_7149 context) {
        return method_38676(context);
    }

    /** getType(). */
    public abstract class_7151<?> method_41618();

    /** Structure.Context (registry manager, biome source, template manager, seed... omitted). */
    public record class_7149(class_2794 comp_562, class_7138 comp_564, class_1923 comp_568, class_5539 comp_569) {
    }

    /** Structure.StructurePosition: start position and piece generator. */
    public record class_7150(class_2338 position, Consumer<class_6626> generator) {
    }

    /** Structure.Config (biomes, spawn overrides, step, terrain adaptation): opaque here. */
    public record class_7302() {
    }
}
