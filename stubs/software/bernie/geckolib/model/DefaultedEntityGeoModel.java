// Stand-in for GeckoLib's software.bernie.geckolib.model.DefaultedEntityGeoModel; plain, only what the mod calls.
package software.bernie.geckolib.model;

import net.minecraft.class_2960;

import software.bernie.geckolib.animatable.GeoEntity;

public class DefaultedEntityGeoModel<T extends GeoEntity> {
    private final class_2960 modelPath;
    private final class_2960 animationsPath;
    private final String headBone;
    /**
     * Set but never read here, since this stub has no getTextureResource; GeckoLib's model
     * supplies the texture that the renderer draws with.
     */
    private class_2960 texturePath;

    public DefaultedEntityGeoModel(class_2960 assetSubpath, String headBone) {
        this.modelPath = path(assetSubpath, "geckolib/models/entity/", ".geo.json");
        this.animationsPath = path(assetSubpath, "geckolib/animations/entity/", ".animation.json");
        this.texturePath = path(assetSubpath, "textures/entity/", ".png");
        this.headBone = headBone;
    }

    public DefaultedEntityGeoModel<T> withAltTexture(class_2960 altPath) {
        this.texturePath = path(altPath, "textures/entity/", ".png");
        return this;
    }

    public class_2960 getModelResource() {
        return this.modelPath;
    }

    public class_2960 getAnimationResource() {
        return this.animationsPath;
    }

    public String getHeadBone() {
        return this.headBone;
    }

    private static class_2960 path(class_2960 base, String prefix, String suffix) {
        return class_2960.method_60655(base.method_12836(), prefix + base.method_12832() + suffix);
    }
}
