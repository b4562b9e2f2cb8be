/*
 * Follows a Soul Eater from a lethal hit through its dying phase to removal, reading the
 * explosions and particles lists that the test world records, along with the experience orbs and
 * item entities left behind. setUp seeds the world and lays a 31 by 31 floor at y 64. Souls are
 * added through absorbSoul, and the assertions tie explosion power and experience to that count.
 * Shrines placed near and far check which shrine is spent: the bound one by id, otherwise one
 * within reach.
 */
package com.prilazo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import com.prilazo.block.ModBlocks;
import com.prilazo.entity.AncestralShrineEntity;
import com.prilazo.entity.ModEntities;
import com.prilazo.entity.PrilaZoEntity;

import host.Loader;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1303;
import net.minecraft.class_1542;
import net.minecraft.class_1646;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3730;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The Soul Eater's death — leak, release, loot and experience once, shrine spent. */
class SoulEaterDeathTest {
    private class_3218 world;

    @BeforeEach
    void setUp() {
        Loader.boot();
        world = new class_3218();
        // A fixed seed keeps loot and particles repeatable.
        world.field_9229.method_43052(12L);
        for (int x = -15; x <= 15; x++) {
            for (int z = -15; z <= 15; z++) {
                world.method_8652(new class_2338(x, 64, z), class_2246.field_10114.method_9564(), 3);
            }
        }
    }

    @Test
    void groundDeathLeaksSoulsThenExplodesAndDropsOnce() {
        // Twelve souls, standing on the floor top at y 65.
        PrilaZoEntity eater = eaterWithSouls(12, 65);
        AncestralShrineEntity shrine = shrineAt(0, 20);
        eater.setShrineId(shrine.method_5667());
        class_1646 bystander = class_1299.field_6077.method_5883(world, class_3730.field_16461);
        bystander.method_5808(3.5, 65, 0.5, 0, 0);
        world.method_8649(bystander);
        // Five ticks let it settle onto the floor before the ground check.
        for (int i = 0; i < 5; i++) world.tick();
        assertTrue(eater.method_24828(), "it stands on its floor");

        // A damage amount far above its 200 health kills it in one hit.
        eater.method_64397(world, world.method_48963().method_48830(), 10_000.0F);
        assertTrue(eater.method_29504());
        assertTrue(shrine.isSpent(), "its shrine is spent at its death");
        // For ticks 1 to 149 the soul particle count must grow on every tick while the eater stays
        // in the world.
        for (int t = 1; t < 150; t++) {
            int before = soulParticles();
            world.tick();
            assertTrue(soulParticles() > before, "souls leak at tick " + t);
            assertFalse(eater.method_31481());
        }
        assertTrue(world.explosions.isEmpty());
        assertTrue(orbs().isEmpty(), "no experience while dying");

        // Health is taken just before the tick that ends the dying phase and explodes.
        float health = bystander.method_6032();
        world.tick();
        assertSame(class_1297.class_5529.field_26998, eater.method_35049());
        assertEquals(1, world.explosions.size());
        var boom = world.explosions.get(0);
        class_243 chest = eater.getChestPosition();
        // Power is 1.4 plus 0.08 per soul: 12 souls give 1.4 + 0.96 = 2.36.
        assertEquals(1.4F + 0.08F * 12, boom.power(), 1e-5);
        assertEquals(chest.field_1352, boom.x(), 1e-9);
        assertEquals(chest.field_1351, boom.y(), 1e-9);
        assertEquals(chest.field_1350, boom.z(), 1e-9);
        assertFalse(boom.createFire());
        assertTrue(bystander.method_6032() < health, "the explosion hurts what stands near");
        assertTrue(fires() > 0, "residual soul fire around");
        // A single orb worth 45 plus 7 per soul: 12 souls give 129.
        assertEquals(List.of(45 + 7 * 12), orbs().stream().map(class_1303::method_5919).toList());

        int items = items();
        // Forty more ticks show the orb, loot and explosion are not produced again.
        for (int i = 0; i < 40; i++) world.tick();
        assertEquals(1, orbs().size(), "experience once");
        assertEquals(items, items(), "loot once");
        assertEquals(1, world.explosions.size());
    }

