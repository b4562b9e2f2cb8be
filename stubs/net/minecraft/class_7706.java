// Stand-in for Minecraft's net.minecraft.class_7706 (intermediary name); plain, only what the mod calls.
package net.minecraft;

import java.util.Map;

import net.fabricmc.fabric.api.itemgroup.v1.FabricItemGroupEntries;

/** ItemGroups: keys of the vanilla creative tabs the mod extends, and those tabs with a part of their entries. */
public class class_7706 {
    private static final class_5321<class_2378<class_1761>> ITEM_GROUP = class_7924.of("item_group");

    public static final class_5321<class_1761> field_41062 = of("ingredients");
    public static final class_5321<class_1761> field_40205 = of("spawn_eggs");

    /** The tabs (stand-in for Registries.ITEM_GROUP), with vanilla's entries around the mod's neighbours, in order. */
    private static final Map<class_5321<class_1761>, class_1761> TABS = Map.of(
            field_41062, new class_1761(field_41062, (context, entries) -> {
                for (class_1792 item : new class_1792[] {class_1802.field_8155, class_1802.field_8675, class_1802.field_8397,
                        class_1802.field_8745, class_1802.field_8469, class_1802.NETHER_WART, class_1802.field_8725,
                        class_1802.field_8601, class_1802.field_8613, class_1802.field_8711, class_1802.field_8183}) {
                    entries.add(item);
                }
                context.comp_1253().method_46759(class_7924.field_41265).ifPresent(enchantments -> addBooks(entries, enchantments));
            }),
            field_40205, new class_1761(field_40205, (context, entries) -> {
                entries.add(class_1802.WITCH_SPAWN_EGG);
                entries.add(class_1802.field_8832);
                entries.add(class_1802.WOLF_SPAWN_EGG);
            }));

    private class_7706() {
    }

    private static class_5321<class_1761> of(String id) {
        return class_5321.method_29179(ITEM_GROUP, class_2960.method_60656(id));
    }

    /** The vanilla tab with this key. */
    public static class_1761 get(class_5321<class_1761> key) {
        return TABS.get(key);
    }

    /** Enchanted books: each enchantment at its max level in the tab, at every level in the search tab. */
    private static void addBooks(FabricItemGroupEntries entries, class_7225.class_7226<class_1887> enchantments) {
        enchantments.streamEntries().forEach(enchantment -> entries.getDisplayStacks().add(
                class_1890.method_61711(new class_1889(enchantment, enchantment.comp_349().getMaxLevel()))));
        enchantments.streamEntries().forEach(enchantment -> {
            for (int level = 1; level <= enchantment.comp_349().getMaxLevel(); level++) {
                entries.getSearchTabStacks().add(class_1890.method_61711(new class_1889(enchantment, level)));
            }
        });
    }
}
