/*
 * Exercises Soul Bottle use on mobs through Fabric's UseEntityCallback and follows the result
 * through conversion, gratitude and bartering. The helpers give a player an item, spawn a mob
 * carrying the effect weak() applies, fire the callback, and tick the world until the mob is
 * replaced by its converted form. Conversion state and the converter's id are read through
 * SoulConvertingAccess, and the converted piglin's gratitude through GratefulPiglinAccess, also
 * after a write and read of a saved view. Barter output from class_4838.method_24776 is checked
 * against TABLE: a boosted first stack for the grateful redeemer, otherwise one stack within the
 * table range.
 */
package com.prilazo;

import static org.junit.jupiter.api.Assertions.*;

import com.prilazo.item.ModItems;
import com.prilazo.redemption.GratefulPiglinAccess;
import com.prilazo.redemption.SoulConvertingAccess;

import host.Loader;
import java.util.*;
import net.fabricmc.fabric.api.event.player.UseEntityCallback;
import net.minecraft.*;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Soul Bottles redeem zombified piglins and zoglins; grateful piglins barter more. */
class SoulRedemptionTest {
    /** Vanilla counts of the stand-in barter table: item -> {min, max}. */
    private static final Map<class_1792, int[]> TABLE = Map.of(class_1802.field_8675, new int[] {10, 36},
            class_1802.field_8634, new int[] {2, 4}, class_1802.field_8155, new int[] {5, 12},
            class_1802.field_8281, new int[] {1, 1}, class_1802.field_22421, new int[] {1, 3}, class_1802.field_8745, new int[] {2, 4});

    @BeforeAll
    static void boot() {
        Loader.boot();
    }

    @Test
    void soulBottleRedeemsZombifiedPiglinAndZoglin() {
        class_3218 world = new class_3218();
        // The player stands at x 1, a few blocks from the mob that weak() always places at x 5.
        class_3222 player = player(world, 1, ModItems.SOUL_BOTTLE);
        class_1590 mob = weak(world, class_1299.field_6050);
        // field_5812 is the result when the bottle is accepted; every refusal in this class yields
        // field_5811 instead.
        assertEquals(class_1269.field_5812, use(player, mob));
        // The used Soul Bottle is replaced in hand by field_8469.
        assertTrue(held(player, class_1802.field_8469));
        SoulConvertingAccess access = conv(mob);
        int ticks = access.prilazo$getConversionTicks();
        // The conversion time is drawn at use; only its range of 900 to 1800 ticks is fixed.
        assertTrue(ticks >= 900 && ticks <= 1800, "ticks " + ticks);
        // The converter stored on the mob is the id method_5667 returns for the player.
        assertEquals(player.method_5667(), access.prilazo$getConverter());
        assertTrue(world.sounds.stream().anyMatch(s -> s.sound() == class_3417.field_14905));

        // convert ticks until the mob is gone, so the clock must have advanced by exactly the
        // drawn time, neither sooner nor later.
        long start = world.method_75260();
        class_4836 piglin = convert(world, mob);
        assertEquals(start + ticks, world.method_75260());
        assertTrue(mob.method_31481() && piglin.isPersistent() && piglin.isImmuneToZombification());
        // The new mob takes the old one's place at x 5.
        assertEquals(5.0, piglin.method_23317());
        long soulParticles = world.particles.stream().filter(p -> p.effect() == class_2398.field_38002).count();
        // For 900 ticks this demands more than 112 particles of that type, more than one per eight
        // ticks on average.
        assertTrue(soulParticles > ticks / 8, "soul particles " + soulParticles);
        // At least one such sound per 40 ticks: 22 for 900 ticks, 45 for 1800.
        assertTrue(world.sounds.stream().filter(s -> s.sound() == class_3417.field_23060.comp_349()).count() >= ticks / 40);
        assertTrue(world.sounds.stream().anyMatch(s -> s.sound() == class_3417.field_15168));
        assertTrue(GratefulPiglinAccess.isGratefulFor(piglin, player.method_5667()));
        // The deadline is 1200 ticks after the tick on which the conversion happened, which is one
        // less than the clock now that convert has returned: a clock of 2000 here means a deadline
        // of 3199.
        assertEquals(world.method_75260() - 1 + 1200, ((GratefulPiglinAccess) piglin).prilazo$getGratefulUntil());

        // A zoglin becomes a hoglin the same way.
        give(player);
        // give above put a fresh Soul Bottle into the main hand in place of the empty one.
        class_5136 zoglin = weak(world, class_1299.field_23214);
        assertEquals(class_1269.field_5812, use(player, zoglin));
        assertTrue(held(player, class_1802.field_8469));
        ticks = conv(zoglin).prilazo$getConversionTicks();
        assertTrue(ticks >= 900 && ticks <= 1800, "ticks " + ticks);
        start = world.method_75260();
        // The piglin from the first conversion is still in this world, so convert has to pick the
        // later match; it takes the last one the reduce sees.
        class_4760 hoglin = convert(world, zoglin);
        assertEquals(start + ticks, world.method_75260());
        // Beyond what the piglin was checked for, the hoglin must also be able to pick up loot.
        assertTrue(zoglin.method_31481() && hoglin.isPersistent() && hoglin.isImmuneToZombification() && hoglin.canPickUpLoot());
    }

