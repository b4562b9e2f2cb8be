/*
 * Covers the mod's wither content from outside: the Wither Resistance effect and its potions,
 * Decay potions, the brewing recipes, the Withering enchantment's creative listing and its
 * protection of dropped books in soul fire, Wither Dust in wither skeleton loot, and creative tab
 * order. Each test builds fresh worlds with players or a dropped book at FIRE, and drink applies a
 * potion by copying each of its effects onto an entity. Loot tables, registries and the tab
 * display context come from host.ServerData. Loader.boot() runs once before all tests.
 */
package com.prilazo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.prilazo.block.TemporarySoulFireBlock;
import com.prilazo.effect.ModEffects;
import com.prilazo.enchantment.ModEnchantments;
import com.prilazo.item.ModItems;
import com.prilazo.item.ModPotions;

import host.Loader;
import host.ServerData;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.minecraft.*;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Wither Resistance and its potions, the Withering enchantment, Wither Dust drops, creative tabs. */
class WitherResistanceTest {
    /**
     * Where fireWorld places fire over its supporting block and where drop releases items, at
     * (0.5, 65, 0.5).
     */
    private static final class_2338 FIRE = new class_2338(0, 65, 0);

    @BeforeAll
    static void boot() {
        Loader.boot();
    }

    @Test
    void witherResistancePotionKeepsAWitherSkeletonsWitherAway() {
        class_3218 world = new class_3218();
        // Floor at Y 64 from x -3 to 43 under both players, set with flag 16.
        for (class_2338 pos : class_2338.method_10094(-3, 64, -3, 43, 64, 3)) world.method_8652(pos, class_2246.field_10114.method_9564(), 16);
        // Both start at (0.5, 65, 0.5); resistant then moves 40 blocks east, so each gets its own
        // skeleton 2 blocks to its east.
        class_3222 plain = player(world), resistant = player(world);
        resistant.method_5808(40.5, 65, 0.5, 0, 0);
        // field_5920 is given first, so drinking must also strip an effect already present.
        assertTrue(resistant.method_6092(new class_1293(class_1294.field_5920, 200)));
        drink(resistant, ModPotions.WITHER_RESISTANCE);
        assertTrue(resistant.method_6059(ModEffects.WITHER_RESISTANCE));
        assertFalse(resistant.method_6059(class_1294.field_5920), "the Wither it had is removed");
        assertFalse(resistant.method_6092(new class_1293(class_1294.field_5920, 200)), "new Wither refused");

        Map<class_1297, Float> witherDamage = new HashMap<>();
        // Sums per entity the damage of type field_42350, the type the assertions call wither
        // damage, and returns true so nothing is cancelled.
        ServerLivingEntityEvents.ALLOW_DAMAGE.register((entity, source, amount) -> {
            if (source.method_49708(class_8111.field_42350)) witherDamage.merge(entity, amount, Float::sum);
            return true;
        });
        for (class_3222 player : List.of(plain, resistant)) { // a wither skeleton beside each
            class_1639 skeleton = class_1299.field_6076.method_5883(world, class_3730.field_16461);
            skeleton.method_5808(player.method_23317() + 2, 65, 0.5, 0, 0);
            world.method_8649(skeleton);
        }
        // 100 ticks for both skeletons to strike.
        for (int t = 0; t < 100; t++) world.tick();
        // Both have a class_1639 as last attacker, so the resistant player was hit yet took none
        // of that damage type.
        assertTrue(plain.method_6065() instanceof class_1639 && resistant.method_6065() instanceof class_1639, "both are hit");
        assertTrue(witherDamage.getOrDefault(plain, 0.0F) > 0.0F, "without the effect Wither hurts");
        assertNull(witherDamage.get(resistant), "no wither damage with it");
        assertTrue(resistant.method_6059(ModEffects.WITHER_RESISTANCE) && !resistant.method_6059(class_1294.field_5920));
    }

