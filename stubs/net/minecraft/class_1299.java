// Stand-in for Minecraft's net.minecraft.class_1299 (intermediary name); plain, only what the mod calls.
package net.minecraft;

import java.util.Optional;

/** EntityType */
public class class_1299<T extends class_1297> {
    /** WITHER_SKELETON */
    public static final class_1299<class_1639> field_6076 = vanilla("wither_skeleton", class_1639::new, class_1311.field_6302, 0.7F, 2.4F).fireImmune();
    /** HOGLIN */
    public static final class_1299<class_4760> field_21973 = vanilla("hoglin", class_4760::new, class_1311.field_6302, 1.3965F, 1.4F);
    /** PIGLIN */
    public static final class_1299<class_4836> field_22281 = vanilla("piglin", class_4836::new, class_1311.field_6302, 0.6F, 1.95F);
    /** ZOMBIFIED_PIGLIN */
    public static final class_1299<class_1590> field_6050 = vanilla("zombified_piglin", class_1590::new, class_1311.field_6302, 0.6F, 1.95F);
    /** ZOGLIN */
    public static final class_1299<class_5136> field_23214 = vanilla("zoglin", class_5136::new, class_1311.field_6302, 1.3965F, 1.4F);
    /** ITEM_DISPLAY */
    public static final class_1299<class_8113.class_8122> field_42456 = vanilla("item_display", class_8113.class_8122::new, class_1311.field_17715, 0.0F, 0.0F);
    /** ITEM */
    public static final class_1299<class_1542> field_6052 = vanilla("item", class_1542::new, class_1311.field_17715, 0.25F, 0.25F);
    /** EXPERIENCE_ORB */
    public static final class_1299<class_1303> field_6044 = vanilla("experience_orb", class_1303::new, class_1311.field_17715, 0.5F, 0.5F);
    /** WITHER_SKULL */
    public static final class_1299<class_1687> field_6130 = vanilla("wither_skull", class_1687::new, class_1311.field_17715, 0.3125F, 0.3125F);
    /** VILLAGER */
    public static final class_1299<class_1646> field_6077 = vanilla("villager", class_1646::new, class_1311.field_17715, 0.6F, 1.95F);
    /** PLAYER (players are not made through the type) */
    public static final class_1299<class_1657> field_6097 = vanilla("player", (type, world) -> null, class_1311.field_17715, 0.6F, 1.8F);

    private final class_4049<T> factory;
    private final class_1311 spawnGroup;
    private final float width;
    private final float height;
    private final class_5321<class_1299<?>> key;
    private final class_5321<class_52> lootTableKey;
    /**
     * Of the vanilla types here, only wither_skeleton sets it; the game's zombified piglin is also
     * fire immune but is not marked so in this stub.
     */
    private boolean fireImmune;

    public class_1299(class_4049<T> factory, class_1311 spawnGroup, float width, float height,
                      class_5321<class_1299<?>> key, class_5321<class_52> lootTableKey) {
        this.factory = factory;
        this.spawnGroup = spawnGroup;
        this.width = width;
        this.height = height;
        this.key = key;
        this.lootTableKey = lootTableKey;
    }

    private static <T extends class_1297> class_1299<T> vanilla(String path, class_4049<T> factory, class_1311 group, float width, float height) {
        class_5321<class_1299<?>> key = class_5321.method_29179(class_7924.field_41266, class_2960.method_60655("minecraft", path));
        class_5321<class_52> loot = class_5321.method_29179(class_7924.field_50079, class_2960.method_60655("minecraft", "entities/" + path));
        return new class_1299<>(factory, group, width, height, key, loot);
    }

    private class_1299<T> fireImmune() {
        this.fireImmune = true;
        return this;
    }

    /** isFireImmune */
    public boolean method_19946() {
        return this.fireImmune;
    }

    /** create(world, reason): a new entity of this type, or null. */
    public T method_5883(class_1937 world, class_3730 reason) {
        // Ignores reason and feature flags here; the game returns null for a type not enabled in
        // the world.
        return this.factory.create(this, world);
    }

    /** getLootTableKey */
    public Optional<class_5321<class_52>> method_16351() {
        return Optional.ofNullable(this.lootTableKey);
    }

    /** isAllowedInPeaceful (likely): not for monster-group types (the stand-in's reading of the game's flag). */
    public boolean method_72390() {
        return this.spawnGroup != class_1311.field_6302;
    }

    public float width() {
        return this.width;
    }

    public float height() {
        return this.height;
    }

    /** EntityFactory */
    @FunctionalInterface
    public interface class_4049<T extends class_1297> {
        T create(class_1299<T> type, class_1937 world);
    }

    /** EntityType.Builder */
    public static class class_1300<T extends class_1297> {
        private final class_4049<T> factory;
        private final class_1311 spawnGroup;
        private float width = 0.6F;
        private float height = 1.8F;
        private boolean fireImmune;

        private class_1300(class_4049<T> factory, class_1311 spawnGroup) {
            this.factory = factory;
            this.spawnGroup = spawnGroup;
        }

        /** create(factory, spawnGroup) */
        public static <T extends class_1297> class_1300<T> method_5903(class_4049<T> factory, class_1311 spawnGroup) {
            return new class_1300<>(factory, spawnGroup);
        }

        /** dimensions(width, height) */
        public class_1300<T> method_17687(float width, float height) {
            this.width = width;
            this.height = height;
            return this;
        }

        /** makeFireImmune */
        public class_1300<T> method_19947() {
            this.fireImmune = true;
            return this;
        }

        /** build(key): the loot table key is the type's id under "entities/". */
        public class_1299<T> method_5905(class_5321<class_1299<?>> key) {
            class_2960 id = key.method_29177();
            class_1299<T> type = new class_1299<>(this.factory, this.spawnGroup, this.width, this.height, key, class_5321.method_29179(
                    class_7924.field_50079, class_2960.method_60655(id.method_12836(), "entities/" + id.method_12832())));
            return this.fireImmune ? type.fireImmune() : type;
        }
    }
}
