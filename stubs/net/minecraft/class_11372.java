// Stand-in for Minecraft's net.minecraft.class_11372 (intermediary name); plain, only what the mod calls.
package net.minecraft;

/** WriteView: where an entity saves its values by key (see class_11368.MapView for a map-backed one). */
public interface class_11372 {
    /** putFloat */
    void method_71464(String key, float value);

    /** putInt */
    void method_71465(String key, int value);

    /** putLong */
    void method_71466(String key, long value);

    /** putString */
    void method_71469(String key, String value);

    /** putBoolean */
    void method_71472(String key, boolean value);
}
