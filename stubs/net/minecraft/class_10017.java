// Stand-in for Minecraft's net.minecraft.class_10017 (intermediary name); plain, only what the mod calls.
package net.minecraft;

import software.bernie.geckolib.renderer.base.GeoRenderState;

/** GeckoLib mixes GeoRenderState into every EntityRenderState; done here directly. */
public class class_10017 implements GeoRenderState {
}
