// Stand-in for Minecraft's net.minecraft.class_2769 (intermediary name); plain, only what the mod calls.
package net.minecraft;

import java.util.List;

/** Property: possible values, first = default. */
public abstract class class_2769<T extends Comparable<T>> {
    /**
     * Properties compare by identity here; Minecraft's compare by name and type.
     */
    private final String name;
    private final Class<T> type;
    private final List<T> values;

    protected class_2769(String name, Class<T> type, List<T> values) {
        this.name = name;
        this.type = type;
        this.values = List.copyOf(values);
    }

    /** getType(). */
    public Class<T> method_11902() {
        return type;
    }

    /** getValues(). */
    public List<T> method_11898() {
        return values;
    }

    @Override
    public String toString() {
        return name;
    }
}