    @Test
    void killedInFlightItHoldsItsPlaceThroughTheShorterClip() {
        // No souls, placed 10 blocks above the floor.
        PrilaZoEntity eater = eaterWithSouls(0, 75);
        eater.method_64397(world, world.method_48963().method_48830(), 10_000.0F);
        // In the air the dying phase lasts 120 ticks instead of 150, and the height must stay at
        // 75 the whole time.
        for (int t = 1; t < 120; t++) {
            world.tick();
            assertFalse(eater.method_31481());
            assertEquals(75.0, eater.method_23318(), 1e-9, "held in the air");
        }
        world.tick();
        assertTrue(eater.method_31481());
        // With zero souls only the base values remain: power 1.4 and 45 experience.
        assertEquals(1.4F, world.explosions.get(0).power(), 1e-5);
        assertEquals(List.of(45), orbs().stream().map(class_1303::method_5919).toList());
    }

    @Test
    void shrineIsSpentByIdElseTheOneWithin48() {
        // The near shrine is about 7 blocks away, the bound one 40 and the far one 60.
        AncestralShrineEntity near = shrineAt(5, 5), bound = shrineAt(40, 0), far = shrineAt(0, 60);
        PrilaZoEntity withId = eaterWithSouls(0, 65);
        // The bound id wins over the closer shrine, which stays unspent.
        withId.setShrineId(bound.method_5667());
        withId.method_64397(world, world.method_48963().method_48830(), 10_000.0F);
        assertTrue(bound.isSpent());
        assertFalse(near.isSpent());

        PrilaZoEntity withoutId = eaterWithSouls(0, 65);
        // Without an id, the shrine within 48 blocks is spent and the one at 60 is not.
        withoutId.method_64397(world, world.method_48963().method_48830(), 10_000.0F);
        assertTrue(near.isSpent());
        assertFalse(far.isSpent(), "60 blocks away is out of reach");
    }

    private PrilaZoEntity eaterWithSouls(int souls, double y) {
        PrilaZoEntity eater = ModEntities.SOUL_EATER.method_5883(world, class_3730.field_16461);
        eater.method_5808(0.5, y, 0.5, 0, 0);
        world.method_8649(eater);
        // Souls are added one call at a time; the count is asserted before the eater is returned.
        for (int i = 0; i < souls; i++) eater.absorbSoul(world);
        assertEquals(souls, eater.getAbsorbedSouls());
        return eater;
    }

    private AncestralShrineEntity shrineAt(int x, int z) {
        AncestralShrineEntity shrine = ModEntities.ANCESTRAL_SHRINE.method_5883(world, class_3730.field_16461);
        shrine.bind(new class_2338(x, 64, z), new class_2338(x, 65, z));
        world.method_8649(shrine);
        return shrine;
    }

    private int soulParticles() {
        // The particles list keeps growing, so this is a running total that a later call can
        // compare against.
        return (int) world.particles.stream().filter(p -> p.effect() == class_2398.field_23114).count();
    }

    private List<class_1303> orbs() {
        return world.entities().stream().filter(e -> e instanceof class_1303).map(e -> (class_1303) e).toList();
    }

    private int items() {
        return (int) world.entities().stream().filter(e -> e instanceof class_1542).count();
    }

    private int fires() {
        int n = 0;
        // Counts soul fire in a 13 by 7 by 13 box around the origin, from two blocks below the
        // floor up to y 68.
        for (class_2338 pos : class_2338.method_10094(-6, 62, -6, 6, 68, 6)) {
            if (world.method_8320(pos).method_27852(ModBlocks.TEMPORARY_SOUL_FIRE)) n++;
        }
        return n;
    }
}
