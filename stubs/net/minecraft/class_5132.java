// Stand-in for Minecraft's net.minecraft.class_5132 (intermediary name); plain, only what the mod calls.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

/** DefaultAttributeContainer: the base attribute values of an entity type. */
public class class_5132 {
    private final Map<class_6880<class_1320>, Double> baseValues;

    public class_5132(Map<class_6880<class_1320>, Double> baseValues) {
        this.baseValues = Map.copyOf(baseValues);
    }

    /** The attributes and their base values. */
    public Map<class_6880<class_1320>, Double> baseValues() {
        return this.baseValues;
    }

    /** DefaultAttributeContainer.Builder */
    public static class class_5133 {
        private final Map<class_6880<class_1320>, Double> baseValues = new LinkedHashMap<>();

        /** add(attribute, baseValue) */
        public class_5133 method_26868(class_6880<class_1320> attribute, double baseValue) {
            this.baseValues.put(attribute, baseValue);
            return this;
        }

        /** build */
        public class_5132 method_26866() {
            // Later adds still work here; the game's builder throws once built.
            return new class_5132(this.baseValues);
        }
    }
}