    @Test
    void gratefulPiglinBartersMoreWithItsRedeemer() {
        class_3218 world = new class_3218();
        class_3222 player = player(world, 1, ModItems.SOUL_BOTTLE);
        // After redeemed the player is the grateful-for player and stands at x 1, near the piglin
        // at x 5.
        class_4836 piglin = redeemed(world, player);
        // Thirty rolls, since counts are random and every one of them must show the boost.
        for (int i = 0; i < 30; i++) {
            List<class_1799> items = class_4838.method_24776(piglin);
            // The list holds the boosted stack first, possibly one extra stack, then one or two
            // gift stacks, so its size is 2 to 4.
            assertTrue(items.size() >= 2 && items.size() <= 4, "boosted + extra? + 1..2 gifts: " + items);
            int[] range = TABLE.get(items.get(0).method_7909());
            int max = items.get(0).method_7914();
            int count = items.get(0).method_7947();
            // The first stack is scaled by 1.75 and rounded up, then capped at the limit
            // method_7914 reports: the {10, 36} entry gives 18 to 63 before the cap, the {1, 1}
            // entry exactly 2.
            assertTrue(count >= Math.min(max, (int) Math.ceil(range[0] * 1.75)) && count <= Math.min(max, (int) Math.ceil(range[1] * 1.75)), "boosted " + items);
        }
    }

    @Test
    void refusals() {
        class_3218 world = new class_3218();
        class_3222 player = player(world, 1, ModItems.SOUL_BOTTLE);
        // Spawned without weak(), so it lacks the effect the bottle requires.
        class_1590 unweakened = class_1299.field_6050.method_5883(world, class_3730.field_16461);
        world.method_8649(unweakened);
        // A piglin given the same effect is still refused; only the two kinds from the first test
        // convert.
        class_4836 piglin = weak(world, class_1299.field_22281);
        class_1590 mob = weak(world, class_1299.field_6050);
        assertEquals(class_1269.field_5811, use(player, unweakened));
        assertEquals(class_1269.field_5811, use(player, piglin));
        // A player holding field_8469 instead of a Soul Bottle is refused even on a weakened mob.
        assertEquals(class_1269.field_5811, use(player(world, 1, class_1802.field_8469), mob));
        // The refusals leave no conversion running on either mob.
        assertFalse(conv(unweakened).prilazo$isConverting() || conv(mob).prilazo$isConverting());
        // Nothing was used up by the refusals.
        assertTrue(held(player, ModItems.SOUL_BOTTLE));
        assertEquals(class_1269.field_5812, use(player, mob));
        int ticks = conv(mob).prilazo$getConversionTicks();
        class_3222 other = player(world, 1, ModItems.SOUL_BOTTLE);
        // A second bottle on a mob already converting is refused: the drawn time and the stored
        // converter stay the first player's, and other keeps its bottle.
        assertEquals(class_1269.field_5811, use(other, mob));
        assertTrue(held(other, ModItems.SOUL_BOTTLE));
        assertEquals(ticks, conv(mob).prilazo$getConversionTicks());
        assertEquals(player.method_5667(), conv(mob).prilazo$getConverter());
        // A creative player keeps the bottle and still gets an empty one.
        other.method_31549().field_7477 = true;
        // other still holds the Soul Bottle from its refused use above.
        class_5136 zoglin = weak(world, class_1299.field_23214);
        assertEquals(class_1269.field_5812, use(other, zoglin));
        assertTrue(held(other, ModItems.SOUL_BOTTLE));
        // With the Soul Bottle kept in hand, the empty bottle goes to the first inventory slot.
        assertTrue(other.method_31548().stacks().get(0).method_31574(class_1802.field_8469));
    }