    @Test
    void brewingWitherDustIntoWitherResistanceAndDecay() {
        class_1845 brewing = class_1845.create();
        // Wither Dust brewed into field_8999 gives Wither Resistance; field_8725 lengthens it,
        // field_8711 turns it into Decay, and field_8601 strengthens Decay.
        assertEquals(Optional.of(ModPotions.WITHER_RESISTANCE), brewing.craft(class_1847.field_8999, ModItems.WITHER_DUST));
        assertEquals(Optional.of(ModPotions.LONG_WITHER_RESISTANCE), brewing.craft(ModPotions.WITHER_RESISTANCE, class_1802.field_8725));
        assertEquals(Optional.of(ModPotions.DECAY), brewing.craft(ModPotions.WITHER_RESISTANCE, class_1802.field_8711));
        assertEquals(Optional.of(ModPotions.STRONG_DECAY), brewing.craft(ModPotions.DECAY, class_1802.field_8601));
        // The vanilla recipes still resolve alongside the mod's; field_8999 is what WATER plus
        // NETHER_WART gives.
        assertEquals(Optional.of(class_1847.field_8999), brewing.craft(class_1847.WATER, class_1802.NETHER_WART), "vanilla stays");
        assertEquals(Optional.of(class_1847.MUNDANE), brewing.craft(class_1847.WATER, class_1802.field_8725));
        assertEquals(Optional.of(class_1847.THICK), brewing.craft(class_1847.WATER, class_1802.field_8601));
        // Dust on plain WATER has no recipe, so only field_8999 accepts it.
        assertEquals(Optional.empty(), brewing.craft(class_1847.WATER, ModItems.WITHER_DUST));
    }

    @Test
    void witheringBooksFollowTheEnchantedBookAndSurviveSoulFire() {
        // tab() rebuilds the entries first, so the stacks reflect the current display context.
        class_1761 ingredients = tab(class_7706.field_41062);
        List<class_1799> display = ingredients.getDisplayStacks();
        int n = display.size();
        // The last three display stacks are Withering books at levels 1, 2 and 3, in that order.
        assertEquals(List.of(1, 2, 3), display.subList(n - 3, n).stream().map(WitherResistanceTest::witheringLevel).toList());
        // Just before them sits field_8598 with no Withering level.
        assertTrue(display.get(n - 4).method_31574(class_1802.field_8598) && witheringLevel(display.get(n - 4)) == 0);
        // Exactly three Withering books in all, so no other generated Withering entry remains
        // elsewhere in the tab.
        assertEquals(3, display.stream().filter(s -> witheringLevel(s) > 0).count(), "generated book replaced");
        assertEquals(3, ingredients.getSearchTabStacks().stream().filter(s -> witheringLevel(s) > 0).count());

        // field_22089 placed at FIRE, on the block fireWorld sets below it.
        class_3218 world = fireWorld(class_2246.field_22089);
        class_1542 book = drop(world, book(2));
        for (int t = 0; t < 100; t++) world.tick();
        // A Withering II book left there for 100 ticks is not removed and is no longer burning at
        // the end.
        assertFalse(book.method_31481(), "no fire damage in soul fire");
        assertFalse(book.method_5809(), "put out");
    }

    @Test
    void witherSkeletonLootGivesWitherDustMoreWithLooting() {
        // The wither skeleton type's loot table key; orElseThrow fails if it has none.
        class_5321<class_52> key = class_1299.field_6076.method_16351().orElseThrow();
        assertEquals(2, ServerData.lootTable(key).getPools().size(), "vanilla pool plus Wither Dust");
        // One fixed seed shared by both rates, so the estimates repeat.
        class_5819 random = class_5819.method_43049(16L);
        // 10000 rolls each: about 0.08 per roll without looting within ±0.006, about 0.14 with
        // looting 3 within ±0.008.
        assertEquals(0.08, dustRate(key, random, 0), 0.006);
        assertEquals(0.14, dustRate(key, random, 3), 0.008);
    }

