/*
 * Boots the client side and checks the renderers and block layer it registers, then the live eye
 * texture of the Soul Eater. PrilaZoEyeAtlas builds the texture on the first client tick and
 * paints one eye frame into it, chosen from absorbed souls, the absorb pulse and death energy. The
 * tests render an eater, read eyeFrame from the returned PrilaZoRenderState and compare pixels
 * against the source image. Test order matters because the atlas is built once per game, and the
 * last test loads a fresh copy of the atlas class to rebuild it with the source marked missing.
 */
package com.prilazo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.prilazo.block.ModBlocks;
import com.prilazo.client.render.PrilaZoEyeAtlas;
import com.prilazo.client.render.PrilaZoRenderState;
import com.prilazo.client.render.PrilaZoRenderer;
import com.prilazo.entity.ModEntities;
import com.prilazo.entity.PrilaZoDeath;
import com.prilazo.entity.PrilaZoEntity;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintStream;
import java.util.TreeMap;

import host.Loader;
import net.fabricmc.fabric.api.client.rendering.v1.BlockRenderLayerMap;
import net.minecraft.class_1011;
import net.minecraft.class_1043;
import net.minecraft.class_11515;
import net.minecraft.class_1299;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.class_3730;
import net.minecraft.class_967;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

/** The client entrypoint, client ticks and rendering the Soul Eater (nothing is drawn). */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class ClientStartTest {
    /**
     * The eye source image: read as the unpainted reference, and marked missing to force the
     * fallback.
     */
    private static final class_2960 SOURCE = class_2960.method_60655("prilazo", "textures/entity/wither_revenant.png");
    private final class_310 client = class_310.method_1551();
    private final class_3218 world = new class_3218();

    @Test
    @Order(1) // the eye atlas is built once per game: this test must make the first client tick
    void clientStartThroughARender() throws Exception {
        Loader.bootClient();
        assertEquals(PrilaZoRenderer.class, client.renderer(ModEntities.SOUL_EATER).getClass());
        assertEquals(class_967.class, client.renderer(ModEntities.BOUND_WITHER_SKELETON).getClass());
        for (class_1299<?> type : new class_1299<?>[] {ModEntities.SOUL_FIRE_SPIT, ModEntities.SOUL_FRAGMENT,
                ModEntities.EMERGING_SOUL, ModEntities.SOUL_EATER_RITUAL, ModEntities.ANCESTRAL_SHRINE}) {
            // The five other types need only a renderer whose method_55269 is non-null.
            assertNotNull(client.renderer(type).method_55269());
        }
        assertEquals(class_11515.field_60925, BlockRenderLayerMap.BLOCK_LAYERS.get(ModBlocks.TEMPORARY_SOUL_FIRE));

        // The live texture does not exist until the first client tick creates it.
        assertNull(client.method_1531().method_4619(PrilaZoEyeAtlas.LIVE_TEXTURE));
        client.tick();
        class_1043 live = (class_1043) client.method_1531().method_4619(PrilaZoEyeAtlas.LIVE_TEXTURE);
        class_1011 image = live.method_4525();
        // A second tick keeps the same texture object instead of building a new one.
        client.tick();
        assertSame(live, client.method_1531().method_4619(PrilaZoEyeAtlas.LIVE_TEXTURE));

        class_1011 placeholder;
        try (InputStream in = client.method_1478().method_14486(SOURCE).orElseThrow().method_14482()) {
            placeholder = class_1011.method_4309(in);
        }
        PrilaZoEntity eater = ModEntities.SOUL_EATER.method_5883(world, class_3730.field_16461);
        TreeMap<Integer, Integer> eyeByFrame = new TreeMap<>();
        // Absorbs one soul per pass up to 30. Every 15 souls the frame is 10 - souls / 3, so 0
        // souls gives frame 10, 15 gives 5 and 30 gives 0.
        for (int souls = 0; ; souls++) {
            int frame = ((PrilaZoRenderState) client.render(eater, 1.0F)).eyeFrame;
            if (souls % 15 == 0) assertEquals(10 - souls / 3, frame, souls + " souls");
            // Samples the eye pixel at (30, 10) for each frame reached; the TreeMap keeps one
            // entry per frame.
            eyeByFrame.put(frame, image.method_61940(30, 10));
            // The texture is uploaded only when the frame changes, so the upload count equals the
            // distinct frames seen so far.
            assertEquals(eyeByFrame.size(), live.uploadCount(), "one upload per frame change");
            // Painting a frame changes exactly two pixels from the source image.
            assertEquals(2, changedPixels(placeholder, image), "the two eye pixels are painted");
            if (souls == 30) break;
            eater.absorbSoul(world);
            ticks(16); // the absorb pulse runs out
        }
        // All 11 frames, 0 through 10, are reached between 0 and 30 souls.
        assertEquals(11, eyeByFrame.size());
        int previous = Integer.MAX_VALUE;
        for (int eye : eyeByFrame.values()) { // frame 0 first: brightest
            assertTrue(brightness(eye) < previous);
            previous = brightness(eye);
        }
    }

    @Test
    void eyeFrameFollowsSoulsPulseAndDeathEnergy() {
        Loader.bootClient();
        PrilaZoEntity eater = ModEntities.SOUL_EATER.method_5883(world, class_3730.field_16461);
        // Pulse: an absorbed soul brightens the eyes for 16 ticks.
        eater.absorbSoul(world);
        // Right after one absorb the pulse shows frame 6. Halfway through, after 8 ticks, it shows
        // 7, and at 16 ticks it settles at 10, since 1 soul gives 10 - 1 / 3 = 10.
        assertEquals(6, frame(eater));
        ticks(8);
        assertEquals(7, frame(eater));
        ticks(8);
        assertEquals(10, frame(eater));
        // Souls: brighter with more, clamped at 30.
        absorb(eater, 2);
        // Three souls in all give 10 - 3 / 3 = 9.
        assertEquals(9, frame(eater));
        absorb(eater, 42);
        // 45 souls are clamped to 30, which gives frame 0.
        assertEquals(0, frame(eater));

        // Death energy: the eyes fade over the death clip; a dying Soul Eater doesn't show hurt.
        world.method_8649(eater);
        eater.method_64397(world, world.method_48963().method_48830(), 1.0F);
        // A 1-point hit sets the hurt flag field_53460; the lethal hit that follows clears it.
        assertTrue(state(eater).field_53460);
        eater.method_64397(world, world.method_48963().method_48830(), 10000.0F);
        assertTrue(eater.method_29504());
        assertEquals(0, frame(eater));
        assertFalse(state(eater).field_53460);
        ticks(PrilaZoDeath.durationTicks(PrilaZoDeath.useFlyingClip(eater)) / 2);
        // Halfway through the death clip the eyes have faded from frame 0 to frame 5.
        assertEquals(5, frame(eater));
    }

    @Test
    void missingTextureLogsWarningAndUsesEmptyFrames() throws Exception {
        Loader.bootClient();
        PrintStream err = System.err;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        // The source is marked missing only inside the try, and stderr is restored in finally, so
        // later tests see neither change.
        client.missingResources().add(SOURCE);
        try {
            System.setErr(new PrintStream(log, true));
            // bootstrap runs on a freshly loaded copy of the atlas class, since the shared one has
            // already built its texture.
            freshAtlasClass().getMethod("bootstrap").invoke(null);
        } finally {
            System.setErr(err);
            client.missingResources().remove(SOURCE);
        }
        assertTrue(log.toString().contains("Could not load revenant eyes, using empty frames"), log.toString());
        class_1043 live = (class_1043) client.method_1531().method_4619(PrilaZoEyeAtlas.LIVE_TEXTURE);
        assertEquals(128, live.method_4525().method_4307());
        // Every pixel equals a blank 128 by 128 image, so no eye frame was painted.
        assertEquals(0, changedPixels(new class_1011(128, 128, false), live.method_4525()));
    }

    /** The eye atlas class as a new game start loads it: not built yet (its instance is per game). */
    private static Class<?> freshAtlasClass() throws Exception {
        String name = PrilaZoEyeAtlas.class.getName();
        ClassLoader parent = PrilaZoEyeAtlas.class.getClassLoader();
        byte[] bytes;
        try (InputStream in = parent.getResourceAsStream(name.replace('.', '/') + ".class")) {
            bytes = in.readAllBytes();
        }
        // This loader defines only the atlas class itself from its bytes and delegates every other
        // name to the parent. The copy therefore starts with its own empty static state.
        return new ClassLoader(parent) {
            @Override
            protected Class<?> loadClass(String n, boolean resolve) throws ClassNotFoundException {
                if (!n.equals(name)) return super.loadClass(n, resolve);
                Class<?> loaded = findLoadedClass(n);
                // findLoadedClass returns the already defined copy on a repeat lookup, since
                // defining the same name twice in one loader fails.
                return loaded != null ? loaded : defineClass(n, bytes, 0, bytes.length);
            }
        }.loadClass(name);
    }

    private PrilaZoRenderState state(PrilaZoEntity eater) {
        return (PrilaZoRenderState) client.render(eater, 1.0F);
    }

    private int frame(PrilaZoEntity eater) {
        return state(eater).eyeFrame;
    }

    private void absorb(PrilaZoEntity eater, int souls) {
        for (int i = 0; i < souls; i++) eater.absorbSoul(world);
        ticks(16);
    }

    private void ticks(int count) {
        for (int i = 0; i < count; i++) world.tick();
    }

    /**
     * Loops over a's dimensions, so b must be at least as large.
     */
    private static int changedPixels(class_1011 a, class_1011 b) {
        int changed = 0;
        for (int y = 0; y < a.method_4323(); y++) {
            for (int x = 0; x < a.method_4307(); x++) {
                if (a.method_61940(x, y) != b.method_61940(x, y)) changed++;
            }
        }
        return changed;
    }

    private static int brightness(int argb) {
        // Sums the red, green and blue bytes and ignores alpha, giving a value from 0 to 765.
        return (argb >> 16 & 0xFF) + (argb >> 8 & 0xFF) + (argb & 0xFF);
    }
}
