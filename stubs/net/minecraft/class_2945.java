// Stand-in for Minecraft's net.minecraft.class_2945 (intermediary name); plain, only what the mod calls.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

/** DataTracker: an entity's synced values by tracked-data id. */
public class class_2945 {
    private static final Map<Class<?>, Integer> ID_COUNTS = new HashMap<>();

    private final class_1297 trackedEntity;
    private final Map<Integer, Object> values;

    private class_2945(class_1297 trackedEntity, Map<Integer, Object> values) {
        this.trackedEntity = trackedEntity;
        this.values = values;
    }

    /** registerData: ids follow the class hierarchy, so a subclass's ids come after its superclass's. */
    public static <T> class_2940<T> method_12791(Class<?> entityClass, class_2941<T> handler) {
        synchronized (ID_COUNTS) {
            // No upper bound is kept here. Minecraft throws IllegalArgumentException once an id
            // would pass 254.
            int id = nextId(entityClass);
            ID_COUNTS.put(entityClass, id + 1);
            return new class_2940<>(id, handler);
        }
    }

    private static int nextId(Class<?> type) {
        Integer count = ID_COUNTS.get(type);
        if (count != null) return count;
        Class<?> parent = type.getSuperclass();
        return parent == null ? 0 : nextId(parent);
    }

    /** get */
    @SuppressWarnings("unchecked")
    public <T> T method_12789(class_2940<T> data) {
        if (!this.values.containsKey(data.comp_2327())) {
            throw new IllegalArgumentException("Unknown tracked data " + data.comp_2327()
                    + " for " + this.trackedEntity.getClass().getName());
        }
        return (T) this.values.get(data.comp_2327());
    }

    /** set */
    public <T> void method_12778(class_2940<T> data, T value) {
        method_12789(data);
        // The value is only stored. When the value changes, Minecraft's set also calls the
        // entity's onTrackedDataSet and marks the entry dirty for syncing.
        this.values.put(data.comp_2327(), value);
    }

    /** DataTracker.Builder */
    public static class class_9222 {
        private final class_1297 entity;
        private final Map<Integer, Object> values = new HashMap<>();

        public class_9222(class_1297 entity) {
            this.entity = entity;
        }

        /** add */
        public <T> class_9222 method_56912(class_2940<T> data, T value) {
            if (this.values.containsKey(data.comp_2327())) {
                throw new IllegalArgumentException("Duplicate tracked data id " + data.comp_2327());
            }
            this.values.put(data.comp_2327(), value);
            return this;
        }

        /** build */
        public class_2945 method_12788() {
            return new class_2945(this.entity, this.values);
        }
    }
}
