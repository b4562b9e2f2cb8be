// Stand-in for Minecraft's net.minecraft.class_2378 (intermediary name); plain, only what the mod calls.
package net.minecraft;

import java.util.Optional;

/** Registry; helpers the mod never calls carry their Yarn names. */
public interface class_2378<T> extends class_7225.class_7226<T>, Iterable<T> {
    /** MutableRegistry.add: registers value under key, returns its reference entry (duplicates throw). */
    class_6880.class_6883<T> add(class_5321<T> key, T value);

    /** getId(value): its identifier, or null if not registered. */
    class_2960 method_10221(T value);

    /** get(Identifier): the value, or null. */
    T get(class_2960 id);

    /** getEntry(Identifier). */
    Optional<class_6880.class_6883<T>> getEntry(class_2960 id);

    /** register(Registry, Identifier, T). */
    static <V, T extends V> T method_10230(class_2378<V> registry, class_2960 id, T entry) {
        return method_39197(registry, class_5321.method_29179(registry.method_46765(), id), entry);
    }

    /** register(Registry, RegistryKey, T). */
    static <V, T extends V> T method_39197(class_2378<V> registry, class_5321<V> key, T entry) {
        registry.add(key, entry);
        return entry;
    }

    /** registerReference(Registry, Identifier, T). */
    static <T> class_6880.class_6883<T> method_47985(class_2378<T> registry, class_2960 id, T entry) {
        return registry.add(class_5321.method_29179(registry.method_46765(), id), entry);
    }
}
