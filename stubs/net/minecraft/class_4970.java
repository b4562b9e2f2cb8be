// Stand-in for Minecraft's net.minecraft.class_4970 (intermediary name); plain, only what the mod calls.
package net.minecraft;

import com.mojang.serialization.MapCodec;
import java.util.function.ToIntFunction;

/** AbstractBlock: the block settings and the overridable block hooks (defaults do nothing). */
public abstract class class_4970 {
    protected final class_2251 field_23155;

    protected class_4970(class_2251 settings) {
        this.field_23155 = settings;
    }

    /** getCodec(). */
    protected MapCodec<? extends class_2248> method_53969() {
        // Null here; in the game this method is abstract, so every block must supply a codec.
        return null;
    }

    /** getOutlineShape(state, world, pos, context): a full cube unless overridden. */
    protected class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        return class_265.fullCube();
    }

    /** getCollisionShape(state, world, pos, context): the outline shape, or empty without collision. */
    protected class_265 method_9549(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        return field_23155.collidable ? method_9530(state, world, pos, context) : class_265.empty();
    }

    /** onBlockAdded(state, world, pos, oldState, notify). */
    protected void method_9615(class_2680 state, class_1937 world, class_2338 pos, class_2680 oldState, boolean notify) {
    }

    /** scheduledTick(state, world, pos, random). */
    protected void method_9588(class_2680 state, class_3218 world, class_2338 pos, class_5819 random) {
    }

    /** randomTick(state, world, pos, random). */
    protected void method_9514(class_2680 state, class_3218 world, class_2338 pos, class_5819 random) {
    }

    /** canPlaceAt(state, world, pos). */
    protected boolean method_9558(class_2680 state, class_4538 world, class_2338 pos) {
        return true;
    }

    /** getStateForNeighborUpdate(state, world, tickView, pos, direction, neighborPos, neighborState, random). */
    protected class_2680 method_9559(class_2680 state, class_4538 world, class_10225 tickView, class_2338 pos,
                                     class_2350 direction, class_2338 neighborPos, class_2680 neighborState, class_5819 random) {
        return state;
    }

    /** onEntityCollision(state, world, pos, entity, handler, precise). */
    protected void method_9548(class_2680 state, class_1937 world, class_2338 pos, class_1297 entity,
                               class_10774 handler, boolean precise) {
    }

    /** AbstractBlock.Settings: plain flags, builder style. */
    public static class class_2251 {
        boolean air;
        boolean replaceable;
        boolean collidable = true;
        boolean ticksRandomly;
        boolean dropsNothing;
        float hardness = 1.0F;
        ToIntFunction<class_2680> luminance = state -> 0;
        class_3620 mapColor;
        class_2498 soundGroup;
        class_3619 pistonBehavior;
        class_5321<class_2248> registryKey;

        /** create(). */
        public static class_2251 method_9637() {
            return new class_2251();
        }

        /** mapColor(MapColor). */
        public class_2251 method_31710(class_3620 color) {
            this.mapColor = color;
            return this;
        }

        /** replaceable(). */
        public class_2251 method_51371() {
            this.replaceable = true;
            return this;
        }

        /** noCollision(). */
        public class_2251 method_9634() {
            // The game's noCollision also marks the block as not opaque.
            this.collidable = false;
            return this;
        }

        /** breakInstantly(). */
        public class_2251 method_9618() {
            // The game's breakInstantly also sets blast resistance to zero.
            this.hardness = 0.0F;
            return this;
        }

        /** luminance(ToIntFunction). */
        public class_2251 method_9631(ToIntFunction<class_2680> luminance) {
            this.luminance = luminance;
            return this;
        }

        /** sounds(BlockSoundGroup). */
        public class_2251 method_9626(class_2498 group) {
            this.soundGroup = group;
            return this;
        }

        /** pistonBehavior(PistonBehavior). */
        public class_2251 method_50012(class_3619 behavior) {
            this.pistonBehavior = behavior;
            return this;
        }

        /** ticksRandomly(). */
        public class_2251 method_9640() {
            this.ticksRandomly = true;
            return this;
        }

        /** air(). */
        public class_2251 method_26250() {
            this.air = true;
            return this;
        }

        /** registryKey(RegistryKey). */
        public class_2251 method_63500(class_5321<class_2248> key) {
            this.registryKey = key;
            return this;
        }

        public boolean ticksRandomly() {
            return ticksRandomly;
        }
    }
}
