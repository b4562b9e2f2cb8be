/*
 * Builds eleven 128×128 eye frames once from the revenant source texture and registers one dynamic
 * texture under LIVE_TEXTURE, whose pixels are later overwritten with a chosen frame. bootstrap
 * creates the single shared instance. It either slices the source as a vertical strip or copies it
 * and repaints two eye pixels per frame, and uses blank frames if loading fails. The renderer
 * calls get().uploadFrame before drawing, and an upload happens only when the clamped frame
 * differs from the last one sent.
 */
package com.prilazo.client.render;

import com.prilazo.PrilaZo;
import com.prilazo.entity.SoulPower;

import java.io.IOException;
import java.io.InputStream;
import java.util.Optional;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1011;
import net.minecraft.class_1043;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3298;

/**
 * Eye textures for the revenant: eleven 128×128 frames, cut from a vertical strip or painted onto the source texture.
 * One static copy upload per eye-frame change.
 */
@Environment(EnvType.CLIENT)
public final class PrilaZoEyeAtlas {
    public static final class_2960 LIVE_TEXTURE = PrilaZo.id("textures/entity/wither_revenant_live.png");
    private static final class_2960 SOURCE_TEXTURE = PrilaZo.id("textures/entity/wither_revenant.png");
    private static final int TILE = 128;
    private static final int EYE_U = 30;
    private static final int EYE_V0 = 10;
    private static final int EYE_V1 = 11;

    private static PrilaZoEyeAtlas instance;

    private final class_1011[] frames = new class_1011[11];
    private final class_1043 live;
    /**
     * Last uploaded frame; MIN_VALUE matches no clamped frame, so the first uploadFrame call
     * always copies and uploads.
     */
    private int uploaded = Integer.MIN_VALUE;

    private PrilaZoEyeAtlas(class_1011[] built, class_1043 live) {
        System.arraycopy(built, 0, frames, 0, frames.length);
        this.live = live;
    }

    public static class_2960 textureId() {
        return LIVE_TEXTURE;
    }

    public static void bootstrap() {
        if (instance != null) return;

        class_310 minecraft = class_310.method_1551();
        // Before the client or its resource manager exists nothing is built, and a later tick
        // retries.
        if (minecraft == null || minecraft.method_1478() == null) return;

        Optional<class_3298> resource = minecraft.method_1478().method_14486(SOURCE_TEXTURE);
        class_1011[] built = new class_1011[11];
        // A missing resource makes orElseThrow throw a RuntimeException, which lands in the same
        // fallback as a read error.
        try (InputStream stream = resource.orElseThrow().method_14482()) {
            class_1011 source = class_1011.method_4309(stream);
            buildFrames(source, built);
            source.close();
        } catch (IOException | RuntimeException exception) {
            PrilaZo.LOGGER.warn("Could not load revenant eyes, using empty frames", exception);
            // Any failure, even partway through buildFrames, replaces all eleven slots with blank
            // 128×128 images, so later blits never meet a null.
            for (int i = 0; i < built.length; i++) {
                built[i] = new class_1011(TILE, TILE, false);
            }
        }

        // The live texture holds its own copy of the dim frame, so writing into it later leaves
        // the stored frames unchanged.
        class_1043 live = new class_1043(() -> "prilazo_eyes", copy(built[SoulPower.EYE_DIM_FRAME]));
        minecraft.method_1531().method_4616(LIVE_TEXTURE, live);

        instance = new PrilaZoEyeAtlas(built, live);
    }

    public static PrilaZoEyeAtlas get() {
        if (instance == null) {
            bootstrap();
        }
        return instance;
    }

    public void uploadFrame(int frame) {
        // Out-of-range frames snap to the nearest end of the EYE_BRIGHT_FRAME to EYE_DIM_FRAME
        // range before indexing frames.
        int clamped = Math.max(SoulPower.EYE_BRIGHT_FRAME, Math.min(SoulPower.EYE_DIM_FRAME, frame));
        if (clamped == uploaded || live == null) return;

        class_1011 pixels = live.method_4525();
        if (pixels == null) return;

        blit(frames[clamped], pixels);
        live.method_4524();
        uploaded = clamped;
    }

    private static void buildFrames(class_1011 source, class_1011[] out) {
        int width = source.method_4307();
        int height = source.method_4323();
        int stripFrames = height / TILE;
        // Strip mode needs exactly one tile wide and at least eleven whole tiles tall: 128×1408
        // qualifies, while 128×1400 or 256×1408 fall back to painting.
        boolean verticalStrip = width == TILE && height % TILE == 0 && stripFrames >= 11;
        for (int frame = 0; frame <= 10; frame++) {
            class_1011 copy = new class_1011(TILE, TILE, false);
            if (verticalStrip) {
                blitRegion(source, 0, frame * TILE, copy);
            } else {
                blit(source, copy);
                float intensity = 1.0F - frame / 10.0F;
                paintEyes(copy, intensity);
            }
            out[frame] = copy;
        }
    }

    private static void paintEyes(class_1011 image, float intensity) {
        // Frame 0 (intensity 1.0) gives RGB 180,240,255 at alpha 255; frame 10 (intensity 0.0)
        // gives 20,30,40 and, being below 0.08, alpha 180.
        int r = (int) (20 + 160 * intensity);
        int g = (int) (30 + 210 * intensity);
        int b = (int) (40 + 215 * intensity);
        int alpha = intensity < 0.08F ? 180 : 255;
        int argb = (alpha << 24) | (r << 16) | (g << 8) | b;
        setIfInside(image, EYE_U, EYE_V0, argb);
        setIfInside(image, EYE_U, EYE_V1, argb);
    }

    private static void setIfInside(class_1011 image, int x, int y, int argb) {
        if (x >= 0 && y >= 0 && x < image.method_4307() && y < image.method_4323()) {
            image.method_61941(x, y, argb);
        }
    }

    private static class_1011 copy(class_1011 source) {
        class_1011 copy = new class_1011(source.method_4307(), source.method_4323(), false);
        blit(source, copy);
        return copy;
    }

    private static void blit(class_1011 from, class_1011 to) {
        int w = Math.min(from.method_4307(), to.method_4307());
        int h = Math.min(from.method_4323(), to.method_4323());
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                to.method_61941(x, y, from.method_61940(x, y));
            }
        }
    }

    private static void blitRegion(class_1011 from, int srcX, int srcY, class_1011 to) {
        // Reads a full tile without bounds checks, relying on buildFrames having confirmed the
        // strip is wide and tall enough.
        for (int y = 0; y < TILE; y++) {
            for (int x = 0; x < TILE; x++) {
                to.method_61941(x, y, from.method_61940(srcX + x, srcY + y));
            }
        }
    }
}
