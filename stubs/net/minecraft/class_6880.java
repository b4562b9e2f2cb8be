// Stand-in for Minecraft's net.minecraft.class_6880 (intermediary name); plain, only what the mod calls.
package net.minecraft;

import java.util.Optional;

/** RegistryEntry: a value, with its registry key when it is a Reference. */
public interface class_6880<T> {
    /** value(). */
    T comp_349();

    /** getKey(). */
    Optional<class_5321<T>> method_40230();

    /** matchesKey(RegistryKey). */
    default boolean method_40225(class_5321<T> key) {
        return method_40230().map(k -> k == key).orElse(false);
    }

    /** matches(RegistryEntry): same entry, same key or same value. */
    default boolean method_55838(class_6880<T> other) {
        if (other == this) return true;
        Optional<class_5321<T>> key = method_40230();
        if (key.isPresent() && key.equals(other.method_40230())) return true;
        return comp_349() == other.comp_349();
    }

    /** RegistryEntry.Direct: a bare value. */
    record class_6881<T>(T comp_349) implements class_6880<T> {
        @Override
        public Optional<class_5321<T>> method_40230() {
            return Optional.empty();
        }
    }

    /** RegistryEntry.Reference: a registered value with its key. */
    final class class_6883<T> implements class_6880<T> {
        private final class_5321<T> key;
        private final T value;

        public class_6883(class_5321<T> key, T value) {
            this.key = key;
            this.value = value;
        }

        @Override
        public T comp_349() {
            return value;
        }

        /** registryKey(). */
        public class_5321<T> method_40237() {
            return key;
        }

        @Override
        public Optional<class_5321<T>> method_40230() {
            return Optional.of(key);
        }

        @Override
        public String toString() {
            return "Reference{" + key + "=" + value + "}";
        }
    }
}
