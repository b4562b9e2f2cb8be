/*
 * Render state that carries the eye frame for one draw, starting at the dim frame until extraction
 * fills it in.
 */
package com.prilazo.client.render;

import com.prilazo.entity.SoulPower;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_10042;

@Environment(EnvType.CLIENT)
public class PrilaZoRenderState extends class_10042 {
    public int eyeFrame = SoulPower.EYE_DIM_FRAME;
}
