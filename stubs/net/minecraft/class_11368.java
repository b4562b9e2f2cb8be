// Stand-in for Minecraft's net.minecraft.class_11368 (intermediary name); plain, only what the mod calls.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

/** ReadView: reads an entity's saved values by key, with a fallback when missing. */
public interface class_11368 {
    /** getFloat */
    float method_71423(String key, float fallback);

    /** getInt */
    int method_71424(String key, int fallback);

    /** getLong */
    long method_71425(String key, long fallback);

    /** getBoolean */
    boolean method_71433(String key, boolean fallback);

    /** getOptionalString */
    Optional<String> method_71441(String key);

    /** Map-backed WriteView/ReadView; a value of the wrong type reads as missing. */
    class MapView implements class_11368, class_11372 {
        private final Map<String, Object> values = new HashMap<>();

        public Map<String, Object> values() {
            return this.values;
        }

        private <V> V get(String key, Class<V> type, V fallback) {
            Object value = this.values.get(key);
            // An Integer stored by method_71465 reads back through method_71423 as the fallback
            // here, whereas the game's NBT-backed view converts between numeric tags.
            return type.isInstance(value) ? type.cast(value) : fallback;
        }

        @Override
        public float method_71423(String key, float fallback) {
            return get(key, Float.class, fallback);
        }

        @Override
        public int method_71424(String key, int fallback) {
            return get(key, Integer.class, fallback);
        }

        @Override
        public long method_71425(String key, long fallback) {
            return get(key, Long.class, fallback);
        }

        @Override
        public boolean method_71433(String key, boolean fallback) {
            return get(key, Boolean.class, fallback);
        }

        @Override
        public Optional<String> method_71441(String key) {
            return Optional.ofNullable(get(key, String.class, null));
        }

        @Override
        public void method_71464(String key, float value) {
            this.values.put(key, value);
        }

        @Override
        public void method_71465(String key, int value) {
            this.values.put(key, value);
        }

        @Override
        public void method_71466(String key, long value) {
            this.values.put(key, value);
        }

        @Override
        public void method_71469(String key, String value) {
            this.values.put(key, value);
        }

        @Override
        public void method_71472(String key, boolean value) {
            this.values.put(key, value);
        }
    }
}
