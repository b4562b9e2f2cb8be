// Stand-in for GeckoLib's software.bernie.geckolib.renderer.GeoEntityRenderer; plain, only what the mod calls.
package software.bernie.geckolib.renderer;

import net.minecraft.class_10017;
import net.minecraft.class_10042;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_4608;
import net.minecraft.class_5617;
import net.minecraft.class_897;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.model.DefaultedEntityGeoModel;
import software.bernie.geckolib.renderer.base.GeoRenderState;

public class GeoEntityRenderer<T extends class_1297 & GeoEntity, R extends class_10017 & GeoRenderState>
        extends class_897<T, R> {
    public GeoEntityRenderer(class_5617.class_5618 context, DefaultedEntityGeoModel<T> model) {
        super(context);
    }

    @Override
    public R method_55269() {
        return createRenderState(null, null);
    }

    @SuppressWarnings("unchecked")
    public R createRenderState(T animatable, Void relatedObject) {
        return (R) new class_10017();
    }

    /** Fills the state from the entity: a living one shows hurt while hit or dying. */
    @Override
    public void method_62354(T entity, R state, float partialTick) {
        if (entity instanceof class_1309 living && state instanceof class_10042 livingState) {
            livingState.field_53460 = living.field_6235 > 0 || living.field_6213 > 0;
        }
    }

    public int getPackedOverlay(T animatable, Void relatedObject, float overlayU, float partialTick) {
        return class_4608.field_21444;
    }

    protected float getDeathMaxRotation(GeoRenderState renderState) {
        return 90.0F;
    }
}
