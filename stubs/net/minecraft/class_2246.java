// Stand-in for Minecraft's net.minecraft.class_2246 (intermediary name); plain, only what the mod calls.
package net.minecraft;

import java.util.function.BiFunction;

/** Blocks. Names are the likely vanilla ones ((?) = guessed); shapes are rough, collision on/off as in vanilla. */
public class class_2246 {
    public static final class_2248 field_10124 = block("air", settings().method_26250().method_51371().method_9634());
    public static final class_2248 field_9987 = block("bedrock", settings());
    public static final class_2248 field_10114 = block("soul_sand", settings());
    public static final class_2248 field_22090 = block("soul_soil", settings());
    public static final class_2248 field_10219 = block("grass_block", settings(), class_3481.field_29822);
    public static final class_2248 field_10194 = shaped("dirt_path", settings(), 0, 0, 0, 16, 15, 16);
    public static final class_2248 field_10362 = shaped("farmland", settings(), 0, 0, 0, 16, 15, 16);
    public static final class_2248 field_10520 = block("podzol", settings(), class_3481.field_29822);
    public static final class_2248 field_10402 = block("mycelium", settings(), class_3481.field_29822);
    public static final class_2248 field_10491 = block("snow_block", settings());
    public static final class_2248 field_10460 = block("clay", settings());
    public static final class_2248 field_10255 = block("gravel", settings());
    public static final class_2248 field_10515 = block("netherrack", settings(), class_3481.field_25807);
    public static final class_2248 field_22091 = block("basalt", settings(), class_3481.field_25807);
    /** (?) smooth_basalt. */
    public static final class_2248 field_29032 = block("smooth_basalt", settings());
    public static final class_2248 field_22120 = block("crimson_nylium", settings());
    public static final class_2248 field_22113 = block("warped_nylium", settings());
    public static final class_2248 field_10471 = block("end_stone", settings());
    public static final class_2248 field_28681 = block("moss_block", settings(), class_3481.field_29822);
    public static final class_2248 field_37576 = block("mud", settings(), class_3481.field_29822);
    /** (?) muddy_mangrove_roots. */
    public static final class_2248 field_37556 = block("muddy_mangrove_roots", settings(), class_3481.field_29822);
    public static final class_2248 field_10540 = block("obsidian", settings());
    public static final class_2248 field_22423 = block("crying_obsidian", settings());
    public static final class_2248 field_38420 = block("reinforced_deepslate", settings());
    public static final class_2248 field_10166 = block("bone_block", settings());
    public static final class_2248 field_10266 = block("nether_bricks", settings());
    public static final class_2248 field_23866 = block("chiseled_nether_bricks", settings());
    public static final class_2248 field_23867 = block("cracked_nether_bricks", settings());
    /**
     * The game's fence shape grows with its connections; here it stays the centre post whatever
     * its neighbours are.
     */
    public static final class_2248 field_10364 = shaped("nether_brick_fence", settings(), 6, 0, 6, 10, 16, 10);
    public static final class_2248 field_23869 = block("blackstone", settings(), class_3481.field_25807);
    public static final class_2248 field_23873 = block("polished_blackstone", settings());
    public static final class_2248 field_23874 = block("polished_blackstone_bricks", settings());
    public static final class_2248 field_23875 = block("cracked_polished_blackstone_bricks", settings());
    public static final class_2248 field_23879 = shaped("polished_blackstone_brick_wall", settings(), 4, 0, 4, 12, 16, 12);
    public static final class_2248 field_23880 = block("gilded_blackstone", settings());
    public static final class_2248 field_22110 = shaped("soul_lantern", settings(), 5, 0, 5, 11, 9, 11);
    public static final class_2248 field_22089 = fire("soul_fire", 10, 2.0F);
    public static final class_2248 field_10036 = fire("fire", 15, 1.0F);
    public static final class_2248 field_10177 = new class_2484(settings().method_63500(key("wither_skeleton_skull")));
    public static final class_2248 field_10101 = new class_2549(settings().method_63500(key("wither_skeleton_wall_skull")));
    public static final class_2248 field_10034 = container("chest", class_2595::new, true);
    public static final class_2248 field_10380 = container("trapped_chest", class_2595::new, true);
    public static final class_2248 field_16328 = container("barrel", class_3719::new, false);
    public static final class_2248 field_10443 = shaped("ender_chest", settings(), 1, 0, 1, 15, 14, 15);
    public static final class_2248 field_10260 = block("spawner", settings());
    public static final class_2248 field_47336 = block("trial_spawner", settings());
    public static final class_2248 field_48851 = block("vault", settings());
    public static final class_2248 field_10525 = block("command_block", settings());
    public static final class_2248 field_10395 = block("chain_command_block", settings());
    public static final class_2248 field_10263 = block("repeating_command_block", settings());
    public static final class_2248 field_10465 = block("structure_block", settings());
    public static final class_2248 field_16540 = block("jigsaw", settings());
    public static final class_2248 field_10499 = block("barrier", settings());
    /**
     * The game's light block carries a level property that sets how much light it gives; here it
     * is a plain block with no light level.
     */
    public static final class_2248 field_31037 = block("light", settings().method_51371().method_9634());
    public static final class_2248 field_10449 = plant("poppy", class_3481.field_20339);
    public static final class_2248 field_10182 = plant("dandelion", class_3481.field_20339);
    /** (?) cornflower. */
    public static final class_2248 field_9995 = plant("cornflower", class_3481.field_20339);
    /** (?) the four tulips. */
    public static final class_2248 field_10048 = plant("orange_tulip", class_3481.field_20339);
    public static final class_2248 field_10156 = plant("white_tulip", class_3481.field_20339);
    public static final class_2248 field_10270 = plant("red_tulip", class_3481.field_20339);
    public static final class_2248 field_10315 = plant("pink_tulip", class_3481.field_20339);
    public static final class_2248 field_10606 = plant("wither_rose", class_3481.field_20339);
    public static final class_2248 field_10431 = block("oak_log", settings(), class_3481.field_15475);
    public static final class_2248 field_10597 = block("vine", settings().method_51371().method_9634());
    /** (?) glow_lichen. */
    public static final class_2248 field_28411 = block("glow_lichen", settings().method_51371().method_9634());
    /** (?) cocoa. */
    public static final class_2248 field_10302 = shaped("cocoa", settings(), 6, 7, 11, 10, 12, 15);
    /**
     * The game's azalea adds a thin stem below this upper slab; here only the slab is shaped, so
     * the lower half is empty.
     */
    public static final class_2248 field_28678 = shaped("azalea", settings(), 0, 8, 0, 16, 16, 16, class_3481.field_15462);
    public static final class_2248 field_28679 = shaped("flowering_azalea", settings(), 0, 8, 0, 16, 16, 16,
            class_3481.field_15462, class_3481.field_20339);
    public static final class_2248 field_28680 = shaped("moss_carpet", settings(), 0, 0, 0, 16, 1, 16);
    /** (?) pale_hanging_moss. */
    public static final class_2248 field_54733 = block("pale_hanging_moss", settings().method_51371().method_9634());

