// Stand-in for Minecraft's net.minecraft.class_4095 (intermediary name); plain, only what the mod calls.
package net.minecraft;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

/** Brain: the memories of a brain-driven mob. Only registered memory types can hold values. */
public class class_4095<E extends class_1309> {
    /** A remembered value and the ticks it has left (Long.MAX_VALUE: forever). */
    private record Memory(Object value, long expiry) {
    }

    private final Map<class_4140<?>, Optional<Memory>> memories = new HashMap<>();

    public class_4095(Collection<? extends class_4140<?>> memoryTypes) {
        for (class_4140<?> type : memoryTypes) {
            this.memories.put(type, Optional.empty());
        }
    }

    /** isMemoryInState */
    public boolean method_18876(class_4140<?> type, class_4141 state) {
        Optional<Memory> memory = this.memories.get(type);
        if (memory == null) return false;
        return switch (state) {
            case field_18456 -> memory.isPresent();
            case field_18457 -> memory.isEmpty();
            case field_18458 -> true;
        };
    }

    /** remember(type, value) */
    public <U> void method_18878(class_4140<U> type, U value) {
        method_24525(type, value, Long.MAX_VALUE);
    }

    /** remember(type, value, expiry) */
    public <U> void method_24525(class_4140<U> type, U value, long expiry) {
        if (this.memories.containsKey(type)) {
            this.memories.put(type, Optional.ofNullable(value).map(v -> new Memory(v, expiry)));
        }
    }

    /** The memory part of the brain's tick: each memory's time counts down; it is forgotten when it runs out. */
    public void tickMemories() {
        this.memories.replaceAll((type, memory) -> memory
                .filter(m -> m.expiry() == Long.MAX_VALUE || m.expiry() > 1)
                .map(m -> m.expiry() == Long.MAX_VALUE ? m : new Memory(m.value(), m.expiry() - 1)));
    }

    /** getOptionalMemory */
    @SuppressWarnings("unchecked")
    public <U> Optional<U> method_18904(class_4140<U> type) {
        Optional<Memory> memory = this.memories.get(type);
        // An unregistered type gives empty here; the game's Brain throws IllegalStateException
        // instead.
        return memory == null ? Optional.empty() : memory.map(m -> (U) m.value());
    }
}
