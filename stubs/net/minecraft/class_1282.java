// Stand-in for Minecraft's net.minecraft.class_1282 (intermediary name); plain, only what the mod calls.
package net.minecraft;

import java.util.Map;
import java.util.Set;

/** DamageSource: a damage type plus the entity that dealt it (source) and the one responsible (attacker). */
public class class_1282 {
    /** Which damage types each tag holds, for the types the stand-in creates (wither_immune_to holds only drowning: none here). */
    private static final Map<class_6862<class_8110>, Set<class_5321<class_8110>>> TAGS = Map.of(
            class_8103.field_42246, Set.of(class_8111.field_42337, class_8109.ON_FIRE));

    private final class_5321<class_8110> type;
    private final class_1297 source;
    private final class_1297 attacker;

    public class_1282(class_5321<class_8110> type, class_1297 source, class_1297 attacker) {
        this.type = type;
        this.source = source;
        this.attacker = attacker;
    }

    public class_1282(class_5321<class_8110> type, class_1297 attacker) {
        this(type, attacker, attacker);
    }

    public class_1282(class_5321<class_8110> type) {
        this(type, null, null);
    }

    /** getAttacker */
    public class_1297 method_5529() {
        return this.attacker;
    }

    /** getSource (the entity that directly dealt the damage) */
    public class_1297 method_5526() {
        return this.source;
    }

    /** The key of this source's damage type. */
    public class_5321<class_8110> type() {
        return this.type;
    }

    /** isIn(tag) */
    public boolean method_48789(class_6862<class_8110> tag) {
        // A tag missing from TAGS holds nothing here; the game reads tags from the damage type
        // registry.
        return TAGS.getOrDefault(tag, Set.of()).contains(this.type);
    }

    /** isOf(key) */
    public boolean method_49708(class_5321<class_8110> key) {
        return this.type.equals(key);
    }
}
