/*
 * GeckoLib model for PrilaZoEntity that loads the "wither" resources with "Head" as its head bone.
 */
package com.prilazo.client.model;

import com.prilazo.PrilaZo;
import com.prilazo.entity.PrilaZoEntity;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

import software.bernie.geckolib.model.DefaultedEntityGeoModel;

@Environment(EnvType.CLIENT)
public class PrilaZoGeoModel extends DefaultedEntityGeoModel<PrilaZoEntity> {
    public PrilaZoGeoModel() {
        super(PrilaZo.id("wither"), "Head");
        // Points the texture at the id whose image PrilaZoEyeAtlas rewrites at runtime.
        withAltTexture(PrilaZo.id("wither_revenant_live"));
    }
}
