// Stand-in for Minecraft's net.minecraft.class_2248 (intermediary name); plain, only what the mod calls.
package net.minecraft;

import com.mojang.serialization.MapCodec;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Function;

/** Block */
public class class_2248 extends class_4970 {
    private static final List<class_2680> STATE_IDS = new ArrayList<>();

    protected final class_2689<class_2248, class_2680> field_10647;
    private class_2680 defaultState;
    private final Set<class_6862<class_2248>> tags = new HashSet<>();

    public class_2248(class_4970.class_2251 settings) {
        super(settings);
        class_2689.class_2690<class_2248, class_2680> builder = new class_2689.class_2690<>(this);
        method_9515(builder);
        this.field_10647 = builder.build(class_2680::new);
        this.defaultState = field_10647.method_11664();
    }

    static synchronized int registerRawId(class_2680 state) {
        STATE_IDS.add(state);
        return STATE_IDS.size() - 1;
    }

    /** getRawIdFromState(BlockState). */
    public static int method_9507(class_2680 state) {
        return state == null ? 0 : state.rawId();
    }

    /** createCodec(Function): codecs are not used by the stand-in. */
    public static <B extends class_2248> MapCodec<B> method_54094(Function<class_4970.class_2251, B> factory) {
        // Returns null here, unlike Minecraft, which builds a working MapCodec from the factory.
        return null;
    }

    /** createCuboidShape(minX, minY, minZ, maxX, maxY, maxZ) in 1/16 block units. */
    public static class_265 method_9541(double minX, double minY, double minZ, double maxX, double maxY, double maxZ) {
        return class_265.cuboid(minX / 16.0, minY / 16.0, minZ / 16.0, maxX / 16.0, maxY / 16.0, maxZ / 16.0);
    }

    /** appendProperties(StateManager.Builder). */
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
    }

    /** getDefaultState(). */
    public final class_2680 method_9564() {
        return defaultState;
    }

    /** setDefaultState(BlockState). */
    protected final void method_9590(class_2680 state) {
        this.defaultState = state;
    }

    /** randomDisplayTick(state, world, pos, random). */
    public void method_9496(class_2680 state, class_1937 world, class_2338 pos, class_5819 random) {
    }

    public class_4970.class_2251 settings() {
        return field_23155;
    }

    /** Whether this block is in the tag (tags are given by the host / class_2246). */
    public boolean isIn(class_6862<class_2248> tag) {
        return tags.contains(tag);
    }

    /** Adds this block to the tags; returns this. */
    @SafeVarargs
    public final class_2248 addTags(class_6862<class_2248>... added) {
        tags.addAll(List.of(added));
        return this;
    }

    @Override
    public String toString() {
        return "Block{" + (field_23155.registryKey == null ? "?" : field_23155.registryKey.method_29177()) + "}";
    }
}
