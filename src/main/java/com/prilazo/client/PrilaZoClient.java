/*
 * Client entry point that sets up the mod's client-side visuals at startup. It assigns the
 * temporary soul fire block a render layer and hooks the eye atlas bootstrap onto the end of every
 * client tick. It also pairs each mod entity type with a renderer factory. SOUL_EATER gets the
 * GeckoLib model renderer and BOUND_WITHER_SKELETON reuses class_967; the ritual, shrine, spit,
 * fragment and emerging soul entities all get ParticleOnlyRenderer.
 */
package com.prilazo.client;

import com.prilazo.block.ModBlocks;
import com.prilazo.client.render.PrilaZoEyeAtlas;
import com.prilazo.client.render.PrilaZoRenderer;
import com.prilazo.entity.ModEntities;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.BlockRenderLayerMap;
import net.minecraft.class_10017;
import net.minecraft.class_11515;
import net.minecraft.class_1297;
import net.minecraft.class_5617;
import net.minecraft.class_5619;
import net.minecraft.class_897;
import net.minecraft.class_967;

@Environment(EnvType.CLIENT)
public class PrilaZoClient implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
        BlockRenderLayerMap.putBlock(ModBlocks.TEMPORARY_SOUL_FIRE, class_11515.field_60925);
        // This runs every tick because bootstrap returns at once after its first success, and
        // bails out until the resource manager exists, so the atlas is built as soon as textures
        // can be read.
        ClientTickEvents.END_CLIENT_TICK.register(client -> PrilaZoEyeAtlas.bootstrap());
        class_5619.method_32173(ModEntities.SOUL_EATER, PrilaZoRenderer::new);
        class_5619.method_32173(ModEntities.SOUL_FIRE_SPIT, ParticleOnlyRenderer::new);
        class_5619.method_32173(ModEntities.SOUL_FRAGMENT, ParticleOnlyRenderer::new);
        class_5619.method_32173(ModEntities.EMERGING_SOUL, ParticleOnlyRenderer::new);
        class_5619.method_32173(ModEntities.BOUND_WITHER_SKELETON, class_967::new);
        class_5619.method_32173(ModEntities.SOUL_EATER_RITUAL, ParticleOnlyRenderer::new);
        class_5619.method_32173(ModEntities.ANCESTRAL_SHRINE, ParticleOnlyRenderer::new);
    }

    /** Invisible EntityRenderer for entities that show up only through particles. */
    @Environment(EnvType.CLIENT)
    private static final class ParticleOnlyRenderer<T extends class_1297> extends class_897<T, class_10017> {
        /**
         * Only forwards the context; no model or texture is set up for these entities.
         */
        private ParticleOnlyRenderer(class_5617.class_5618 context) {
            super(context);
        }

        @Override
        public class_10017 method_55269() {
            return new class_10017();
        }
    }
}