    @Test
    void creativeTabsPlaceModItemsNextToVanillaNeighbours() {
        // Item order of the ingredients tab after its entries are built.
        List<class_1792> items = tab(class_7706.field_41062).getDisplayStacks().stream().map(class_1799::method_7909).toList();
        int dust = items.indexOf(ModItems.WITHER_DUST), bottle = items.indexOf(ModItems.SOUL_BOTTLE);
        // The dust must come directly before field_8183 and the bottle directly after field_8613.
        assertEquals(class_1802.field_8183, items.get(dust + 1), "Wither Dust before blaze powder");
        assertEquals(class_1802.field_8613, items.get(bottle - 1), "Soul Bottle after dragon's breath");
        // The spawn egg tab must hold exactly these four items in this order, the Soul Eater egg
        // third.
        assertEquals(List.of(class_1802.WITCH_SPAWN_EGG, class_1802.field_8832, ModItems.SOUL_EATER_SPAWN_EGG, class_1802.WOLF_SPAWN_EGG),
                tab(class_7706.field_40205).getDisplayStacks().stream().map(class_1799::method_7909).toList());
    }

    @Test
    void refusalsConcernOnlyWitherAndOnlyWhileTheEffectLasts() {
        class_3218 world = new class_3218();
        class_3222 plain = player(world), resistant = player(world);
        // STRONG_DECAY gives field_5920 at amplifier 1 to a player without resistance.
        drink(plain, ModPotions.STRONG_DECAY);
        assertEquals(1, plain.method_6112(class_1294.field_5920).method_5578(), "Decay gives Wither");
        // Ten ticks of Wither Resistance: enough for the checks that follow, but not for the
        // twelve ticks run after them.
        assertTrue(resistant.method_6092(new class_1293(ModEffects.WITHER_RESISTANCE, 10)));
        drink(resistant, ModPotions.DECAY);
        assertFalse(resistant.method_6059(class_1294.field_5920));
        // Only field_5920 is refused: other effects are accepted, and both damage sources below
        // still land, with method_64397 returning true.
        assertTrue(resistant.method_6092(new class_1293(class_1294.field_5911, 100)), "other effects go through");
        assertTrue(resistant.method_64397(world, world.method_48963().method_48831(), 1.0F), "other damage goes through");
        assertTrue(resistant.method_64397(world, world.method_48963().method_48813(), 2.0F));
        // Twelve ticks outlast the ten-tick effect, after which field_5920 is accepted again.
        for (int t = 0; t < 12; t++) world.tick();
        assertFalse(resistant.method_6059(ModEffects.WITHER_RESISTANCE), "worn off");
        assertTrue(resistant.method_6092(new class_1293(class_1294.field_5920, 100)));
    }

    @Test
    void onlyWitheringBooksInSoulFireEscapeFireDamage() {
        // Two controls: a non-Withering book in field_22089 and a Withering book in field_10036
        // both burn.
        assertTrue(burns(fireWorld(class_2246.field_22089), book(0)), "plain book burns in soul fire");
        assertTrue(burns(fireWorld(class_2246.field_10036), book(1)), "Withering book burns in plain fire");
        for (int level : new int[] {0, 3}) {
            // No fire block here; the mod's fire is placed by placeNatural with no owner.
            class_3218 temporary = fireWorld(null);
            TemporarySoulFireBlock.placeNatural(temporary, FIRE);
            // In the mod's fire the Sharpness book burns, and the Withering III book lasts the
            // full 200 ticks.
            assertEquals(level == 0, burns(temporary, book(level)), "only the Withering book is safe in the mod's soul fire");
        }

        // away has no fire at all; the book is set alight directly with method_5639 and must still
        // burn up.
        class_3218 away = fireWorld(null);
        class_1542 burning = drop(away, book(1));
        burning.method_5639(10.0F);
        assertTrue(burns(away, burning), "burning away from soul fire");
        class_3218 soul = fireWorld(class_2246.field_22089);
        class_1542 hit = drop(soul, book(1));
        // 5.0 damage from the method_48830 source still removes a Withering book standing in soul
        // fire.
        assertTrue(hit.method_64397(soul, soul.method_48963().method_48830(), 5.0F));
        assertTrue(hit.method_31481(), "other damage still counts");
    }

