// Stand-in for Minecraft's net.minecraft.class_4838 (intermediary name); plain, only what the mod calls.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/** PiglinBrain (only the barter hook PiglinAiMixin injects into). */
public class class_4838 {
    /** A few rows of vanilla's piglin_bartering table: item, weight, min and max count. */
    private record Barter(class_1792 item, int weight, int min, int max) {
    }

    private static final List<Barter> BARTER_TABLE = List.of(
            new Barter(class_1802.field_8675, 10, 10, 36),
            new Barter(class_1802.field_8634, 10, 2, 4),
            new Barter(class_1802.field_8155, 20, 5, 12),
            new Barter(class_1802.field_8281, 40, 1, 1),
            new Barter(class_1802.field_22421, 40, 1, 3),
            new Barter(class_1802.field_8745, 40, 2, 4));

    /** getBarteredItem: one weighted roll of the barter table with the world's random. */
    public static List<class_1799> method_24776(class_4836 piglin) {
        // The game draws this roll from the piglin's own random, not the world's.
        class_5819 random = piglin.method_73183().field_9229;
        int roll = random.method_43048(BARTER_TABLE.stream().mapToInt(Barter::weight).sum());
        List<class_1799> items = new ArrayList<>();
        for (Barter row : BARTER_TABLE) {
            roll -= row.weight();
            if (roll < 0) {
                items.add(new class_1799(row.item(), row.min() + random.method_43048(row.max() - row.min() + 1)));
                break;
            }
        }
        return items;
    }
}
