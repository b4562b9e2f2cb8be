// Stand-in for GeckoLib's software.bernie.geckolib.renderer.base.GeoRenderState; plain, only what the mod calls.
package software.bernie.geckolib.renderer.base;

/** Marker; Minecraft's class_10017 (EntityRenderState) implements it, as GeckoLib's mixin does. */
public interface GeoRenderState {
}
