/*
 * Tests bottling by calling the Fabric UseBlockCallback and UseEntityCallback invokers directly,
 * so the mod's registered handlers alone decide the result and the item changes. setUp builds a
 * fresh world each time: one sand block under FIRE, an eater hovering at y 70 as the owner of
 * fires and souls, and a survival player two blocks away holding 16 bottles. The cases check the
 * returned result, the bottle count left in hand, where the Soul Bottle ends up, and whether the
 * fire or the soul is removed.
 */
package com.prilazo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.prilazo.block.ModBlocks;
import com.prilazo.block.TemporarySoulFireBlock;
import com.prilazo.entity.EmergingSoulEntity;
import com.prilazo.entity.ModEntities;
import com.prilazo.entity.PrilaZoEntity;
import com.prilazo.item.ModItems;

import host.Loader;
import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.fabricmc.fabric.api.event.player.UseEntityCallback;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1542;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1972;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3730;
import net.minecraft.class_3965;
import net.minecraft.class_3966;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** A player right-clicks a harvest soul fire or an emerging soul with a glass bottle. */
class SoulBottlingTest {
    private static final class_1268 HAND = class_1268.field_5808;
    /**
     * FIRE sits on the sand block that setUp places directly below it.
     */
    private static final class_2338 FIRE = new class_2338(0, 65, 0);
    private class_3218 world;
    private PrilaZoEntity eater;
    private class_3222 player;

    @BeforeEach
    void setUp() {
        // Boot runs before every test, since each one builds its own world.
        Loader.boot();
        world = new class_3218(class_1972.field_22076);
        world.method_8501(FIRE.method_10074(), class_2246.field_10114.method_9564());
        eater = ModEntities.SOUL_EATER.method_5883(world, class_3730.field_16461);
        // The eater hovers above the fire and only serves as the owner passed to fires and souls.
        eater.method_5808(0.5, 70, 0.5, 0, 0);
        world.method_8649(eater);
        player = new class_3222(world);
        player.method_5808(2.5, 65, 0.5, 0, 0);
        world.method_8649(player);
        // Sixteen bottles, so one used shows as 15 and a kept bottle as 16.
        hold(class_1802.field_8469, 16);
    }

    @Test
    void bottlingHarvestFireGivesSoulBottleAndSnuffsIt() {
        assertTrue(TemporarySoulFireBlock.placeHarvest(world, FIRE, eater));
        assertTrue(world.method_8320(FIRE).method_11654(TemporarySoulFireBlock.HARVEST));
        // The handler acts and returns this result; the pass result seen below is returned
        // whenever nothing happens.
        assertEquals(class_1269.field_5812, useFire());
        assertEquals(15, player.method_5998(HAND).method_7947());
        assertEquals(1, soulBottlesInInventory());
        // The harvest fire is gone after bottling.
        assertTrue(world.method_8320(FIRE).method_26215());
        // The fire is gone: a second click does nothing.
        assertEquals(class_1269.field_5811, useFire());
        assertEquals(15, player.method_5998(HAND).method_7947());
        // The last bottle in hand becomes the Soul Bottle itself.
        hold(class_1802.field_8469, 1);
        TemporarySoulFireBlock.placeHarvest(world, FIRE, eater);
        assertEquals(class_1269.field_5812, useFire());
        // The Soul Bottle goes into the hand slot instead of the inventory.
        assertTrue(player.method_5998(HAND).method_31574(ModItems.SOUL_BOTTLE));
    }