    private static boolean burns(class_3218 world, class_1799 stack) {
        // Drops the stack at FIRE and runs the tick check on that item entity.
        return burns(world, drop(world, stack));
    }

    private static boolean burns(class_3218 world, class_1542 item) {
        // Up to 200 ticks, stopping early once the item is removed; true means it is gone.
        for (int t = 0; t < 200 && !item.method_31481(); t++) world.tick();
        return item.method_31481();
    }

    /** The host builds the tab: its vanilla entries, then the mod's through Fabric's event. */
    private static class_1761 tab(class_5321<class_1761> key) {
        class_1761 tab = class_7706.get(key);
        tab.updateEntries(ServerData.displayContext());
        return tab;
    }

    private static double dustRate(class_5321<class_52> key, class_5819 random, int looting) {
        int dust = 0;
        for (int i = 0; i < 10000; i++) {
            dust += (int) ServerData.rollLoot(key, random, looting).stream().filter(s -> s.method_31574(ModItems.WITHER_DUST)).count();
        }
        return dust / 10000.0;
    }

    private static class_3218 fireWorld(class_2248 fire) {
        // Puts field_22090 under FIRE and, unless fire is null, that block at FIRE; with null the
        // spot stays empty for the caller to fill or leave.
        class_3218 world = new class_3218();
        world.method_8652(FIRE.method_10074(), class_2246.field_22090.method_9564(), 3);
        if (fire != null) world.method_8652(FIRE, fire.method_9564(), 3);
        return world;
    }

    private static class_1542 drop(class_3218 world, class_1799 stack) {
        // The item entity starts at (0.5, 65, 0.5), inside FIRE's block.
        class_1542 item = new class_1542(world, 0.5, 65.0, 0.5, stack);
        world.method_8649(item);
        return item;
    }

    /** An enchanted book: Withering at this level, or Sharpness I for 0. */
    private static class_1799 book(int witheringLevel) {
        // Any level of 0 or below falls back to Sharpness, and Math.max keeps its level at 1; 2
        // gives Withering II.
        class_6880<class_1887> enchantment = witheringLevel > 0 ? enchantment(ModEnchantments.WITHERING)
                : enchantment(class_5321.method_29179(class_7924.field_41265, class_2960.method_60656("sharpness")));
        return class_1890.method_61711(new class_1889(enchantment, Math.max(1, witheringLevel)));
    }

    private static class_6880<class_1887> enchantment(class_5321<class_1887> key) {
        // Looks the key up through the registries from ServerData; a missing registry or entry
        // throws.
        return ServerData.registries().<class_1887>method_46759(class_7924.field_41265).orElseThrow().method_46746(key).orElseThrow();
    }

    private static int witheringLevel(class_1799 stack) {
        // Withering level in the stack's enchantments; a stack without it reads 0, which the check
        // on field_8598 relies on.
        return class_1890.method_57532(stack).method_57536(enchantment(ModEnchantments.WITHERING));
    }

    private static class_3222 player(class_3218 world) {
        // Placed at (0.5, 65, 0.5), directly above FIRE's block column.
        class_3222 player = new class_3222(world);
        player.method_5808(0.5, 65, 0.5, 0, 0);
        world.method_8649(player);
        return player;
    }

    /** Drinking a potion: a copy of each of its effects is added (PotionContentsComponent.apply). */
    private static void drink(class_1309 entity, class_6880<class_1842> potion) {
        // Only the effect type, duration and amplifier are carried over into each new instance.
        potion.comp_349().method_8049().forEach(e -> entity.method_6092(new class_1293(e.method_5579(), e.method_5584(), e.method_5578())));
    }
}
