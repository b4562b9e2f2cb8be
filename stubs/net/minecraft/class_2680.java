// Stand-in for Minecraft's net.minecraft.class_2680 (intermediary name); plain, only what the mod calls.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

/** BlockState: a block plus its property values; states are canonical (one instance per combination). */
public class class_2680 {
    private final class_2248 block;
    private final Map<class_2769<?>, Comparable<?>> values;
    private final int rawId;

    public class_2680(class_2248 block, Map<class_2769<?>, Comparable<?>> values) {
        this.block = block;
        this.values = values;
        this.rawId = class_2248.registerRawId(this);
    }

    int rawId() {
        return rawId;
    }

    /** getBlock(). */
    public class_2248 method_26204() {
        return block;
    }

    /** isOf(Block). */
    public boolean method_27852(class_2248 other) {
        return block == other;
    }

    /** isIn(TagKey). */
    public boolean method_26164(class_6862<class_2248> tag) {
        return block.isIn(tag);
    }

    /** isAir(). */
    public boolean method_26215() {
        return block.field_23155.air;
    }

    /** isReplaceable(). */
    public boolean method_45474() {
        return block.field_23155.replaceable;
    }

    /** hasBlockEntity(). */
    public boolean method_31709() {
        return block instanceof class_2343;
    }

    /** getFluidState(): no fluids in the stand-in. */
    public class_3610 method_26227() {
        return class_3610.EMPTY;
    }

    /** contains(Property). */
    public boolean method_28498(class_2769<?> property) {
        return values.containsKey(property);
    }

    /** get(Property). */
    public <T extends Comparable<T>> T method_11654(class_2769<T> property) {
        Comparable<?> value = values.get(property);
        if (value == null) {
            throw new IllegalArgumentException("Cannot get property " + property + " as it does not exist in " + this);
        }
        return property.method_11902().cast(value);
    }

    /** with(Property, value): the canonical state with that value changed. */
    public <T extends Comparable<T>, V extends T> class_2680 method_11657(class_2769<T> property, V value) {
        Comparable<?> current = values.get(property);
        if (current == null) {
            throw new IllegalArgumentException("Cannot set property " + property + " as it does not exist in " + this);
        }
        if (current.equals(value)) {
            return this;
        }
        Map<class_2769<?>, Comparable<?>> wanted = new LinkedHashMap<>(values);
        wanted.put(property, value);
        class_2680 state = block.field_10647.lookup(wanted);
        if (state == null) {
            throw new IllegalArgumentException("Cannot set property " + property + " to " + value + " on " + this);
        }
        return state;
    }

    /** canPlaceAt(WorldView, BlockPos). */
    public boolean method_26184(class_4538 world, class_2338 pos) {
        return block.method_9558(this, world, pos);
    }

    /** getCollisionShape(BlockView, BlockPos). */
    public class_265 method_26220(class_1922 world, class_2338 pos) {
        return block.method_9549(this, world, pos, class_3726.method_16194());
    }

    /** isSideSolidFullSquare(BlockView, BlockPos, Direction): the collision shape covers that whole face. */
    public boolean method_26206(class_1922 world, class_2338 pos, class_2350 direction) {
        return method_26220(world, pos).isFullSquare(direction);
    }

    @Override
    public String toString() {
        // Property values print in Java map form, in braces with ", " between pairs. Minecraft's
        // BlockState prints them in square brackets joined by commas, each as name=value.
        return values.isEmpty() ? block.toString() : block + "" + values;
    }
}
