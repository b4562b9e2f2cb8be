// Stand-in for Minecraft's net.minecraft.class_1928 (intermediary name); plain, only what the mod calls.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

/** GameRules: boolean rules by key, each starting at its default. */
public class class_1928 {
    /** DO_MOB_GRIEFING ("mobGriefing"). */
    public static final class_4313 field_19388 = new class_4313("mobGriefing", true);

    private final Map<class_4313, Boolean> values = new HashMap<>();

    /** The rule's value. */
    public boolean method_76185(class_4313 key) {
        return values.getOrDefault(key, key.defaultValue());
    }

    public void set(class_4313 key, boolean value) {
        values.put(key, value);
    }

    /** GameRules.Key of a boolean rule. */
    public record class_4313(String name, boolean defaultValue) {
    }
}