    private static class_4970.class_2251 settings() {
        return class_4970.class_2251.method_9637();
    }

    private static class_5321<class_2248> key(String name) {
        return class_5321.method_29179(class_7924.field_41254, class_2960.method_60656(name));
    }

    @SafeVarargs
    private static class_2248 block(String name, class_4970.class_2251 settings, class_6862<class_2248>... tags) {
        // Unlike the game's Blocks class, which adds each block to the block registry, this only
        // sets the registry key, and a block's tags are just the ones listed here rather than ones
        // loaded from data packs.
        return new class_2248(settings.method_63500(key(name))).addTags(tags);
    }

    @SafeVarargs
    private static class_2248 plant(String name, class_6862<class_2248>... tags) {
        return block(name, settings().method_9634().method_9618(), tags);
    }

    @SafeVarargs
    private static class_2248 shaped(String name, class_4970.class_2251 settings, double minX, double minY, double minZ,
                                     double maxX, double maxY, double maxZ, class_6862<class_2248>... tags) {
        class_265 shape = class_2248.method_9541(minX, minY, minZ, maxX, maxY, maxZ);
        return new class_2248(settings.method_63500(key(name))) {
            @Override
            protected class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
                return shape;
            }
        }.addTags(tags);
    }

    private static class_2248 fire(String name, int light, float damage) {
        return new FireBlock(settings().method_51371().method_9634().method_9618().method_9631(state -> light)
                .method_63500(key(name)), damage);
    }

    /** AbstractFireBlock: sets what stands in it on fire (8 s) and deals it IN_FIRE damage. */
    private static final class FireBlock extends class_2248 {
        private static final class_265 SHAPE = class_2248.method_9541(0, 0, 0, 16, 1, 16);
        private final float damage;

        FireBlock(class_4970.class_2251 settings, float damage) {
            super(settings);
            this.damage = damage;
        }

        @Override
        protected class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
            return SHAPE;
        }

        @Override
        protected void method_9548(class_2680 state, class_1937 world, class_2338 pos, class_1297 entity,
                                   class_10774 handler, boolean precise) {
            // The game's fire block skips setting fire-immune entities alight, but this stub sets
            // every colliding entity alight for 8 s, then deals the damage.
            entity.method_5639(8.0F);
            if (world instanceof class_3218 server) entity.method_64397(server, server.method_48963().method_48813(), damage);
        }
    }

    private static class_2248 container(String name, BiFunction<class_2338, class_2680, class_2586> factory, boolean chestShape) {
        return new ContainerBlock(settings().method_63500(key(name)), factory, chestShape);
    }

    /** A block with a lootable container block entity (chest, trapped chest, barrel). */
    private static final class ContainerBlock extends class_2248 implements class_2343 {
        private static final class_265 CHEST_SHAPE = class_2248.method_9541(1, 0, 1, 15, 14, 15);
        private final BiFunction<class_2338, class_2680, class_2586> factory;
        private final boolean chestShape;

        /**
         * In the game, chests and barrels carry facing (and, for chests, chest-type) state
         * properties; these blocks add none, so they have only a default state.
         */
        ContainerBlock(class_4970.class_2251 settings, BiFunction<class_2338, class_2680, class_2586> factory, boolean chestShape) {
            super(settings);
            this.factory = factory;
            this.chestShape = chestShape;
        }

        @Override
        public class_2586 method_10123(class_2338 pos, class_2680 state) {
            return factory.apply(pos, state);
        }

        @Override
        protected class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
            return chestShape ? CHEST_SHAPE : class_265.fullCube();
        }
    }
}