    @Test
    void bottlingEmergingSoulCapturesIt() {
        EmergingSoulEntity soul = emergingSoul();
        // The height is recorded before one tick so rising can be compared.
        double y = soul.method_23318();
        world.tick();
        assertTrue(soul.method_23318() > y, "it rises");
        assertEquals(class_1269.field_5812, useSoul(soul));
        assertTrue(soul.method_31481());
        assertEquals(15, player.method_5998(HAND).method_7947());
        assertEquals(1, soulBottlesInInventory());
        // Left alone, another soul fades after a while.
        EmergingSoulEntity other = emergingSoul();
        // Up to 200 ticks for the soul to fade.
        for (int i = 0; i < 200 && !other.method_31481(); i++) world.tick();
        assertTrue(other.method_31481());
        // Faded means it is also gone from the world's entity list, not just flagged as removed.
        assertFalse(world.entities().contains(other));
    }

    @Test
    void rules() {
        // Creative: the bottle is kept.
        TemporarySoulFireBlock.placeHarvest(world, FIRE, eater);
        // In creative, the Soul Bottle is still given but the hand count stays at 16.
        player.method_31549().field_7477 = true;
        assertEquals(class_1269.field_5812, useFire());
        assertEquals(16, player.method_5998(HAND).method_7947());
        assertEquals(1, soulBottlesInInventory());
        player.method_31549().field_7477 = false;

        // Full inventory: the Soul Bottle is dropped at the player.
        for (int i = 0; i < 36; i++) player.method_31548().method_7394(new class_1799(class_1802.field_8469, 64));
        assertEquals(class_1269.field_5812, useSoul(emergingSoul()));
        assertEquals(15, player.method_5998(HAND).method_7947());
        // The bottle is dropped as an item entity instead.
        assertTrue(world.entities().stream().anyMatch(e -> e instanceof class_1542 item
                && item.method_6983().method_31574(ModItems.SOUL_BOTTLE)));

        // A plain (non-harvest) soul fire does nothing.
        assertTrue(TemporarySoulFireBlock.placeNatural(world, FIRE, eater));
        assertEquals(class_1269.field_5811, useFire());
        assertEquals(ModBlocks.TEMPORARY_SOUL_FIRE, world.method_8320(FIRE).method_26204());
        // Clears the natural fire so the next placeHarvest starts on an empty block.
        world.method_8650(FIRE, false);

        // Another item does nothing, on the fire or on the soul.
        TemporarySoulFireBlock.placeHarvest(world, FIRE, eater);
        EmergingSoulEntity soul = emergingSoul();
        // Any item other than a bottle must leave the stack, the fire and the soul untouched.
        hold(ModItems.WITHER_DUST, 5);
        assertEquals(class_1269.field_5811, useFire());
        assertEquals(class_1269.field_5811, useSoul(soul));
        assertEquals(5, player.method_5998(HAND).method_7947());
        assertFalse(soul.method_31481());
        assertEquals(ModBlocks.TEMPORARY_SOUL_FIRE, world.method_8320(FIRE).method_26204());

    }

    private void hold(class_1792 item, int count) {
        player.method_6122(HAND, new class_1799(item, count));
    }

    private EmergingSoulEntity emergingSoul() {
        EmergingSoulEntity soul = ModEntities.EMERGING_SOUL.method_5883(world, class_3730.field_16461);
        // Half a block above the floor top, at FIRE's column, bound to the eater.
        soul.method_5808(0.5, 65.5, 0.5, 0, 0);
        soul.bind(eater, true);
        world.method_8649(soul);
        return soul;
    }

    private class_1269 useFire() {
        // Clicks the top face at the centre of the FIRE block.
        class_3965 hit = new class_3965(class_243.method_24953(FIRE), class_2350.field_11036, FIRE, false);
        return UseBlockCallback.EVENT.invoker().interact(player, world, HAND, hit);
    }

    private class_1269 useSoul(EmergingSoulEntity soul) {
        return UseEntityCallback.EVENT.invoker().interact(player, world, HAND, soul, new class_3966(soul, soul.method_73189()));
    }

    private long soulBottlesInInventory() {
        // Counts stacks, not items, so two bottles merged into one stack would still count as one.
        return player.method_31548().stacks().stream().filter(s -> s.method_31574(ModItems.SOUL_BOTTLE)).count();
    }
}
