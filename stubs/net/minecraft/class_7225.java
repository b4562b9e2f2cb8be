// Stand-in for Minecraft's net.minecraft.class_7225 (intermediary name); plain, only what the mod calls.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Stream;

/** RegistryWrapper: a read-only view of a registry's entries. */
public interface class_7225<T> {
    /** RegistryWrapper.Impl: a wrapper that knows its registry key; Registry implements it. */
    interface class_7226<T> extends class_7225<T> {
        /** getKey(). */
        class_5321<? extends class_2378<T>> method_46765();

        /** getOptional(RegistryKey): the entry with this key, if any. */
        Optional<class_6880.class_6883<T>> method_46746(class_5321<T> key);

        /** streamEntries() (Yarn name): every entry, in registry order. */
        Stream<class_6880.class_6883<T>> streamEntries();
    }

    /** RegistryWrapper.WrapperLookup: finds the wrapper of a registry by the registry's key. */
    interface class_7874 {
        /** getOptional(registryRef). */
        <T> Optional<class_7226<T>> method_46759(class_5321<? extends class_2378<? extends T>> registryRef);

        /** WrapperLookup.of(wrappers) (Yarn name): a lookup over these wrappers. */
        static class_7874 of(Stream<class_7226<?>> wrappers) {
            Map<class_5321<?>, class_7226<?>> byKey = new LinkedHashMap<>();
            // A repeated registry key keeps the last wrapper here, while Minecraft's of throws on
            // duplicate keys.
            wrappers.forEach(wrapper -> byKey.put(wrapper.method_46765(), wrapper));
            return new class_7874() {
                @Override
                @SuppressWarnings("unchecked")
                public <T> Optional<class_7226<T>> method_46759(class_5321<? extends class_2378<? extends T>> registryRef) {
                    return Optional.ofNullable((class_7226<T>) byKey.get(registryRef));
                }
            };
        }
    }
}
