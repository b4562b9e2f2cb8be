// Stand-in for Minecraft's net.minecraft.class_9304 (intermediary name); plain, only what the mod calls.
package net.minecraft;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/** ItemEnchantmentsComponent: immutable enchantment -> level map of a stack. */
public class class_9304 {
    /** DEFAULT: no enchantments. */
    public static final class_9304 field_49385 = new class_9304(Map.of());

    private final Map<class_6880<class_1887>, Integer> levels;

    public class_9304(Map<class_6880<class_1887>, Integer> levels) {
        this.levels = Collections.unmodifiableMap(new LinkedHashMap<>(levels));
    }

    /** getEnchantments(). */
    public Set<class_6880<class_1887>> method_57534() {
        return levels.keySet();
    }

    /** getLevel(RegistryEntry). */
    public int method_57536(class_6880<class_1887> enchantment) {
        return levels.getOrDefault(enchantment, 0);
    }

    /** isEmpty(). */
    public boolean method_57543() {
        return levels.isEmpty();
    }

    /** A copy with this enchantment set to level (stand-in for the component's Builder). */
    public class_9304 with(class_6880<class_1887> enchantment, int level) {
        Map<class_6880<class_1887>, Integer> copy = new LinkedHashMap<>(levels);
        // The level is kept as given; Minecraft's builder removes levels below 1 and caps at 255.
        copy.put(enchantment, level);
        return new class_9304(copy);
    }
}
