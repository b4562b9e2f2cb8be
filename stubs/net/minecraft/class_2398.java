// Stand-in for Minecraft's net.minecraft.class_2398 (intermediary name); plain, only what the mod calls.
package net.minecraft;

/** ParticleTypes. */
public class class_2398 {
    /**
     * These types are only constructed, never added to a registry as the game's ParticleTypes
     * does.
     */
    public static final class_2400 field_11207 = new class_2400("end_rod");
    public static final class_2396<class_2388> field_11217 = new class_2396<>("block");
    public static final class_2400 field_11221 = new class_2400("explosion_emitter");
    public static final class_2400 field_11236 = new class_2400("explosion");
    public static final class_2400 field_11237 = new class_2400("large_smoke");
    public static final class_2400 field_11251 = new class_2400("smoke");
    public static final class_2400 field_22246 = new class_2400("soul_fire_flame");
    public static final class_2400 field_23114 = new class_2400("soul");
    public static final class_2400 field_38002 = new class_2400("sculk_soul");
    public static final class_2400 field_38908 = new class_2400("sonic_boom");
    /** A 1.20.3 impact particle (name unsure). */
    public static final class_2400 field_47494 = new class_2400("dust_plume");
}
