// Stand-in for Minecraft's net.minecraft.class_1324 (intermediary name); plain, only what the mod calls.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

/** EntityAttributeInstance */
public class class_1324 {
    private final class_6880<class_1320> attribute;
    private double baseValue;
    private final Map<class_2960, class_1322> modifiers = new LinkedHashMap<>();

    public class_1324(class_6880<class_1320> attribute, double baseValue) {
        this.attribute = attribute;
        this.baseValue = baseValue;
    }

    /** removeModifier(id) */
    public void method_6200(class_2960 id) {
        this.modifiers.remove(id);
    }

    /** addPersistentModifier */
    public void method_26835(class_1322 modifier) {
        this.modifiers.put(modifier.comp_2447(), modifier);
    }

    /** getValue: base + added values, times (1 + base multipliers), times each total multiplier. */
    public double method_6194() {
        double value = this.baseValue;
        for (class_1322 m : this.modifiers.values()) {
            if (m.comp_2450() == class_1322.class_1323.field_6328) value += m.comp_2449();
        }
        double result = value;
        for (class_1322 m : this.modifiers.values()) {
            if (m.comp_2450() == class_1322.class_1323.field_6330) result += value * m.comp_2449();
        }
        for (class_1322 m : this.modifiers.values()) {
            if (m.comp_2450() == class_1322.class_1323.field_6331) result *= 1.0D + m.comp_2449();
        }
        // The result is returned unclamped, unlike the game, which clamps it to the attribute's
        // allowed range.
        return result;
    }
}
