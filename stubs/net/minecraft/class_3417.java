// Stand-in for Minecraft's net.minecraft.class_3417 (intermediary name); plain, only what the mod calls.
package net.minecraft;

/** SoundEvents. Names are the likely vanilla ones; where unsure, the id is the intermediary field name. */
public class class_3417 {
    public static final class_3414 field_14588 = of("entity.wither.shoot");
    public static final class_3414 field_14688 = of("entity.wither.hurt");
    public static final class_3414 field_14779 = of("item.bottle.fill");
    public static final class_3414 field_14792 = of("entity.wither.spawn");
    public static final class_3414 field_14802 = of("field_14802");
    public static final class_3414 field_14865 = of("entity.lightning_bolt.thunder");
    public static final class_3414 field_14905 = of("entity.zombie_villager.cure");
    public static final class_3414 field_14955 = of("field_14955");
    public static final class_3414 field_14956 = of("entity.lightning_bolt.impact");
    public static final class_3414 field_14970 = of("entity.blaze.shoot");
    public static final class_3414 field_15013 = of("field_15013");
    public static final class_3414 field_15136 = of("entity.wither.death");
    public static final class_6880.class_6883<class_3414> field_15152 = holder("entity.generic.explode");
    public static final class_3414 field_15163 = of("entity.wither.ambient");
    public static final class_3414 field_15168 = of("entity.zombie_villager.converted");
    public static final class_3414 field_15214 = of("field_15214");
    public static final class_3414 field_15231 = of("field_15231");
    public static final class_3414 field_21949 = of("field_21949");
    public static final class_3414 field_21951 = of("field_21951");
    public static final class_6880.class_6883<class_3414> field_23060 = holder("particle.soul_escape");
    public static final class_3414 field_28081 = of("field_28081");
    public static final class_3414 field_38060 = of("field_38060");
    public static final class_3414 field_38075 = of("field_38075");
    public static final class_3414 field_38830 = of("entity.warden.sonic_boom");
    public static final class_3414 field_38831 = of("entity.warden.sonic_charge");
    public static final class_3414 field_49785 = of("item.mace.smash_ground");

    /**
     * Unlike the game's SoundEvents, which registers each event in the sound event registry, this
     * stub only builds the event and registers nothing.
     */
    private static class_3414 of(String name) {
        return class_3414.method_47908(class_2960.method_60656(name));
    }

    /**
     * The reference is built here from its key and event, not taken from a registry as in the
     * game.
     */
    private static class_6880.class_6883<class_3414> holder(String name) {
        class_2960 id = class_2960.method_60656(name);
        return new class_6880.class_6883<>(class_5321.method_29179(class_7924.<class_3414>of("sound_event"), id), class_3414.method_47908(id));
    }
}