    @Test
    void conversionAndGratitudeSurviveSaveAndLoad() {
        class_3218 world = new class_3218();
        class_3222 player = player(world, 1, ModItems.SOUL_BOTTLE);
        // The same checks run for a zombified piglin and a zoglin, in one world with one player.
        for (class_1299<? extends class_1308> type : List.of(class_1299.field_6050, class_1299.field_23214)) {
            class_1308 mob = weak(world, type);
            // A fresh Soul Bottle each round, since use leaves the empty one in hand.
            give(player);
            use(player, mob);
            class_11368.MapView view = new class_11368.MapView();
            mob.method_5647(view);
            // A new mob of the same type, never ticked, reads the view the converting one wrote.
            SoulConvertingAccess loaded = (SoulConvertingAccess) type.method_5883(world, class_3730.field_16461);
            ((class_1308) loaded).method_5651(view);
            assertEquals(conv(mob).prilazo$getConversionTicks(), loaded.prilazo$getConversionTicks());
            assertEquals(player.method_5667(), loaded.prilazo$getConverter());
            // A converter entry that is not a valid UUID string is read as null, while the
            // conversion itself carries on.
            view.values().put("PrilaZoConverter", "not-a-uuid");
            ((class_1308) loaded).method_5651(view);
            assertNull(loaded.prilazo$getConverter());
            assertTrue(loaded.prilazo$isConverting());
        }
        class_3218 fresh = new class_3218();
        player = player(fresh, 1, ModItems.SOUL_BOTTLE);
        // Gratitude is set up in a new world with a player of its own.
        class_4836 piglin = redeemed(fresh, player);
        class_11368.MapView view = new class_11368.MapView();
        piglin.method_5647(view);
        class_4836 loaded = class_1299.field_22281.method_5883(world, class_3730.field_16461);
        loaded.method_5651(view);
        assertTrue(GratefulPiglinAccess.isGratefulFor(loaded, player.method_5667()));
        // As with the converter, an unreadable player entry clears the grateful player and with it
        // the boost.
        view.values().put("PrilaZoGratefulPlayer", "not-a-uuid");
        loaded.method_5651(view);
        assertNull(((GratefulPiglinAccess) loaded).prilazo$getGratefulPlayer());
        assertFalse(GratefulPiglinAccess.isGratefulFor(loaded, player.method_5667()));
    }

    @Test
    void anotherPlayerOrExpiredGratitudeGetsTheVanillaRoll() {
        class_3218 world = new class_3218();
        class_3222 player = player(world, 1, ModItems.SOUL_BOTTLE);
        class_4836 piglin = redeemed(world, player);
        // With the redeemer moved to x 50 and another player added at x 1 holding only field_8469,
        // the piglin's rolls must be vanilla.
        player.method_5808(50, 0, 0, 0, 0);
        player(world, 1, class_1802.field_8469);
        assertVanilla(piglin);
        // Back at x 5, near the piglin, the redeemer gets the boosted roll again.
        player.method_5808(5, 0, 0, 0, 0);
        assertTrue(class_4838.method_24776(piglin).size() >= 2);
        // Counting from the conversion tick T, the deadline is T + 1200; after these 1198 ticks
        // the clock reads T + 1199 and gratitude still holds.
        for (int i = 0; i < 1198; i++) world.tick();
        assertTrue(GratefulPiglinAccess.isGratefulFor(piglin, player.method_5667()));
        // One more tick brings the clock to the deadline itself; from then on the roll is vanilla
        // and the grateful player is cleared.
        world.tick();
        assertVanilla(piglin);
        assertNull(((GratefulPiglinAccess) piglin).prilazo$getGratefulPlayer());
    }

