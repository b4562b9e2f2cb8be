/*
 * GeckoLib renderer for PrilaZoEntity. During state extraction it copies the entity's eye frame
 * into the render state. Right before drawing, it pushes that frame into the shared
 * PrilaZoEyeAtlas texture the model samples. It also overrides overlay packing, sets the death
 * rotation to zero, and changes the state and overlay when method_29504 is true for the entity.
 */
package com.prilazo.client.render;

import com.prilazo.client.model.PrilaZoGeoModel;
import com.prilazo.entity.PrilaZoEntity;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_11659;
import net.minecraft.class_12075;
import net.minecraft.class_4587;
import net.minecraft.class_4608;
import net.minecraft.class_5617;

import software.bernie.geckolib.renderer.GeoEntityRenderer;
import software.bernie.geckolib.renderer.base.GeoRenderState;

@Environment(EnvType.CLIENT)
public class PrilaZoRenderer extends GeoEntityRenderer<PrilaZoEntity, PrilaZoRenderState> {
    public PrilaZoRenderer(class_5617.class_5618 context) {
        super(context, new PrilaZoGeoModel());
        this.field_4673 = 0.85F;
    }

    @Override
    public PrilaZoRenderState createRenderState(PrilaZoEntity animatable, Void relatedObject) {
        return new PrilaZoRenderState();
    }

    @Override
    public void method_62354(PrilaZoEntity entity, PrilaZoRenderState state, float partialTick) {
        super.method_62354(entity, state, partialTick);
        state.eyeFrame = entity.getEyeFrame();
        if (entity.method_29504()) {
            state.field_53460 = false;
        }
    }

    @Override
    public int getPackedOverlay(PrilaZoEntity animatable, Void relatedObject, float overlayU, float partialTick) {
        if (animatable.method_29504()) {
            return class_4608.field_21444;
        }
        // Packs the given U with a V chosen by whether field_6235 is still positive.
        return class_4608.method_23625(class_4608.method_23210(overlayU), class_4608.method_23212(animatable.field_6235 > 0));
    }

    @Override
    protected float getDeathMaxRotation(GeoRenderState renderState) {
        return 0.0F;
    }

    @Override
    public void method_3936(PrilaZoRenderState renderState, class_4587 poseStack, class_11659 renderTasks, class_12075 cameraState) {
        // The upload comes before super so the texture already holds this entity's frame; every
        // revenant shares that one texture.
        PrilaZoEyeAtlas.get().uploadFrame(renderState.eyeFrame);
        super.method_3936(renderState, poseStack, renderTasks, cameraState);
    }
}
