/*
 * Creates the mod's three items when the class loads and stores each one in a static field. Each
 * field is built by the generic register below. register() adds listeners that place the items in
 * two creative tab entry lists. In the first tab, any Withering stacks of class_1802.field_8598
 * are swapped for three ordered stacks, but only when the enchantment can be looked up.
 */
package com.prilazo.item;

import com.prilazo.PrilaZo;
import com.prilazo.enchantment.ModEnchantments;
import com.prilazo.entity.ModEntities;

import java.util.function.Function;

import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1826;
import net.minecraft.class_1887;
import net.minecraft.class_1889;
import net.minecraft.class_1890;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_5321;
import net.minecraft.class_6880;
import net.minecraft.class_7706;
import net.minecraft.class_7923;
import net.minecraft.class_7924;

/**
 * Item registry. Items are registered under the prilazo namespace and added
 * to vanilla creative tabs; the Withering enchanted books are placed next to
 * the vanilla enchanted books.
 */
public final class ModItems {
    public static final class_1792 SOUL_BOTTLE =
            register("soul_bottle", class_1792::new, new class_1792.class_1793().method_7889(1));

    public static final class_1792 WITHER_DUST =
            register("wither_dust", class_1792::new, new class_1792.class_1793());

    /**
     * Static fields initialize in declaration order. Reading ModEntities.SOUL_EATER here starts
     * ModEntities' own initialization if it has not run yet.
     */
    public static final class_1826 SOUL_EATER_SPAWN_EGG =
            register("soul_eater_spawn_egg", class_1826::new,
                    new class_1792.class_1793().method_72499(ModEntities.SOUL_EATER));

    private ModItems() {
    }

    /**
     * The method is generic so each field keeps its concrete type. For example,
     * SOUL_EATER_SPAWN_EGG comes back as class_1826 without a cast. The key is put on the settings
     * before the factory runs, so the item is built from settings that already carry its own key.
     * The identifier uses PrilaZo.MOD_ID as namespace and name as path.
     */
    private static <T extends class_1792> T register(
            String name, Function<class_1792.class_1793, T> factory, class_1792.class_1793 settings) {
        var id = class_2960.method_60655(PrilaZo.MOD_ID, name);
        var key = class_5321.method_29179(class_7924.field_41197, id);
        var item = factory.apply(settings.method_63686(key));

        // Returns the same instance that was just registered, which the static field then holds.
        return class_2378.method_39197(class_7923.field_41178, key, item);
    }

    /**
     * Only attaches listeners, and nothing is placed until each tab's entries are built. Calling
     * this twice registers each listener twice.
     */
    public static void register() {
        ItemGroupEvents.modifyEntriesEvent(class_7706.field_41062).register(entries -> {
            entries.addBefore(class_1802.field_8183, WITHER_DUST);
            entries.addAfter(class_1802.field_8613, SOUL_BOTTLE);
            // The lookup goes through two Optionals: first the registry from the tab context, then
            // the WITHERING entry in it. If either is empty, the book swap is skipped and only the
            // two items above are placed.
            entries.getContext().comp_1253().method_46759(class_7924.field_41265)
                    .flatMap(loaded -> loaded.method_46746(ModEnchantments.WITHERING))
                    .ifPresent(withering -> {
                        // Replace the automatically generated Withering books with levels I-III in order.
                        entries.getDisplayStacks().removeIf(stack -> isWitheringBook(stack, withering));
                        // Both the display list and the search list are filtered, so neither keeps
                        // the removed stacks next to the three added below.
                        entries.getSearchTabStacks().removeIf(stack -> isWitheringBook(stack, withering));
                        // Each stack is built from a class_1889 holding withering and one level,
                        // from 1 to 3.
                        entries.addAfter(
                                class_1802.field_8598,
                                class_1890.method_61711(new class_1889(withering, 1)),
                                class_1890.method_61711(new class_1889(withering, 2)),
                                class_1890.method_61711(new class_1889(withering, 3)));
                    });
        });

        ItemGroupEvents.modifyEntriesEvent(class_7706.field_40205)
                .register(entries -> entries.addAfter(class_1802.field_8832, SOUL_EATER_SPAWN_EGG));
    }

    /**
     * Matches any level above zero, so every level's stack of class_1802.field_8598 is removed,
     * not only level 1. Other items that carry Withering are left alone.
     */
    private static boolean isWitheringBook(class_1799 stack, class_6880<class_1887> withering) {
        return stack.method_31574(class_1802.field_8598)
                && class_1890.method_57532(stack).method_57536(withering) > 0;
    }
}