    /**
     * Twenty rolls, each exactly one stack whose count lies within its item's TABLE range; an item
     * absent from TABLE makes range null and the check throws.
     */
    private static void assertVanilla(class_4836 piglin) {
        for (int i = 0; i < 20; i++) {
            List<class_1799> items = class_4838.method_24776(piglin);
            assertEquals(1, items.size(), "vanilla " + items);
            int[] range = TABLE.get(items.get(0).method_7909());
            assertTrue(items.get(0).method_7947() >= range[0] && items.get(0).method_7947() <= range[1], "vanilla " + items);
        }
    }

    private static SoulConvertingAccess conv(class_1297 mob) {
        // A plain cast; a mob that does not implement SoulConvertingAccess throws
        // ClassCastException here.
        return (SoulConvertingAccess) mob;
    }

    private static boolean held(class_3222 player, class_1792 item) {
        // Checks the main hand only.
        return player.method_5998(class_1268.field_5808).method_31574(item);
    }

    private static void give(class_3222 player) {
        // Replaces whatever the main hand held.
        player.method_6122(class_1268.field_5808, new class_1799(ModItems.SOUL_BOTTLE));
    }

    private static class_3222 player(class_3218 world, double x, class_1792 held) {
        // The player is placed at (x, 0, 0) with held in the main hand before it joins the world.
        class_3222 player = new class_3222(world);
        player.method_5808(x, 0, 0, 0, 0);
        player.method_6122(class_1268.field_5808, new class_1799(held));
        world.method_8649(player);
        return player;
    }

    private static <T extends class_1308> T weak(class_3218 world, class_1299<T> type) {
        // Each call lays the same 7 by 7 patch of field_10515 at Y -1 (x 2 to 8, z -3 to 3) under
        // the mob's spot at (5, 0, 0), and gives the mob field_5911 for 2400 ticks, longer than
        // the 1800 a conversion can take.
        T mob = type.method_5883(world, class_3730.field_16461);
        for (int x = 2; x <= 8; x++) for (int z = -3; z <= 3; z++) world.method_8501(new class_2338(x, -1, z), class_2246.field_10515.method_9564());
        mob.method_5808(5, 0, 0, 0, 0);
        mob.method_6092(new class_1293(class_1294.field_5911, 2400));
        world.method_8649(mob);
        return mob;
    }

    private static class_1269 use(class_3222 player, class_1297 entity) {
        // Calls the registered callbacks directly through the event's invoker, with the main hand
        // and a null hit result.
        return UseEntityCallback.EVENT.invoker().interact(player, player.method_73183(), class_1268.field_5808, entity, null);
    }

    /** Ticks the world until the mob has turned into another one; returns that one. */
    @SuppressWarnings("unchecked")
    private static <T extends class_1308> T convert(class_3218 world, class_1308 mob) {
        // 1801 ticks cover the longest conversion of 1800 plus one; the loop stops as soon as the
        // mob is removed.
        for (int i = 0; i < 1801 && !mob.method_31481(); i++) world.tick();
        // reduce((a, b) -> b) keeps the last piglin or hoglin found, and orElseThrow fails the
        // test if there is none.
        return (T) world.entities().stream().filter(e -> e instanceof class_4836 || e instanceof class_4760).reduce((a, b) -> b).orElseThrow();
    }

    private static class_4836 redeemed(class_3218 world, class_3222 player) {
        // One full redemption: fresh Soul Bottle, weakened zombified piglin at x 5, use, then
        // conversion; returns the new piglin.
        give(player);
        class_1590 mob = weak(world, class_1299.field_6050);
        use(player, mob);
        return convert(world, mob);
    }
}
